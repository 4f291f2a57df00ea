/*
 * Builds API interfaces for a base URL and runs calls synchronously on the calling thread. The raw
 * body is parsed as JSON and mapped onto the caller's response class. The code and error from that
 * response then go to dispatch. Each failure path reports the same UNKNOWN code and localized
 * message to the handler.
 */
package com.britevik.buyers.activity.network;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.Logger2;
import com.britevik.httpclient.HttpCallHelper;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.HttpClientFactory;
import com.britevik.httpclient.ResponseParser;
import com.britevik.httpclient.call.HttpCall;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步执行请求，并通过Callback分发解析后的返回
 */
public class HttpHelper2 extends HttpCallHelper{


    /**
     * A new factory is built on each call, so nothing is cached between different base URLs.
     */
    public static <T> T fetch(String baseUrl,Class<T> apiClass){
        HttpClientFactory  factory = new HttpClientFactory.Builder()
                .url(baseUrl)
                .build();
        return  factory.create(apiClass);
    }


    /**
     * T must be a ResponseBody and responseClass must yield a BaseResponse; otherwise a
     * ClassCastException escapes, because only IOException is caught.
     */
    public static <T> void executeSync(HttpCall<T> call, HttpCallback handler, Class<?> responseClass) {

        try {

            // Blocks until the response arrives, so callers must not run this on a thread that
            // cannot wait.
            T t = call.execute().body();
            if (t == null) {
                handler.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), HttpCallHelper.getString(R.string.request_data_exception));
                return;
            }
            ResponseBody responseBody = (ResponseBody) t;
            try {
                // parseJson is inherited; a non-object result, such as an array, is reported as a
                // failure below rather than parsed.
                Object resultJson = parseJson(responseBody.bytes());
                if (resultJson == null) {
                    throw new JSONException("JSONResponse is null,check it");
                }
                if (resultJson instanceof JSONObject) {
                    JSONObject paramJson = (JSONObject) resultJson;
                    BaseResponse baseResponse = (BaseResponse) ResponseParser.parse(paramJson, responseClass);
                    // dispatch receives the server's own code and error text and decides which
                    // handler method runs.
                    dispatch(baseResponse.code,baseResponse.err,baseResponse,handler);
                } else {
                    handler.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), HttpCallHelper.getString(R.string.request_data_exception));
                }
            } catch (JSONException joe) {
                handler.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), HttpCallHelper.getString(R.string.request_data_exception));
                Logger2.e("=====FocusClient=====", "Custom transition response failed", joe.fillInStackTrace());
            } catch (IOException ioe) {
                handler.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), HttpCallHelper.getString(R.string.request_data_exception));
                Logger2.e("=====FocusClient=====", "Custom transition response failed", ioe.fillInStackTrace());
            } finally {
                // Runs on every path after the body is obtained, releasing the connection whether
                // parsing succeeded or not.
                responseBody.close();
            }
        } catch (IOException e) {
            // Reached when execute itself fails, before any body exists to close.
            handler.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), HttpCallHelper.getString(R.string.request_data_exception));
            Logger2.e("=====MicHttpClient=====", "Sync execute response failed", e.fillInStackTrace());
        }
    }
}
