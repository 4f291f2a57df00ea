/*
 * Stand-in for the speech SDK's audio manager (speech.recognition.AudioManager2, with the engine internals, not in
 * the tree): a plain stand-in with nothing to release.
 */
package speech.recognition;

class AudioManager2 {
    private static final AudioManager2 instance = new AudioManager2();

    static AudioManager2 getInstance() {
        return instance;
    }

    void release() {
    }
}
