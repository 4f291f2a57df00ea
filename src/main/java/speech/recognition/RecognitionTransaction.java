/*
 * Runs one spoken recognition request: it opens an audio input, optionally plays a start earcon,
 * then chains the input through a chunk buffer, an endpoint detector and an endpoint processor
 * that feeds a queued server request. Server responses arrive in onResponse, which turns them into
 * transcripts, interpretation results and intents, and then a final done or error callback. The
 * recording flag is set when listening starts and cleared when the input finishes or fails, and
 * final responses and errors stop the input only while it is set. Earcons share one lazily created
 * player guarded by playerLock, which is stopped when every enqueued earcon has finished.
 */
package speech.recognition;

import android.util.Log;

import sdk.speech.core.internal.session.RequestInfo;
import sdk.speech.core.internal.session.transaction.RequestQueue;
import sdk.speech.core.internal.session.transaction.ServerResponse;
import sdk.speech.core.internal.session.transaction.ErrorResponse;
import sdk.speech.core.internal.session.transaction.RecognitionRequest;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;
import app.audio.pipeline.LifecycleListener;
import app.audio.pipeline.LevelListener;
import sdk.speech.core.internal.audio.pipeline.ChunkBuffer;
import sdk.speech.core.internal.audio.pipeline.EndpointDetector;
import sdk.speech.core.internal.audio.pipeline.EndpointProcessor;
import audio.source.BaseAudioSource;
import audio.source.DefaultRecorderSource;
import sdk.speech.core.internal.util.log.Logger2;
import sdk.speech.core.internal.protocol.pdx.PdxValue;
import sdk.speech.core.internal.result.binary.BinaryResult;
import sdk.speech.core.internal.result.binary.ResultDecoder;
import sdk.speech.core.internal.result.binary.Token2;
import sdk.speech.core.internal.result.binary.TokenList;
import sdk.speech.recognition.interpretation.errors.InterpretationException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle recognition transactions.
 */
class RecognitionTransaction implements RequestQueue.Listener, LevelListener, BaseAudioSource.SourceListener<PcmAudioChunk>, LifecycleListener, AudioPlayer2.AudioPlayerListener, SpeechRequest
{

    /**
     * Used only as the tag for Android Log calls in this class.
     */
    private static String TAG = "RecogTransaction";
    /**
     * Endpoint length given to the detector for Short detection; every other detection type uses
     * longLength.
     */
    private final int shortLength = 25;
    private final int longLength = 50;
    /**
     * Handed to RecognitionRequest as its timeout when buildRequest creates it.
     */
    private final int timeoutMs = 60000;

    private SpeechSessionImpl session;
    private JSONObject appServerData;
    private SpeechRequest.SpeechListener listener;
    private SpeechRequest.SpeechOptions options;
    private RequestQueue service;
    private RecognitionRequest request;
    private String contextTag;
    private ResultParser resultParser;
    /**
     * Last level reported by onLevelChanged and returned by getProgress; it stays 0 until the
     * first level arrives.
     */
    private float volume;
    /**
     * True while the input is recording. The final-response and error paths call pause only while
     * this is set.
     */
    private boolean recording;
    /**
     * Set by onError when a status-0 error carries detail code 0. It makes onError play the cancel
     * earcon instead of the error earcon, and it stops playEndSound from playing the stop earcon
     * later.
     */
    private boolean completed;
    /**
     * When set, it receives the player's start and finish callbacks; when null, those callbacks
     * only log a warning.
     */
    private AudioPlayer2.AudioPlayerListener playbackListener;
    /**
     * Decides whether onStop stops the input; startListening clears it for any detection type
     * other than Short and Long.
     */
    private boolean pauseEnabled;

    /**
     * The pipeline runs audioInput into audioSink, then frontEnd, then audioSource, and the
     * request reads its audio from audioSource.
     */
    private ChunkBuffer audioSink;
    private BaseAudioSource<PcmAudioChunk> audioInput;
    private EndpointDetector frontEnd;
    private EndpointProcessor audioSource;
    /**
     * Guards player and pendingEarcons, which playSound, onFinished and stopPlayer change
     * together.
     */
    private Object playerLock = new Object();
    private SoundPlayer player = null;
    /**
     * Earcons enqueued on player and not yet finished. Guarded by playerLock.
     */
    private int pendingEarcons = 0;


