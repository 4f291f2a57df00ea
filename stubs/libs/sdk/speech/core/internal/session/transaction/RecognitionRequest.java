/*
 * Stand-in for the speech SDK's recognition request (sdk.speech.core.internal.session.transaction; the engine is
 * not in the tree): the command, its parameters and request information that a RequestQueue sends.
 */
package sdk.speech.core.internal.session.transaction;

import sdk.speech.core.internal.protocol.pdx.PdxValue;
import sdk.speech.core.internal.session.RequestInfo;

public class RecognitionRequest {
    public RecognitionRequest(String command, PdxValue.PdxStruct params, String audioParam, int timeoutMs) {
    }

    public void setRequestInfo(RequestInfo info) {
    }
}
