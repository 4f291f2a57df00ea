/*
 * Runs when VoiceInput's five-second result wait ends. If no transcript or error has set idle by
 * then, it ends the wait, hides the spinner and shows the recording error toast.
 */
package com.britevik.components.voice;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

class TimeoutConsumer implements io.reactivex.functions.Consumer<Long> {
    final VoiceInput voiceInput;

    TimeoutConsumer(VoiceInput voiceInput) {
        this.voiceInput = voiceInput;
    }

    @Override
    public void accept(Long tick) throws Exception {
        if (voiceInput.state == VoiceInput.STATE_RECORDING) {
            voiceInput.state = VoiceInput.STATE_IDLE;
            voiceInput.showLoading(false);
            ToastUtil.showLongToastRes(voiceInput.getContext(), R.string.recording_error);
        }
    }
}
