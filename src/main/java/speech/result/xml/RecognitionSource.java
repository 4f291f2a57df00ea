/*
 * Exposes one getter for whatever recognition result the implementer holds.
 */
package speech.result.xml;

import lib.sdk.client.core.speech.result.RecognitionResult;

public interface RecognitionSource {
    /**
     * @return the RecognitionResult
     */
    RecognitionResult getRecognitionResult();
}
