/*
 * Completes BaseActivity.postJson calls. Failures are ignored, and any HTTP response, whatever its
 * status, logs the stored message as an error.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * postJson callback
 */

class InfoPostCallback implements Callback {
    final BaseActivity activity;
    final String message;

    InfoPostCallback (BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing in finally releases the response body even if logging throws.
        try {
            activity.logger.error(message);
        } finally {
            response.close();
        }
    }
}
