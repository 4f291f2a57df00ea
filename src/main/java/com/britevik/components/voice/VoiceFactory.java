package com.britevik.components.voice;

import android.content.Context;
import android.net.Uri;

import speech.recognition.j_2;
import speech.recognition.k_2;
import speech.recognition.o;
import speech.recognition.r;
import speech.recognition.t;
import speech.recognition.u;

/**
 * Builds the speech client and request options that every VoiceInput uses.
 */
public class VoiceFactory {
    private static final String appKey = "YOUR_APP_KEY";
    private static final String host = "gor.nmdp.nuancemobility.net";
    private static final String port = "443";
    private static final String appId = "YOUR_APP_ID";
    /**
     * Recognition language, passed into the options as j_2.
     */
    private static final String language = "eng-USA";
    private static final k_2 audioConfig = new k_2(k_2.a_2.SignedLinear16, 16000, 1);

    public static t createClient(Context context) {
        Uri serverUri = Uri.parse("nmsps://" + appId + "@" + host + ":" + port);
        return t.a_2.a(context, serverUri, appKey);
    }

    public static u.b_2 createOptions(Context context) {
        u.b_2 options = new u.b_2();
        options.a(o.a);
        options.a(g.i.c.g_2.None);
        options.a(new j_2(language));
        options.a(r.a);
        return options;
    }
}
