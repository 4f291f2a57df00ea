/*
 * Bridges an OkHttp call to a ResultCallback: onFailure and onResponse run on the thread that
 * calls them back, record the outcome, and post a poster to one Handler on the main looper, which
 * delivers it. An error stores its code and tag on this adapter, and ErrorPoster is handed only
 * the adapter. A success builds its item list and hands the list straight to SuccessPoster.
 */
package com.tm.support.mic.tmsupmicsdk.f;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirator.android.lib.network.HttpClientManager;
import com.prirator.android.lib.util.log.AppLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses an answer {"code":0,"message":"...","data":[...]} on the main thread: code 0 gives the
 * data items as dataType (SuccessPoster), any other code or a failed call gives tag/code (ErrorPoster,
 * code -1 for a network failure). Nothing is delivered once the request's methodName was cancelled.
 */
class CallbackAdapter<T> implements Callback {

    static final AppLogger logger = new AppLogger("CallbackAdapter");
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final ResultCallback<T> callback;
    final Class<T> dataType;
    final String token;
    final boolean single;
    String tag;
    int code;
    T data;

    CallbackAdapter(ResultCallback<T> callback, Class<T> dataType, String token, boolean single) {
        this.callback = callback;
        this.dataType = dataType;
        this.token = token;
        this.single = single;
    }

    /**
     * Valid only while a callback is set and the token is still a key of the client's tag map;
     * once the token leaves that map, this gives false.
     */
    static boolean isValid(CallbackAdapter owner, String token) {
        return owner.callback != null && HttpClientManager.getInstance().getTagMap().containsKey(token);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        logger.error("request failed:" + e);
        postError(-1, "");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            postError(response.code(), response.message());
            return;
        }
        try {
            JSONObject answer = JSON.parseObject(body);
            int answerCode = answer.getIntValue("code");
            if (answerCode != 0) {
                postError(answerCode, answer.getString("message"));
                return;
            }
            List<T> items = new ArrayList<T>();
            Object content = answer.get("data");
            // An array in data gives all its elements and an object gives a one-item list; no
            // data, or any other type, gives an empty list that is still posted as a success.
            if (content instanceof JSONArray) {
                items.addAll(((JSONArray) content).toJavaList(dataType));
            } else if (content instanceof JSONObject) {
                items.add(((JSONObject) content).toJavaObject(dataType));
            }
            mainHandler.post(new SuccessPoster(this, items));
        } catch (RuntimeException e) {
            logger.error("parse failed:" + e);
            postError(response.code(), body);
        }
    }

    private void postError(int code, String message) {
        this.code = code;
        this.tag = message;
        mainHandler.post(new ErrorPoster(this));
    }
}
