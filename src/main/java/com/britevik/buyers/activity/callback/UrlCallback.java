/*
 * Response callback that keeps the product URL given at construction in a public field, so
 * handlers can read it.
 */
package com.britevik.buyers.activity.callback;

import com.britevik.httpclient.ResponseCallback;

public class UrlCallback extends ResponseCallback {
    public String productUrl;

    public UrlCallback(String url) {
        productUrl = url;
    }
}
