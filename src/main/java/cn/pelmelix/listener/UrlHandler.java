/*
 * Single-method callback that is given an Android Context and a URL string to handle.
 */
package cn.pelmelix.listener;

import android.content.Context;

public interface UrlHandler {
    void handleUrl(Context context, String url);
}
