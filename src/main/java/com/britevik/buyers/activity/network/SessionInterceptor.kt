/*
 * OkHttp interceptor run for each outgoing request: it reads the current login status, rebuilds
 * the request with that value as an extra parameter, and passes the result down the chain.
 */
package com.britevik.buyers.activity.network

import com.britevik.common.log.Logger2
import com.britevik.widget.common.analytics.UserSession

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

import java.net.URLDecoder

// Adds the login flag to form POST bodies and to GET query strings.
class SessionInterceptor : Interceptor{

    companion object{
        const val LOGIN_FLAG = "loginFlag"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val loginFlag = UserSession.getLoginStatus()
        Logger2.d("loginFlag: ", loginFlag)

        var request = chain.request()
        when(request.body()){
            is FormBody -> {
                val bodyBuilder = FormBody.Builder()
                val originBody = request.body() as FormBody
                // Names and values are decoded first because FormBody.Builder.add encodes them
                // again; copying the encoded forms as they are would encode them twice.
                for (i in 0..originBody.size() - 1){
                    bodyBuilder.add(URLDecoder.decode(originBody.encodedName(i)), URLDecoder.decode(originBody.encodedValue(i)))
                }
                bodyBuilder.add(LOGIN_FLAG, loginFlag)
                // Building with post() sets the method to POST along with the new body.
                request = request.newBuilder()
                        .post(bodyBuilder.build())
                        .build()
            }
            else -> {
                // Requests with other bodies, and non-GET requests without a form body, go on
                // unchanged.
                if (request.method() == "GET"){
                    // Added as an already encoded value, so the login status goes into the URL
                    // unchanged.
                    val url = request.url().newBuilder().addEncodedQueryParameter(LOGIN_FLAG, loginFlag).build()
                    request = request.newBuilder().url(url).build()
                }
            }
        }
        return chain.proceed(request)
    }
}
