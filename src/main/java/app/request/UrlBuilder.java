/*
 * Holds a base URL and an ordered map of query parameters, and joins them into one URL string in
 * buildUrl.
 */
package app.request;

import android.support.annotation.NonNull;

import java.util.LinkedHashMap;

/**
 * 构建 url
 */
public final class UrlBuilder {

    @NonNull
    private String url;
    @NonNull
    private LinkedHashMap<String, String> params;

    public UrlBuilder(@NonNull String url) {
        this.url = url;
        params = new LinkedHashMap<>();
    }

    @NonNull
    public UrlBuilder addParam(@NonNull String key, @NonNull String value) {
        params.put(key, value);
        return this;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    @NonNull
    public UrlBuilder addParams(@NonNull LinkedHashMap<String, String> params) {
        // Copies entries into this builder's own map, overwriting a matching key in place.
        for (String key : params.keySet()) {
            this.params.put(key, params.get(key));
        }
        return this;
    }

    /**
     * Keeps the caller's map itself, so later addParam calls write into that map.
     */
    public void setParams(@NonNull LinkedHashMap<String, String> params) {
        this.params = params;
    }

    @NonNull
    public String buildUrl() {
        if (!params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            if (url.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            for (String key : params.keySet()) {
                builder.append("&");
                builder.append(key).append("=").append(params.get(key));
            }

            // Drops the "&" that the loop puts before the first parameter.
            builder.deleteCharAt(1);

            if (url.indexOf("?") == url.length() - 1) {
                builder.deleteCharAt(0);
            }
            builder.insert(0, url);
            return builder.toString();
        }
        return url;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

}
