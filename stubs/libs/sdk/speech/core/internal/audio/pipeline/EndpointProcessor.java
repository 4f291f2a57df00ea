/*
 * Stand-in for the speech SDK's end-of-speech stage (sdk.speech.core.internal.audio.pipeline; the engine is not in
 * the tree): as EndpointDetector, it passes the audio on and reports no start or end of speech to its listener.
 */
package sdk.speech.core.internal.audio.pipeline;

import app.audio.pipeline.LifecycleListener;

public class EndpointProcessor extends ChunkBuffer {
    public EndpointProcessor(LifecycleListener listener) {
        super(null);
    }
}
