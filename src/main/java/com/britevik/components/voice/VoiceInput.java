/*
 * Implements a press-to-talk view. Pressing checks the record-audio permission and starts a
 * recognition request with a wave animation. Releasing pauses the request and shows a spinner
 * while it waits up to five seconds for a result. RecognizerListener, TimeoutConsumer and
 * VolumeUpdater read and write this view's package-private fields. Of these, waitForResult sets
 * state to STATE_RECORDING, and the first of transcript, error or timeout to see it sets
 * STATE_IDLE and handles the outcome. Results reach the caller through ConvertListener.
 */
package com.britevik.components.voice;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevik.components.R;
import com.britevik.components.voice.WaveLineView.WaveLineView;

import speech.recognition.Session;
import speech.recognition.SpeechRequest;
import app.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VoiceInput extends LinearLayout {
    static final int STATE_RECORDING = 0;
    static final int STATE_IDLE = 1;

    /**
     * STATE_RECORDING is set only after release, during the wait for a result. STATE_IDLE means no
     * wait is pending.
     */
    int state = STATE_IDLE;

    WaveLineView volumeView;
    private TextView tipsText;
    private ImageView iconView;
    private RelativeLayout voiceLayout;
    private ProgressBar progressBar;
    LinearLayout contentLayout;
    ConvertListener convertListener;
    private Session client;
    private SpeechRequest.SpeechOptions options;

    private Disposable volumeTimer;

    private Disposable timeoutTimer;
    /**
     * Set once a press has started recording, so a release after a denied or pending permission
     * request neither pauses nor waits.
     */
    private boolean recordRequested = false;

    SpeechRequest.SpeechListener recognizerListener = new RecognizerListener(this);
    SpeechRequest recognizer;

    public VoiceInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_voice_input, this);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        volumeView = (WaveLineView) findViewById(R.id.pb_volume);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        voiceLayout = (RelativeLayout) findViewById(R.id.rl_voice);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        client = VoiceFactory.createClient(context);
        options = VoiceFactory.createOptions(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the wave view, volume polling, any active request and the timeout timer when the
        // view leaves the window.
        volumeView.release();
        stopVolumeTimer();
        cancelRecognition();
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Permission checks need an Activity, so with any other context a press does
                // nothing.
                Context activityCandidate = getContext();
                if (activityCandidate instanceof Activity) {
                    Activity activity = (Activity) activityCandidate;
                    if (PermissionManager.with(activity)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .checkPermissions()) {
                        // permission granted
                        startRecording();
                        recordRequested = true;
                    } else {
                        PermissionManager.with(activity)
                            .permissions(Manifest.permission.RECORD_AUDIO)
                            .requestPermissions(new RecordPermissionCallback(this));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (recordRequested) {
                    stopRecording();
                    waitForResult();
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which makes Android deliver the matching ACTION_UP
        // to this view.
        return true;
    }

    public ConvertListener getOnConvertListener() {
        return convertListener;
    }

    public void setOnConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    private void waitForResult() {
        // Disposes any earlier timeout so a new wait has a single timer.
        cancelTimeout();
        state = STATE_RECORDING;
        showLoading(true);
        // After 5 seconds on the main thread, TimeoutConsumer fails the wait unless a result or
        // error has already set idle.
        timeoutTimer = Observable.timer(5, java.util.concurrent.TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(new TimeoutConsumer(this));

    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
        }
        state = STATE_IDLE;
    }

    public void startRecording() {
        // Keeps the returned request so stopRecording, cancelRecognition and VolumeUpdater can
        // reach it. Its listener callbacks start and stop the volume timer.
        recognizer = client.recognize(options, recognizerListener);
        tipsText.setVisibility(INVISIBLE);
        volumeView.setVisibility(VISIBLE);
        volumeView.startAnim();
    }

    public void stopRecording() {
        if (recognizer != null) {
            // Pauses rather than cancels, because waitForResult then waits for this request's
            // transcript.
            recognizer.pause();
        }
        volumeView.stopAnim();
        tipsText.setVisibility(VISIBLE);
        volumeView.setVisibility(INVISIBLE);
    }

    final void startVolumeTimer() {
        // Disposes any earlier interval so only one poller runs. It polls every 50 ms, which is 20
        // volume updates per second.
        if (volumeTimer != null)
            volumeTimer.dispose();
        volumeTimer = Observable.interval(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new VolumeUpdater(this));
    }

    final void stopVolumeTimer() {
        if (volumeTimer != null)
            volumeTimer.dispose();
    }

    public void cancelRecognition() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public void playScaleAnimation() {
        // Scales contentLayout on X from 0 to 1 over 400 ms through ScaleAnimationListener.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.start();
        animator.addUpdateListener(new ScaleAnimationListener(this));
    }

    final void showLoading(boolean show) {
        if (show) {
            iconView.setVisibility(GONE);
            voiceLayout.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
            voiceLayout.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    final void openPermissionSettings() {
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settingsIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
        // Adds the new-task flag so startActivity works when the view's context is not an
        // Activity.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(settingsIntent);
    }

    /**
     * Delivers recognition events: onFinish is called when the recognizer starts, and onResult
     * receives the transcript text.
     */
    public interface ConvertListener {
        void onFinish();

        void onResult(String result);
    }
}