    /**
     * Constructor
     *
     * @param speechImpl   Parent {@link SpeechSessionImpl} using this transaction.
     * @param options   Speech options
     * @param listener  Listener to call when request is complete
     * @param contextTag    Context tag
     * @param appServerData JSON data for app server
     * @param source    Audio source.
     * @throws RecognitionException if the request cannot be built
     */
    RecognitionTransaction(SpeechSessionImpl speechImpl, SpeechOptions options, SpeechListener listener, String contextTag, JSONObject appServerData, AudioSource source) throws RecognitionException
    {
        // The queue is built first, so cancel can still reach it when the constructor returns
        // early after a missing audio file.
        service = new RequestQueue(speechImpl.getSession());

        this.session = speechImpl;
        this.listener = listener;
        this.contextTag = contextTag;
        this.appServerData = appServerData;
        this.volume = 0.0F;
        this.recording = false;
        this.completed = false;
        this.pauseEnabled = true;
        this.resultParser = new ResultParser();
        this.options = options;

        // A null source uses DefaultRecorderSource with AudioType.PCM16_16K; otherwise the
        // caller's source is opened.
        if(source == null)
            this.audioInput = new DefaultRecorderSource(AudioType.PCM16_16K);
        else
        {
            try{
                this.audioInput = source.openSource();
            }catch (FileNotFoundException e){
                // On a missing file this plays the error earcon, calls onError, and returns before
                // the buffer, request and listening are set up. cancel and pause allow for that.
                Logger2.e(this, "Could not load Audio file for recognition");
                playErrorSound();
                if(listener != null)
                    listener.onError(this, "Could not load Audio file for recognition", new AudioException(e.getMessage()));
                return;
            }
        }

        // buildRequest may throw RecognitionException, and then the constructor fails after the
        // buffer is already connected to the input.
        this.audioSink = new ChunkBuffer(this);
        this.audioSink.connect(audioInput);


        this.request = buildRequest(options);

        // With a start earcon, listening waits until onFinished reports that exact earcon done;
        // without one, listening begins at once.
        if (options.getStartEarcon() != null) {
            playStartSound();
        } else {
            startListening();
        }
    }

    private void startListening() {
        // Set before the input starts. onStarted sets it again, and onFinished or onFailed clear
        // it.
        recording = true;
        audioInput.start(this);

        DetectionType detectType = options.getDetectionType();
        int length = 0;

        // Short gives length 25 and keeps pause on. Long gives 50 and keeps pause on. Any other
        // type gives 50 but turns pauseEnabled off, so onStop no longer stops the input.
        if (detectType == DetectionType.Short) {
            length = shortLength;
        } else {
            length = longLength;
            if (detectType != DetectionType.Long) {
                pauseEnabled = false;
            }
        }

        // The chosen length is the seventh argument, while longLength is always the third; the
        // other arguments are fixed.
        this.frontEnd = new EndpointDetector(1, 0, longLength, 15, 7, 0, length, 5, 35);
        this.audioSource = new EndpointProcessor(this);
        // These are connected in pipeline order, so by the time startRecognition hands audioSource
        // to the request, it already reads from the buffered input.
        this.frontEnd.connect(audioSink);
        this.audioSource.connect(frontEnd);
        // The session does not start the request, so listening does, once the chain is connected.
        startRecognition();
    }


    private void startPlayer()
    {
        // Creates and starts the shared player only when none exists, so queued earcons reuse one
        // player until stopPlayer clears it. playSound already holds playerLock when it calls
        // this, and Java monitors allow the same thread to take the lock again.
        synchronized (playerLock)
        {
            if (player == null)
            {
                player = (SoundPlayer) PlayerFactory.getInstance().createPlayer();
                player.addListener(this);
                player.play();
            }
        }
    }


    private void stopPlayer()
    {
        synchronized (playerLock)
        {
            if (player != null)
            {
                player.stop();
                // Dropping the reference lets the next playSound create a fresh player.
                player = null;
            }
        }
    }


