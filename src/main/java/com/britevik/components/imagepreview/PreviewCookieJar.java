/*
 * OkHttp cookie jar that sends the cookies from CookieUtils with a request to any URL and does not
 * store cookies that responses send back.
 */
package com.britevik.components.imagepreview;

import com.britevik.httpclient.cookie.CookieUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class PreviewCookieJar implements CookieJar {

    final BitmapLoader owner;

    PreviewCookieJar(BitmapLoader bitmapLoader) {
        owner = bitmapLoader;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        return CookieUtils.getCookies();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {}
}
