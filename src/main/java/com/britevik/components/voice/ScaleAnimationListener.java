/*
 * Drives VoiceInput's horizontal scale-in by copying each animated float onto contentLayout's X
 * scale, e.g. 0.5 halfway through the 0-to-1 run.
 */
package com.britevik.components.voice;

import android.animation.ValueAnimator;

class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final VoiceInput voiceInput;

    ScaleAnimationListener(VoiceInput voiceInput) {
        this.voiceInput = voiceInput;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        voiceInput.contentLayout.setScaleX(progress);
    }
}
