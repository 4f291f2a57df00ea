/*
 * Stand-in for the speech SDK's response of the recognition server (sdk.speech.core.internal.session.transaction;
 * the engine is not in the tree): its type, data and whether it is the last one.
 */
package sdk.speech.core.internal.session.transaction;

import sdk.speech.core.internal.protocol.pdx.PdxValue;

public class ServerResponse {
    private final String type;
    private final PdxValue.PdxStruct data;
    private final boolean last;

    ServerResponse(String type, PdxValue.PdxStruct data, boolean last) {
        this.type = type;
        this.data = data;
        this.last = last;
    }

    public String getResponseType() {
        return type;
    }

    public PdxValue.PdxStruct getData() {
        return data;
    }

    public boolean isFinal() {
        return last;
    }
}