    private void playStartSound() {
        playSound(options.getStartEarcon());
    }

    private void playEndSound() {
        // Skipped once completed is set, because onError has already played the cancel earcon in
        // that case.
        if (!completed) {
            playSound(options.getStopEarcon());
        }
    }

    private void playErrorSound() {
        playSound(options.getErrorEarcon());
    }

    private void playCancelSound() {
        playSound(options.getCancelEarcon());
    }



    /**
     * This method gets callback from a RequestQueue when a new response is received.
     *
     * @param response Received {@link ServerResponse}
     */
    @Override
    public void onResponse(ServerResponse response)
    {
        // The same data is read by the transcript parser, then the result parser, then the intent
        // extractor, in that order.
        PdxValue.PdxStruct data = response.getData();
        Transcript result = parseResponse(response);
        // A response type with no transcription yields null, and then onTranscript is not called.
        if(result != null)
        {
            if(this.listener != null)
                this.listener.onTranscript(this, result);
        }
        RecognitionResult res;
        try
        {
            res = this.resultParser.parseResult(data);
        }
        catch(InterpretationException e)
        {
            // An interpretation error ends handling of this response. No intent is sent and
            // onSpeechDone is not called, even for a final response, which still stops recording.
            if(!response.isFinal())
                Logger2.e(this, "Intepretation error on a response which is not the final response.");
            else if(this.recording)
                this.pause();
            playErrorSound();
            if(this.listener != null)
                this.listener.onError(this, "Check your request parameters", new AudioException(e.getMessage()));
            return;
        }
        if(res != null)
        {
            if(this.listener != null)
                this.listener.onResult(this, res);
        }

        JSONObject intent = this.resultParser.extractAppServerResult(data);
        if(intent != null)
        {
            if(this.listener != null)
                this.listener.onIntent(this, intent);
        }

        // Only a final response stops recording and ends the transaction for the listener.
        if(response.isFinal())
        {
            if(this.recording)
                this.pause();

            // A response type of empty_final_response is reported as onError with a
            // RecognitionException instead of onSpeechDone; any other final type reports done.
            if(this.listener != null)
                if(response.getResponseType().equals("empty_final_response"))
                    this.listener.onError(this,"Sorry, speech not recognized. Please try again.", new RecognitionException("Sorry, speech not recognized. Please try again.",1,2));
                else
                this.listener.onSpeechDone(this, null);
        }
    }

    @Override
    public void onStarted(BaseAudioSource<PcmAudioChunk> source)
    {

        // Set again here, when the input confirms it has started, before the listener's onStart.
        this.recording = true;

        if(this.listener != null)
            this.listener.onStart(this);
    }

    @Override
    public String getSessionId()
    {
        return this.session.getSession().getId();
    }

    @Override
    public void cancel()
    {
        // audioInput is null when opening the caller's audio source failed; the request queue is
        // cancelled either way.
        if(this.audioInput != null)
            this.audioInput.requestStop();
        this.service.cancel();
    }


    /*
     *    Pause recording.
     */
    @Override
    public void pause()
    {
        // Stops the input and releases the shared AudioManager2 instance; unlike cancel, it does
        // not cancel the request queue.
        if(this.audioInput != null)
            this.audioInput.requestStop();
        AudioManager2.getInstance().release();
    }

