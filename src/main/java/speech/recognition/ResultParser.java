/*
 * Reads the PDX data of a server response: parseResult turns NLU interpretation results into a
 * ParsedResult, and extractAppServerResult turns app server results into JSON. Both methods choose
 * their branch from the result_format entry.
 */
package speech.recognition;

import sdk.speech.core.internal.protocol.pdx.PdxValue;
import sdk.speech.core.internal.protocol.pdx.PdxValue.PdxBytes;
import sdk.speech.core.internal.protocol.pdx.PdxValue.PdxStruct;
import sdk.speech.recognition.interpretation.errors.InterpretationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to parse recognition results
 */
class ResultParser
{


    /**
     *  Check the result and parse any application result(intent) information.
     */
    public RecognitionResult parseResult(PdxStruct response) throws InterpretationException
    {
        ParsedResult result = null;

        PdxBytes format = response.getBytes("result_format");
        if(format.equals("interp_xml_results"))
            return null;

        PdxStruct niResults = null;
        PdxBytes xmlResults = null;
        // Only nlu_interpretation_results reads an interpretation struct; any other format looks
        // for xml_results instead.
        if(format.toString().equals("nlu_interpretation_results"))
        {
            niResults = response.getStruct("nlu_interpretation_results");
        }
        else
        {
            // See if the original XML results have been returned.
            xmlResults = response.getBytes("xml_results");
        }


        // With neither part present, null is returned. With only xml_results, an empty
        // ParsedResult is returned.
        if(xmlResults != null || niResults != null)
        {
            result = new ParsedResult();

            if(niResults != null)
            {
                PdxValue status = niResults.getBytes("status");
                // A missing status counts as success; any other value throws, with the reason
                // text, or null when no reason is given.
                if(status!=null && !status.toString().equals("success")) {
                    String reason = null;

                    PdxValue reasonValue = niResults.getBytes("reason");
                    if(reasonValue!=null) {
                        reason = reasonValue.toString();
                    }
                    throw new InterpretationException(reason);
                }

                PdxStruct payload = niResults.getStruct("payload");
                if(payload != null)
                {
                    try {
                        JSONObject json = new JSONObject();
                        // The payload becomes JSON; a JSONException makes the whole result null,
                        // even when version and format are present.
                        payload.toJson(json, false);
                        result.payload = json;
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        return null;
                    }
                }

                PdxValue version = niResults.getBytes("payload_version");
                if(version != null)
                {
                    result.payloadVersion = version.toString();
                }

                PdxValue payloadFormat = niResults.getBytes("payload_format");
                if(payloadFormat!=null)
                {
                    result.payloadFormat = payloadFormat.toString();
                }
            }
        }

        return result;
    }

    /**
     * Extract appserver result and return as JSON
     *
     * @param response  response data
     * @return JSONObject
     */
    public JSONObject extractAppServerResult(PdxStruct response)
    {
        JSONObject json = null;
        PdxStruct nlu_payload = null;
        // appserver_post_result reads the payload struct, appserver_post_results reads
        // appserver_results, and any other format returns null.
        PdxValue appserver = response.getBytes("result_format");
        if(appserver.toString().equals("appserver_post_result"))
            nlu_payload = response.getStruct("payload");
        if(appserver.toString().equals("appserver_post_results"))
            nlu_payload = response.getStruct("appserver_results");
        if(nlu_payload != null) {
            try {
                json = new JSONObject();
                nlu_payload.toJson(json, false);
            }
            catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return json;
    }


}
