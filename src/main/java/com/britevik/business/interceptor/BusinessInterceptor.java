/*
 * Appends four product parameters to each request that passes through the OkHttp client, as form
 * fields on a form-encoded body or as query parameters on a GET. Requests of any other method or
 * body type, such as JSON or multipart, go on unchanged. The values are read from AppConfig on
 * every request, so they always reflect the current config.
 */
package com.britevik.business.interceptor;

import com.britevik.business.AppConfig;
import com.britevik.business.AppConstants;
import com.britevik.common.log.StringUtils2;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the business parameters that BusinessApi puts on its own requests (product name, platform, channel and
 * version) to every request of the app's client: to a form POST body, or to a GET query.
 */
public class BusinessInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Each row pairs a parameter name with its value; a null value is sent as an empty string.
        String[][] params = {
                {"productName", AppConfig.getInstance().getProductName()},
                {"platformName", AppConstants.PLATFORM_ANDROID},
                {"productChannel", AppConfig.getInstance().getChannel()},
                {"productVersion", StringUtils2.getVersionName(AppConfig.getInstance().getContext())}};
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            // A FormBody cannot be changed, so a new one is built. The existing pairs are copied
            // in their encoded form so they are not encoded twice, and the product pairs go after
            // them.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (String[] param : params) {
                builder.add(param[0], param[1] == null ? "" : param[1]);
            }
            // Replaces the body but keeps the original method, URL and headers.
            request = request.newBuilder().post(builder.build()).build();
        } else if ("GET".equals(request.method())) {
            // Adds the parameters to the existing query; a name already present appears a second
            // time instead of being replaced.
            HttpUrl.Builder url = request.url().newBuilder();
            for (String[] param : params) {
                url.addQueryParameter(param[0], param[1] == null ? "" : param[1]);
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }
}
