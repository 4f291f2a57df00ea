/*
 * Relays speech recognizer callbacks into the owning VoiceInput. Start begins volume polling and
 * notifies the convert listener, and completion stops polling. A transcript or an error ends the
 * result wait. These two paths share VoiceInput.state with TimeoutConsumer, so whichever sees the
 * waiting state first handles the outcome.
 */
package com.britevik.components.voice;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import speech.recognition.SpeechException;
import speech.recognition.SpeechRequest;
import speech.recognition.Transcript;

class RecognizerListener extends SpeechRequest.SpeechListener {
    final VoiceInput voiceInput;

    RecognizerListener(VoiceInput voiceInput) {
        this.voiceInput = voiceInput;
    }

    @Override
    public void onComplete(SpeechRequest speechRequest) {
        voiceInput.stopVolumeTimer();
    }

    @Override
    public void onStart(SpeechRequest speechRequest) {
        voiceInput.startVolumeTimer();
        if (voiceInput.convertListener != null) {
            voiceInput.convertListener.onFinish();
        }

    }

    @Override
    public void onTranscript(SpeechRequest speechRequest, Transcript transcript) {
        // A transcript that arrives after the timeout or an error has already set idle is dropped,
        // so each wait yields at most one result.
        if (voiceInput.state == VoiceInput.STATE_IDLE) {
            return;
        }
        voiceInput.state = VoiceInput.STATE_IDLE;
        voiceInput.showLoading(false);
        if (voiceInput.convertListener != null) {
            voiceInput.convertListener.onResult(transcript.getText());
        }
    }

    @Override
    public void onError(SpeechRequest speechRequest, String suggestion, SpeechException e) {
        if (voiceInput.state == VoiceInput.STATE_IDLE) {
            return;
        }
        voiceInput.state = VoiceInput.STATE_IDLE;
        voiceInput.showLoading(false);
        ToastUtil.showLongToastRes(voiceInput.getContext(), R.string.recording_error);
    }
}
