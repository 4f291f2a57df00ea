/*
 * Stand-in for the speech SDK's error answer of the recognition server (sdk.speech.core.internal.session.
 * transaction; the engine is not in the tree): its status and details.
 */
package sdk.speech.core.internal.session.transaction;

public interface ErrorResponse {
    int getStatus();

    Details getDetails();

    interface Details {
        int getType();

        int getCode();

        String getError();

        String getMessage();
    }
}
