/*
 * Stand-in for the speech SDK's parsed interpretation result (speech.recognition.ParsedResult, with the engine
 * internals, not in the tree): the payload, its version and format, as ResultParser fills them.
 */
package speech.recognition;

import org.json.JSONObject;

class ParsedResult implements RecognitionResult {
    JSONObject payload;
    String payloadVersion;
    String payloadFormat;

    public String getVersion() {
        return payloadVersion;
    }

    public String getFormat() {
        return payloadFormat;
    }

    public JSONObject getResult() {
        return payload;
    }
}
