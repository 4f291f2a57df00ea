/*
 * Describes one translation request whose fields are fixed once built. A Builder collects source,
 * languages, timeout, rate and voice. buildParams turns these, together with the application key
 * and a signature, into request parameters, and buildQuery flattens them into an encoded query
 * string. A request can be reused, but each buildParams call draws a fresh salt and signs again.
 */
package app.translate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.Constants;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class TranslateRequest {
    private final String source;

    private final int rate;
    private final String soundType;
    private final String voice;
    private final String format;
    private final int timeout;
    private final Language from;
    private final Language to;


    public TranslateRequest(Builder builder) {
        source = builder.source;

        from = builder.from;
        to = builder.to;
        timeout = builder.timeout;
        format = builder.format;
        rate = builder.rate;
        soundType = builder.soundType;
        voice = builder.voice;
    }

    /**
     * Read from YouDaoApplication on every call instead of being stored, so buildParams signs with
     * whatever key is set at that moment.
     */
    public final String getAppKey(){
        return YouDaoApplication.mAppKey;
    }

    public Language getFrom() {
        return from;
    }

    public final String getSource() {
        return source;
    }

    // falls back to 10000 when no positive timeout was set
    public final int getTimeout() {
        // For example, a timeout of 0 or -5 returns 10000 here, while buildParams leaves the
        // timeout parameter out for those same values.
        if (timeout < 1) {
            return 10000;
        }
        return timeout;
    }

    public Language getTo() {
        return to;
    }



    /**
     * Joins the non-empty parameters as key=value& pairs in the map's iteration order and encodes
     * each value with Uri.encode. For example, q="a b" becomes q=a%20b&, and the string ends with
     * a trailing & whenever any pair was written.
     */
    public String buildQuery(Context context, String fromStr) {

        Map<String,String> p = buildParams(context, fromStr);

        StringBuilder sb = new StringBuilder("");
        Set<Map.Entry<String,String>> set =  p.entrySet();
        for (Map.Entry<String, String> entry : set) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Null values, such as a source never set on the Builder, and empty strings are
            // dropped rather than sent as a bare key=.
            if(!TextUtils.isEmpty(v)){
                sb.append(k).append("=").append(Uri.encode(v)).append("&");
            }
        }
        return sb.toString();
    }

    Map<String, String> buildParams(Context context, String fromStr) {

        String key = getAppKey();
        YDUrlGenerator g = new YDUrlGenerator(context);
        g.withAppKey(key);
        Map<String,String> p = g.generateUrlMap();

        if (getFrom() != null) {
            p.put("from", getFrom().getCode());
        }
        if(getTo()!=null)
        {
            p.put("to", getTo().getCode());
        }

        // One salt in 0..999 feeds both the signature and the salt parameter. For example, rand
        // 437 signs with "437" and sends salt=437, so both must come from this single value.
        int rand = new Random().nextInt(1000);
        String type = "v1";
        String result = new TranslateSdk().sign(context, key, fromStr, String.valueOf(rand), "", type);
        p.put("q", fromStr);
        p.put("salt", String.valueOf(rand));
        p.put("signType", type);
        p.put("docType", "json");
        p.put("sign", result);
        p.put("source", source);
        p.put("format", format);
        p.put("rate", ""+rate);
        p.put("type", "1");
        p.put("channel", "1");
        p.put("sound", soundType);
        p.put("voice", voice);

        if(timeout>0) {
            p.put("timeout", String.valueOf(timeout));
        }

        return p;
    }

    /**
     * Defaults apply for any setter not called: CHINESE to ENGLISH, timeout 10000,
     * Constants.RATE_16000 and Constants.VOICE_GIRL_US. format and soundType have no setters, so
     * every request keeps their defaults.
     */
    public static final class Builder {
        private String source;
        private Language from = Language.CHINESE;
        private Language to = Language.ENGLISH;
        private int timeout = 10000;
        private String format = Constants.SOUND_INPUT_WAV;
        private int rate = Constants.RATE_16000;
        private String voice = Constants.VOICE_GIRL_US;

        private String soundType = Constants.SOUND_OUTPUT_WAV;

        public Builder() {
        }

        public final Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public final Builder setVoice(String voice) {
            this.voice = voice;
            return this;
        }

        public final Builder setFrom(Language from) {
            this.from = from;
            return this;
        }

        public final Builder setTo(Language to) {
            this.to = to;
            return this;
        }

        public final Builder setRate(int rate) {
            this.rate = rate;
            return this;
        }

        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final TranslateRequest build() {
            return new TranslateRequest(this);
        }

    }


}