    @Override
    public float getProgress()
    {
        return this.volume;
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
    public void onFailed(BaseAudioSource<PcmAudioChunk> source)
    {
        // Cleared first, so a later final response or error does not try to pause an input that
        // never started.
        this.recording = false;

        playErrorSound();

        if(this.listener != null)
            this.listener.onError(this, "Try restarting the recorder", new InitializationException("Recorder failed to start!"));
    }


    // Build request
    private RecognitionRequest buildRequest(SpeechOptions options) throws RecognitionException {
        // Set to NCS_ASR_CMD for dictation or NDSP_ASR_APP_CMD for an app command, depending on
        // whether contextTag is set.
        String commandName = null;

        PdxValue.PdxStruct params = new PdxValue.PdxStruct();

        // If the context tag exists, it must be an app command API.
        if (this.contextTag == null) {
            // Without a context tag the request is plain dictation, which needs a RecognitionType;
            // a null type makes the whole constructor throw.
            RecognitionType type = options.getRecognitionType();
            if(type != null)
            {
                params.put("dictation_type", type.toString());
                commandName = "NCS_ASR_CMD";
            }
            else
            {
                throw new RecognitionException("Missing RecognitionType option");
            }
        }

        else {
            commandName = "NDSP_ASR_APP_CMD";
            // Filling in an empty JSONObject here means buildParams, called below, always sends an
            // appserver_data struct for app commands, even when it is empty.
            if (this.appServerData == null)
                this.appServerData = new JSONObject();

            params.put("context_tag", this.contextTag);
        }

        if(options.getSubscriberId() != null)
            params.put("subscriber_id", options.getSubscriberId());

        // getLanguage must not return null, since toString is called on it without a check.
        params.put("dictation_language", options.getLanguage().toString());

        String nmt_version_build = "SpeechKit 2.2.4";
        params.put("nmt_version_build", nmt_version_build);


        // The REQUEST_INFO block from buildParams is attached after the request exists, and it
        // reads appServerData as updated above.
        RecognitionRequest r = new RecognitionRequest(commandName, params, "AUDIO_INFO", timeoutMs);
        PdxValue.PdxStruct reqParams = this.buildParams(options);
        r.setRequestInfo(new RequestInfo("REQUEST_INFO", reqParams));
        return r;
    }


    /**
     * Parse a server response into a transcript.
     *
     * @param response  received response
     * @return Transcript object, or null if the response holds no transcript
     */
    private Transcript parseResponse(ServerResponse response)
    {
        // Only rec_binary_results and rec_text_results produce a transcript; a null response, a
        // binary result without a transcription entry, or any other type gives null.
        Transcript result = null;
        if(response == null)
            return null;
        PdxValue.PdxStruct data = response.getData();
        String type = response.getResponseType();
        if(type.equals("rec_binary_results"))
        {
            // The entry is cast to PdxBinary, and its raw bytes go to the binary decoder.
            PdxValue.PdxBinary transcription = (PdxValue.PdxBinary) data.get("transcription");
            if(transcription == null)
                return null;
            result = parseBinaryResults(transcription.bytes);
        }
        else if(type.equals("rec_text_results"))
        {
            result = parseTextResults(data);
        }
        return result;
    }


    @Override
    public void onError(ErrorResponse e)
    {
        // Without a listener nothing happens at all: no pause and no earcon.
        if(this.listener != null)
        {
            String returnError = "";
            String returnErrorMessage = "Verify network connection and that your parameters are set properly";
            // These defaults are kept when status is non-zero: code 4, an empty error string and
            // the generic message.
            int code = 4;
            int errorType = e.getDetails().getType();
            int status = e.getStatus();

            if(status == 0)
            {
                // On status 0 the detail code, error and message replace the defaults; a null
                // error or message keeps the default.
                code = e.getDetails().getCode();
                // Detail code 0 counts as a completed transaction, so the cancel earcon plays
                // instead of the error earcon.
                if(code == 0)
                    this.completed = true;
                String errTemp = e.getDetails().getError();
                if(errTemp != null)
                    returnError = errTemp;
                String errMsgTemp = e.getDetails().getMessage();
                if(errMsgTemp != null)
                    returnErrorMessage = errMsgTemp;
            }
            if(this.recording)
                this.pause();

            if(this.completed)
                this.playCancelSound();
            else
                this.playErrorSound();

            // errorType always comes from the details, while code does so only on status 0. For
            // example, status 1 gives the exception code 4 with that detail type.
            this.listener.onError(this, returnErrorMessage, new RecognitionException(returnError, errorType, code));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop()
    {
        // Stops the input only when pauseEnabled is set, so types other than Short and Long keep
        // recording through this signal.
        if(this.pauseEnabled)
            this.pause();
    }

    @Override
    public void onFinished(AudioPlayer2 player, AudioSource source)
    {
        if(this.playbackListener != null)
            this.playbackListener.onFinished(player, source);
        else
            Log.w(TAG, "no listener set for onFinishedPlaying callback.");

        //  If it was the start sound, record after it completes
        if(source == this.options.getStartEarcon())
            this.startListening();
        // Each finished earcon lowers the count. At zero, or below zero, which is clamped back to
        // zero, the player is stopped and dropped. For example, two queued earcons finish with
        // counts 1 and then 0, and only the second stops the player.
        synchronized (playerLock)
        {
            if (--pendingEarcons <= 0)
            {
                pendingEarcons = 0;
                stopPlayer();
            }
        }
    }

    @Override
    public void onFinished(BaseAudioSource<PcmAudioChunk> source)
    {
        // Recording is over, so later final responses and errors skip pause.
        this.recording = false;

        this.playEndSound();

        if(this.listener != null)
            this.listener.onComplete(this);
    }

    @Override
    public void onStarted(AudioPlayer2 player, AudioSource source)
    {
        if(this.playbackListener != null)
            this.playbackListener.onStarted(player, source);
        else
            Log.w(TAG, "no listener set for onBeginPlaying callback.");
    }


    @Override
    public void onStatusMessage(String message) {
    }


    /**
     * Build request parameters from recognition options
     *
     * @param options
     * @return structure of all recognition parameters
     */
    protected PdxValue.PdxStruct buildParams(SpeechOptions options)
    {
        PdxValue.PdxStruct params = new PdxValue.PdxStruct();
        // start, end and text are always sent as 0, 0 and the empty string.
        params.put("start", 0);
        params.put("end", 0);
        params.put("text", "");
        // binary_results is requested only for dictation, that is, with no context tag; app
        // commands send no such flag.
        if (this.contextTag == null)
            params.put("binary_results", 1);
        // For app commands this is never null here, because buildRequest fills it in before
        // calling this method.
        if (this.appServerData != null)
        {
            PdxValue.PdxStruct schemaString = new PdxValue.PdxStruct();
            // Each top-level key becomes one PdxBytes entry holding that value's string form.
            Iterator<?> iter = this.appServerData.keys();
            while (iter.hasNext())
            {
                String key = (String)iter.next();
                try
                {
                    // A number, boolean or nested value is sent as its JSON text.
                    PdxValue.PdxBytes value = new PdxValue.PdxBytes(this.appServerData.getString(key));
                    schemaString.put(key, value);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            params.put("appserver_data", schemaString);
        }

        ResultType type = options.getResultDeliveryType();
        // Any non-null result type other than FINAL asks for partial recognition responses; null
        // or FINAL asks for none.
        if(type != null && type != ResultType.FINAL)
            params.put("intermediate_response_mode", "NoUtteranceDetectionWithPartialRecognition");

        List<Grammar> grammars = options.getGrammars();
        // Each grammar contributes its own parameter struct to grammar_list, in list order.
        if(grammars != null)
        {
            PdxValue.PdxSequence requestGrammarURLs = new PdxValue.PdxSequence();
            for (Grammar g : grammars) {
                requestGrammarURLs.add(g.getParams());
            }
            params.put("grammar_list", requestGrammarURLs);
        }

        // A single fixed contacts entry with checksum "0" is always sent.
        PdxValue.PdxSequence contactList = new PdxValue.PdxSequence();
        PdxValue.PdxStruct contactsChecksum = new PdxValue.PdxStruct();
        contactsChecksum.put("id", "name");
        contactsChecksum.put("type", "contacts");
        contactsChecksum.put("checksum", "0");
        contactList.add(contactsChecksum);
        params.put("checksum_list", contactList);

        return params;
    }


    /**
     * Parse binary recognition result
     *
     * @param result    data to parse
     * @return Transcript implementation
     */
    private Transcript parseBinaryResults(byte[] result)
    {
        // A null decode yields null, not an empty transcript.
        BinaryResult r = ResultDecoder.decode(result);
        if(r == null)
            return null;
        Token2 t = null;
        ResultList rl = new ResultList();
        // Each token list becomes one Hypothesis and each token one Word, in decoder order, so
        // sentence order follows token-list order.
        for(int j = 0; j < r.getTokenListCount(); j++)
        {
            TokenList tl = r.getTokenList(j);
            Hypothesis h = new Hypothesis();
            for(int i = 0; i < tl.getTokenCount(); i++)
            {
                t = tl.getToken(i);
                Word w = new Word();
                w.text=(t.getText());
                w.start = t.getStart();
                w.end = t.getEnd();
                w.noSpaceBefore = t.hasNoSpaceBefore();
                w.noSpaceAfter = t.hasNoSpaceAfter();
                w.confidence = t.getConfidence();
                h.add(w);
            }
            // The sentence text and confidence come from the token list itself, not rebuilt from
            // its words.
            h.text = tl.toString();
            h.confidence = tl.getConfidence();
            rl.sentences.add(h);
        }
        return rl;
    }

    /**
     * Parse text recognition result
     *
     * @param result structure with result data
     * @return Transcript object
     */
    private Transcript parseTextResults(PdxValue.PdxStruct result)
    {
        // All three sequences must be present, or null is returned after logging, and then no
        // onTranscript is sent.
        PdxValue.PdxSequence transcriptions = result.getSequence("transcriptions");
        if(transcriptions == null)
        {
            Log.e(TAG, "Missing transcriptions from recognition result.");
            return null;
        }
        PdxValue.PdxSequence words = result.getSequence("words");
        if(words == null)
        {
            Log.e(TAG, "Missing words from recognition result.");
            return null;
        }

        PdxValue.PdxSequence confidences = result.getSequence("confidences");
        if (confidences == null)
        {
            Log.e(TAG, "Missing confidences from recognition result.");
            return null;
        }
       ResultList rl = new ResultList();
        // The count of alternatives comes from transcriptions, and words and confidences are
        // indexed with the same i, so each needs at least that many entries.
        int alternatives = transcriptions.size();
        List<Sentence> hypotheses = new ArrayList<Sentence>();
        for(int i = 0; i < alternatives; i++)
        {
            PdxValue.PdxSequence alternative = words.getSequence(i);
            List<Word2> ww = new ArrayList<Word2>();
            int tcount = alternative.size();
            for(int j = 0; j < tcount; j++)
            {
                PdxValue.PdxStruct token = alternative.getStruct(j);

                // Text results carry no timing, so start and end stay 0 for these words.
                Word w = new Word();
                // The regex splits on a backslash followed by an asterisk. For example,
                // foo\*no-space-before gives the text foo with noSpaceBefore set, and an unknown
                // annotation sets neither flag.
                String[] tokens = token.getBytes("word").value.split("\\\\\\*");
                w.text=(tokens[0]);
                if(tokens.length > 1)
                {
                    String annotation = tokens[1];
                    if(annotation.equals("no-space-before")) {
                        w.noSpaceBefore=true;
                    } else if(annotation.equals("no-space-after")) {
                        w.noSpaceAfter=true;
                    }
                }
                // Confidence arrives as text and is scaled by 100; for example, "0.87" becomes
                // about 87.
                w.confidence = Float.parseFloat(token.getBytes("confidence").value) * 100;
                ww.add(w);
            }
            Hypothesis h = new Hypothesis();
            h.text = transcriptions.getBytes(i).value;
            h.confidence = confidences.getDouble(i).value;
            h.addAll(ww);
            hypotheses.add(h);
        }
        rl.sentences = hypotheses;

        return rl;
    }




    // Queue the request with the audio pipeline and start it.
    public void startRecognition()
    {
        // Needs both request and audioSource to be built; startListening calls it only after the
        // pipeline is wired.
        this.service.addRequest(this.request, this.audioSource, this);
        this.service.start();
    }


    @Override
    public void onLevelChanged(float db, boolean isNearThreshold) {
        // Only the level is kept, and the near-threshold flag is ignored.
        this.volume = db;
    }

    private void playSound(AudioSource earcon) {
        // A null earcon plays nothing. Otherwise the player is created if needed and the count is
        // raised before enqueuing, all under playerLock, so onFinished cannot stop the player
        // between those steps.
        if (earcon != null) {
            synchronized (playerLock)
            {
                startPlayer();
                pendingEarcons++;
                this.player.enqueue(earcon);
            }
        }
    }

}
