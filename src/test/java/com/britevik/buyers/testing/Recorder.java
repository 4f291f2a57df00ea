package com.britevik.buyers.testing;

import com.britevik.httpclient.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/** A call's callback that keeps what it heard: the data, or "failure " and the server's code. */
public class Recorder extends HttpCallback {
    private final List<Object> heard = new ArrayList<>();

    @Override
    public void onSuccess(Object data) {
        heard.add(data);
    }

    @Override
    public void onFailure(String code, String msg) {
        heard.add("failure " + code);
    }

    /** The first answer not yet taken, once it came. */
    public Object heard() throws Exception {
        BuyerSession.idleUntil(() -> !heard.isEmpty());
        return heard.remove(0);
    }
}
