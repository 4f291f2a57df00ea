/*
 * Stand-in for the speech SDK's earcon and prompt player (speech.recognition.SoundPlayer, with the engine
 * internals, not in the tree): a plain stand-in that plays nothing.
 */
package speech.recognition;

import android.os.ConditionVariable;

import speech.sdk.engine.core.util.concurrent.ResultCallback;
import speech.sdk.engine.core.util.concurrent.WorkerThread;

class SoundPlayer implements AudioPlayer2 {
    SoundPlayer(ResultCallback callback, WorkerThread sourceThread, WorkerThread playerThread, ConditionVariable initialized,
                ConditionVariable started, ConditionVariable stopped, ConditionVariable released) {
    }

    public void load(AudioSource audioSource) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void unload(AudioSource audioSource) {
    }

    public void enqueue(AudioSource audioSource) {
    }

    public void addListener(AudioPlayerListener listener) {
    }

    void release() {
    }
}
