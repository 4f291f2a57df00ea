/*
 * Stand-in for the speech SDK's decoder of binary recognition results (sdk.speech.core.internal.result.binary; the
 * engine is not in the tree): a plain stand-in that decodes nothing (the recognizer's stand-in answers in text).
 */
package sdk.speech.core.internal.result.binary;

public class ResultDecoder {
    public static BinaryResult decode(byte[] result) {
        return null;
    }
}
