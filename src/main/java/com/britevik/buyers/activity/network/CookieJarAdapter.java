/*
 * Gives the HTTP client its cookies: every request gets CookieUtils.getCookies() whatever its URL.
 */
package com.britevik.buyers.activity.network;

import com.britevik.httpclient.cookie.CookieUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class CookieJarAdapter implements CookieJar {

    final ClientManager client;

    CookieJarAdapter(ClientManager client) {
        this.client = client;
    }


    /**
     * Response cookies are dropped, so only cookies held by CookieUtils are ever sent.
     */
    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        return CookieUtils.getCookies();
    }
}
