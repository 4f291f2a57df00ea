package com.tm.support.mic.tmsupmicsdk.g;

public interface StatusListener {

    void onStatus(int status);

    void onError(int errorCode, String message);

    void onProgress(int progress);
}
