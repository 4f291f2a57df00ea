/*
 * Stand-in for the speech SDK's request information (sdk.speech.core.internal.session; the engine is not in the
 * tree): a named struct of parameters sent with a request.
 */
package sdk.speech.core.internal.session;

import sdk.speech.core.internal.protocol.pdx.PdxValue;

public class RequestInfo {
    public RequestInfo(String name, PdxValue.PdxStruct params) {
    }
}
