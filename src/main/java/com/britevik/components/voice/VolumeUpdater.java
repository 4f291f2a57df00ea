/*
 * Called every 50 ms by VoiceInput's volume timer. It passes the current request's progress to the
 * wave view truncated to int, so 37.8 becomes 37, and skips ticks before any request exists.
 */
package com.britevik.components.voice;

class VolumeUpdater implements io.reactivex.functions.Consumer<Long> {
    final VoiceInput voiceInput;

    VolumeUpdater(VoiceInput voiceInput) {
        this.voiceInput = voiceInput;
    }

    @Override
    public void accept(Long tick) throws Exception {
        if (voiceInput.recognizer == null)
            return;
        float progress = voiceInput.recognizer.getProgress();
        voiceInput.volumeView.setVolume((int) progress);
    }
}
