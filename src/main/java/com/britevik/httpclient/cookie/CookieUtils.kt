/*
 * A static facade over the CookiesManager singleton for clearing and reading stored OkHttp
 * cookies, with @JvmStatic so Java can call it directly.
 */
package com.britevik.httpclient.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

object CookieUtils {
    @JvmStatic
    fun clearCookies() {
        CookiesManager.getInstance().clearCookies()
    }

    @JvmStatic
    val cookies: MutableList<Cookie>
        get() {
            return CookiesManager.getInstance().cookies
        }

    @JvmStatic
    fun getCookies(httpUrl: HttpUrl): MutableList<Cookie> {
        return CookiesManager.getInstance().getCookies(httpUrl)
    }

    @JvmStatic
    val cookiesToString: String
        get() {
            // Joins each Cookie's toString() with ";" and no space, with no separator after the
            // last one, so two cookies a and b give "a;b", and an empty list gives an empty
            // string.
            val cookieList = cookies
            var cookiesStr = ""
            for (i in 0 until cookieList.size) {
                cookiesStr += "${cookieList[i]}" + if (i == cookieList.size - 1) "" else ";"
            }

            return cookiesStr
        }
}
