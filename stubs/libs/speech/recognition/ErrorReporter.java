/*
 * Stand-in for the speech SDK's error reporter (speech.recognition.ErrorReporter, with the engine internals, not
 * in the tree): a plain stand-in that sends nothing; the listener still gets the error.
 */
package speech.recognition;

class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    static ErrorReporter getInstance() {
        return instance;
    }

    void report(Object source, String message) {
    }
}
