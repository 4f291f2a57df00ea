/*
 * Callback for HttpClient2 string requests that ignores every outcome. Status errors, error
 * bodies, successful bodies and IO failures all return without doing anything.
 */
package cn.pelmelix.utils;

import java.io.IOException;

import cn.pelmelix.http.HttpClient2;

import okhttp3.Request;

final class EmptyRequestCallback implements HttpClient2.StringCallback {
    @Override
    public void onStatusError(int statusCode) {}

    @Override
    public void onErrorBody(int statusCode, String errorBody) {}

    @Override
    public void onSuccessful(String responseBody) {
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }
}
