/*
 * Single-method callback that is given an Android Context and a URL string to open.
 */
package cn.pelmelix.listener;

import android.content.Context;

public interface UrlOpenListener {
    void onOpenUrl(Context context, String url);
}
