package com.britevik.buyers.activity.search;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.ConfigResponseCallback;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.components.voice.VoiceInput;
import com.britevik.widget.common.analytics.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import speech.sdk.engine.core.session.ServerSession;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hold the voice button on the search entry; what the recognizer hears is searched, and its error shows (through the SDK's own recognition transaction and recorder source). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    /** The app's start as far as the search entry needs it: its configuration, and the config the home screen fetches (buyer voice on). */
    @Before
    public void startTheApp() throws Exception {
        UserSession.INSTANCE.setBaseConfig(null);
        MemberApi.fetchConfig(new ConfigResponseCallback());
        idleUntil(UserSession.INSTANCE::isBuyerVoiceEnabled);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void recognizerHearsNothing() {
        ServerSession.transcript = null;
        screens.closeAll();
    }

    /** The search entry as the home screen's search bar opens it, its voice button shown. */
    private SearchEntryActivity searchEntry() {
        SearchEntryActivity screen = screens.open(SearchEntryActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vi_input).getVisibility());
        return screen;
    }

    /** The recorder reads the microphone (AudioRecord) on a thread of its own: after the release, this waits until the spinner goes. */
    private static void holdAndRelease(VoiceInput voice) throws Exception {
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        View spinner = voice.findViewById(R.id.pb_progress);
        idleUntil(() -> spinner.getVisibility() != View.VISIBLE);
    }

    @Test
    public void whatIsHeardIsSearched() throws Exception {
        ServerSession.transcript = "led strip lights";
        SearchEntryActivity screen = searchEntry();
        holdAndRelease((VoiceInput) screen.findViewById(R.id.vi_input));

        assertEquals("led strip lights", ((EditText) screen.findViewById(R.id.keyword_edit_text)).getText().toString());
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("led strip lights", search.getStringExtra("keyword"));
    }

    @Test
    public void speechNotRecognizedShowsTheError() throws Exception {
        SearchEntryActivity screen = searchEntry();
        ((EditText) screen.findViewById(R.id.keyword_edit_text)).setText("lamp");
        holdAndRelease((VoiceInput) screen.findViewById(R.id.vi_input));

        assertEquals(screen.getString(com.britevik.components.R.string.recording_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.keyword_edit_text)).getText().toString());
    }
}
