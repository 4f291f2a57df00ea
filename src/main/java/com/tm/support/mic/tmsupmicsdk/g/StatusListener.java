/*
 * Reports loading progress for a position, with a URL on success.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface StatusListener {

    void onLoading(int position);

    void onLoaded(int position, String url);

    void onLoadFailed(int position);
}
