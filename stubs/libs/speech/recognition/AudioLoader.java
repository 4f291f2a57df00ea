/*
 * Stand-in for the speech SDK's loader of prompt audio (speech.recognition.AudioLoader, with the engine internals,
 * not in the tree): a plain stand-in that loads nothing and reports the load done at once, as the SoundPlayer
 * stand-in plays nothing.
 */
package speech.recognition;

import audio.source.BaseAudioSource;
import speech.sdk.engine.core.util.concurrent.ResultCallback;

class AudioLoader {
    interface Callback {
        void onLoaded();
    }

    private final Callback callback;

    AudioLoader(AudioSource target, Callback callback, ResultCallback handler) {
        this.callback = callback;
    }

    void load(BaseAudioSource source) {
        callback.onLoaded();
    }
}
