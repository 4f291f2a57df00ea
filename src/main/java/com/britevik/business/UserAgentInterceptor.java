/*
 * OkHttp interceptor that replaces the User-Agent header on each request. The value is the string
 * passed to the constructor when that string is non-empty. Otherwise it is built per request from
 * the product name, package version name and code, Android release, brand, model and language.
 */
package com.britevik.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.britevik.common.log.Logger2;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor
{
    private final String headerName = "User-Agent";
    private String userAgent;

    public UserAgentInterceptor() {
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Nullable
    private PackageInfo getPackageInfo() {
        PackageInfo result = null;
        try {
            Context context = AppConfig.getInstance().getContext();
            // A missing package is printed and yields null, which the version getters turn into
            // version code 0 and an empty version name.
            result = AppConfig.getInstance().getContext().getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // For example, product App with version 2.1.0 and code 210, on Android 11 with brand and
        // model both X, in English, gives App/2.1.0/210 (Android;11;X;X;en).
        return AppConfig.getInstance().getProductName() + "/"
                + getVersionName() + "/"
                + getVersionCode() + " "
                + "(" + "Android;"
                + android.os.Build.VERSION.RELEASE + ";"
                + toHeaderSafe(Build.BRAND) + ";"
                + toHeaderSafe(Build.MODEL) + ";"
                + Locale.getDefault().getLanguage()
                + ")";

    }

    /**
     * Keeps only printable ASCII, 0x20 to 0x7E, and turns every other character into ?, because
     * OkHttp rejects header values with control or non-ASCII characters; for example, Motó becomes
     * Mot?. A null input stays null and appears as the text null in the header.
     */
    private static String toHeaderSafe(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(c > '\u001f' && c < '\u007f' ? c : '?');
        }
        return sb.toString();
    }

    private int getVersionCode(){
        return getPackageInfo() != null ? getPackageInfo().versionCode : 0;
    }

    private String getVersionName(){
        return getPackageInfo() != null ? getPackageInfo().versionName : "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger2.d("UserAgent: ", buildUserAgent());
        Request originalRequest = chain.request();
        Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader(headerName)
                .addHeader(headerName, buildUserAgent())
                .build();
        return chain.proceed(requestWithUserAgent);
    }

}
