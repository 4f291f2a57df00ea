/*
 * Stand-in for the speech SDK's failed server transaction (speech.sdk.engine.core.session), which no registry
 * serves: its message, suggestion, code and type.
 */
package speech.sdk.engine.core.session;

public interface TransactionError {
    String getErrorMessage();

    String getSuggestion();

    int getErrorCode();

    int getErrorType();
}
