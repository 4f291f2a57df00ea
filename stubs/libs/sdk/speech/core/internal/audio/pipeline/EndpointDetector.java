/*
 * Stand-in for the speech SDK's end-of-speech detector (sdk.speech.core.internal.audio.pipeline; the engine is not
 * in the tree): it detects no end of speech, passing the audio on as a ChunkBuffer does; recording ends when the
 * request is stopped.
 */
package sdk.speech.core.internal.audio.pipeline;

public class EndpointDetector extends ChunkBuffer {
    public EndpointDetector(int a, int b, int c, int d, int e, int f, int g, int h, int i) {
        super(null);
    }
}
