/*
 * Called with a View once it is ready.
 */
package com.tm.support.mic.tmsupmicsdk.g;

import android.view.View;

public interface ViewCallback {

    void onViewReady(View view);
}
