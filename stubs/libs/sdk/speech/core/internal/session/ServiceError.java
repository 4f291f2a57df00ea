/*
 * Stand-in for the speech SDK's app-service error (sdk.speech.core.internal.session; the engine is not in the
 * tree): its text, message, type and code.
 */
package sdk.speech.core.internal.session;

public interface ServiceError {
    String getError();

    String getMessage();

    int getType();

    int getCode();
}
