/*
 * Builds the speech session and the recognition options that VoiceInput creates once in its
 * constructor and reuses for every press.
 */
package com.britevik.components.voice;

import android.content.Context;
import android.net.Uri;

import speech.recognition.DetectionType;
import speech.recognition.Language2;
import speech.recognition.PcmFormat;
import speech.recognition.RecognitionType;
import speech.recognition.ResultType;
import speech.recognition.Session;
import speech.recognition.SpeechRequest;

public class VoiceFactory {
    private static final String appKey = "YOUR_APP_KEY";
    private static final String host = "gor.nmdp.nuancemobility.net";
    private static final String port = "443";
    private static final String appId = "YOUR_APP_ID";
    /**
     * Recognition language, passed into the options as Language2.
     */
    private static final String language = "eng-USA";
    private static final PcmFormat audioConfig = new PcmFormat(PcmFormat.SampleFormat.SignedLinear16, 16000, 1);

    public static Session createClient(Context context) {
        Uri serverUri = Uri.parse("nmsps://" + appId + "@" + host + ":" + port);
        return Session.RecognizerFactory.create(context, serverUri, appKey);
    }

    public static SpeechRequest.SpeechOptions createOptions(Context context) {
        SpeechRequest.SpeechOptions options = new SpeechRequest.SpeechOptions();
        // Uses dictation with detection type None. The request is stopped by VoiceInput calling
        // pause when the finger lifts.
        options.setRecognitionType(RecognitionType.DICTATION);
        options.setDetectionType(DetectionType.None);
        options.setLanguage(new Language2(language));
        // Asks for FINAL results, matching RecognizerListener, which treats the first transcript
        // it sees as the complete result and ignores later ones.
        options.setResultDeliveryType(ResultType.FINAL);
        return options;
    }
}
