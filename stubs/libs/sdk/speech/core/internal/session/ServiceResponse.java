/*
 * Stand-in for the speech SDK's app-service response (sdk.speech.core.internal.session; the engine is not in the
 * tree): its data and whether it is the last one.
 */
package sdk.speech.core.internal.session;

import sdk.speech.core.internal.protocol.pdx.PdxValue;

public interface ServiceResponse {
    PdxValue.PdxStruct getData();

    boolean isFinal();
}
