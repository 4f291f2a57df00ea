/*
 * Stand-in for the speech SDK's interpretation error (sdk.speech.recognition.interpretation.errors; the engine is
 * not in the tree): a result whose interpretation failed, with the reason.
 */
package sdk.speech.recognition.interpretation.errors;

public class InterpretationException extends Exception {
    public InterpretationException(String reason) {
        super(reason);
    }
}
