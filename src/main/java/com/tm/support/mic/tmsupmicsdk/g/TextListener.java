package com.tm.support.mic.tmsupmicsdk.g;

public interface TextListener {

    void onTextCleared();

    void onTextChanged(String text);
}
