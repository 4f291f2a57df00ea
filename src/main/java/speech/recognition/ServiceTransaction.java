/*
 * Sends one app command to the server without audio. The constructor builds a context of tag,
 * language and build string plus a REQUEST_INFO parameter block, registers the request with the
 * session and starts it at once. Responses come back through onResult, which uses ResultParser to
 * report a result, an app server intent and, for a final response, onSpeechDone. Errors from
 * parsing and from the service both reach the listener's onError, and pause and getProgress have
 * nothing to act on.
 */
package speech.recognition;

import sdk.speech.core.internal.session.ServiceError;
import sdk.speech.core.internal.session.ServiceRequest;
import sdk.speech.core.internal.session.ServiceResponse;
import sdk.speech.core.internal.session.RequestInfo;

import sdk.speech.core.internal.protocol.pdx.PdxValue.PdxBytes;
import sdk.speech.core.internal.protocol.pdx.PdxValue.PdxSequence;
import sdk.speech.core.internal.protocol.pdx.PdxValue.PdxStruct;
import sdk.speech.core.internal.util.log.Logger2;
import sdk.speech.recognition.interpretation.errors.InterpretationException;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle service tranactions.
 */
class ServiceTransaction implements ServiceRequest.ServiceListener, SpeechRequest
{

    private SpeechSessionImpl session;
    private SpeechListener listener;
    private ResultParser parser;
    private ServiceRequest transaction;
    /**
     * Passed to ServiceRequest as its timeout.
     */
    private final int timeoutMs = 60000;

    /**
     * Constructor
     *
     * @param session   Parent {@link SpeechSessionImpl} using this transaction.
     * @param options   Speech options
     * @param listener  Listener to call when request is complete
     * @param app   Context tag
     * @param appServerData JSON data for app server
     */
    ServiceTransaction(SpeechSessionImpl session, SpeechOptions options, SpeechListener listener, String app, JSONObject appServerData)
    {
        this.session = session;
        this.listener = listener;
        this.parser = new ResultParser();


        // Both parts are built before the request is registered, because start is called right
        // away and sends whatever has been attached.
        PdxStruct context = this.buildContext(app, appServerData, options);
        this.transaction = new ServiceRequest("NDSP_APP_CMD", context, this, timeoutMs);

        PdxStruct params = this.buildRequestParams(appServerData, options);
        this.transaction.setRequestInfo(new RequestInfo("REQUEST_INFO", params));

        // Registering with the session must come before start; the second argument is passed as
        // given.
        this.session.getSession().addTransaction(this.transaction, 1);
        this.transaction.start();
    }

    /**
     * Build request context structure
     *
     * @param app   Context tag
     * @param options   Speech options
     * @return Request context
     */
    private PdxStruct buildContext(String app, JSONObject appServerData, SpeechOptions options)
    {
        PdxStruct context = new PdxStruct();

        // The context tag is put in even when null; buildContext does not check it.
        context.put("context_tag", app);

        // getLanguage must not return null, since toString is called on it without a check.
        context.put("dictation_language", options.getLanguage().toString());
        context.put("nmt_version_build", "SpeechKit 2.2.4");
        return context;
    }


    @Override
    public String getSessionId()
    {
        return this.session.getSession().getId();
    }

    @Override
    public void cancel()
    {
        this.transaction.cancel();
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    protected void finalize()
            throws Throwable
    {
        super.finalize();
    }

    @Override
    public void onOpened(ServiceRequest r)
    {
        // Do nothing on open, wait for the result
    }

    /**
     * Build request parameters from recognition options
     *
     * @param options
     * @return structure of all recognition parameters
     */
    protected PdxStruct buildRequestParams(JSONObject appServerData, SpeechOptions options)
    {
        // start, end and text are always sent as 0, 0 and the empty string.
        PdxStruct params = new PdxStruct();
        params.put("start", 0);
        params.put("end", 0);
        params.put("text", "");

        // Always request NLSML results
        params.put("nlsml_results", 1);

        PdxStruct schemaString = new PdxStruct();
        Iterator<?> objIterator;
        // appServerData must not be null here, because keys() is called on it directly; each key
        // becomes one PdxBytes entry.
        for(objIterator = appServerData.keys(); objIterator.hasNext();) {
            String key = (String)objIterator.next();
            try
            {
                // A number, boolean or nested value is sent as its JSON text.
                PdxBytes value = new PdxBytes(appServerData.getString(key));
                schemaString.put(key, value);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // appserver_data is always sent, even as an empty struct when the JSON has no keys.
        params.put("appserver_data", schemaString);

        List<Grammar> grammars = options.getGrammars();
        // Each grammar contributes its own parameter struct to grammar_list, in list order.
        if(grammars != null)
        {
            PdxSequence requestGrammarURLs = new PdxSequence();
            for (Grammar g : grammars)
            {
                requestGrammarURLs.add(g.getParams());
            }
            params.put("grammar_list", requestGrammarURLs);
	    }

        // A single fixed contacts entry with checksum "0" is always sent.
        PdxSequence contactList = new PdxSequence();
        PdxStruct contactsChecksum = new PdxStruct();
        contactsChecksum.put("id", "name");
        contactsChecksum.put("type", "contacts");
        contactsChecksum.put("checksum", "0");
        contactList.add(contactsChecksum);
        params.put("checksum_list", contactList);

        return params;
    }

    /**
     * This method gets callback from a ServiceRequest when a new response is received.
     *
     * @param request Original ServiceRequest
     * @param response Received {@link ServiceResponse}
     * @param needMoreAudio	Unused
     */
    @Override
    public void onResult(ServiceRequest request, ServiceResponse response, boolean needMoreAudio)
    {
        // A null response is ignored: no callback fires.
        if(response != null)
        {
            PdxStruct data = response.getData();
            RecognitionResult result = null;

            try
            {
                result = this.parser.parseResult(data);
            }
            catch(InterpretationException e)
            {
                // An interpretation error on any response goes to onError and ends the handling of
                // that response, so no intent or onSpeechDone follows.
                if(!response.isFinal())
                    Logger2.e(this, "Intepretation error on a response which is not the final response.");
                if(this.listener != null)
                    this.listener.onError(this, "Check your request parameters", new AudioException(e.getMessage()));
                return;
            }

            if(result != null)
            {
                if(this.listener != null)
                    this.listener.onResult(this, result);
            }

            JSONObject intent = this.parser.extractAppServerResult(data);
            if(intent != null)
            {
                if(this.listener != null)
                    this.listener.onIntent(this, intent);
            }

            // onSpeechDone fires only for a final response, after the result and intent callbacks.
            if(response.isFinal())
            {
                if(this.listener != null)
                    this.listener.onSpeechDone(this, null);
            }
        }
    }

    @Override
    public void onStatusMessage(String message) {
    }

    @Override
    public void onError(ServiceRequest request, ServiceError e)
    {
        if(this.listener != null)
        {
            String errorMessage = "Error occured while doing your Service Transaction";
            // The error text falls back to a default when null and becomes the exception's
            // message, while e.getMessage() is passed as the listener's message.
            if (e.getError() != null)
                errorMessage = e.getError();

            this.listener.onError(this, e.getMessage() , new AudioException(errorMessage,e.getType(),e.getCode()));
        }
    }

    @Override
    public void onClosed(ServiceRequest request) {

    }

    /**
     * No local audio runs in this transaction, so there is nothing to pause.
     */
    @Override
    public void pause() {

    }

    @Override
    public float getProgress() {
        // Always 0, because no audio level is measured here.
        return 0;
    }

}
