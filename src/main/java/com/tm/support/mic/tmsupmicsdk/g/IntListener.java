/*
 * Delivers a single int value.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface IntListener {

    void onValue(int value);
}
