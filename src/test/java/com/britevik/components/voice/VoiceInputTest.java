package com.britevik.components.voice;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import speech.sdk.engine.core.session.ServerSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice input as the search entry calls it (its layout's vi_input, with a convert listener), until that screen is
 * in the build: hold the button, speak, release; the recognized text is the result, or the error shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    private final List<String> results = new ArrayList<>();

    @After
    public void serverHearsNothing() {
        ServerSession.transcript = null;
    }

    private VoiceInput hostedInput() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.setContentView(com.britevik.buyers.activity.R.layout.activity_search_layout);
        VoiceInput input = screen.findViewById(com.britevik.buyers.activity.R.id.vi_input);
        input.setOnConvertListener(new VoiceInput.ConvertListener() {
            public void onFinish() {
                results.add("(started)");
            }

            public void onResult(String result) {
                results.add(result);
            }
        });
        return input;
    }

    private static void hold(VoiceInput input) {
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recognizedTextIsTheResult() {
        ServerSession.transcript = "led strip lights";
        VoiceInput input = hostedInput();
        hold(input);
        assertEquals("[(started), led strip lights]", results.toString());
        assertEquals(1, input.state);
    }

    @Test
    public void unrecognizedSpeechShowsTheError() {
        VoiceInput input = hostedInput();
        hold(input);
        assertEquals("[(started)]", results.toString());
        assertEquals(input.getContext().getString(com.britevik.components.R.string.recording_error), ShadowToast.getTextOfLatestToast());
        assertTrue(input.findViewById(com.britevik.components.R.id.pb_progress).getVisibility() != android.view.View.VISIBLE);
    }
}
