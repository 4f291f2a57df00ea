/*
 * OkHttp callback that reports an integer read from the response body to an IntListener. It
 * reports 0 for a network failure, a non-2xx status, an unreadable body, or text that isn't an
 * integer. The listener is called on whatever thread OkHttp delivers the callback.
 */
package cn.pelmelix.utils;

import java.io.IOException;

import cn.pelmelix.listener.IntListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseCallback implements Callback {
    final IntListener callback;

    ResponseCallback(IntListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onValue(0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                String result = response.body().string();
                // A body of "42" gives 42. A body of " 42" or "4.2" throws NumberFormatException,
                // which is caught below and reported as 0.
                callback.onValue(Integer.valueOf(result));
            } else {
                // The body is not read on this path, so the response is closed here; on success,
                // string() consumes and closes it.
                response.close();
                callback.onValue(0);
            }
        } catch (IOException | NumberFormatException e) {
            callback.onValue(0);
            e.printStackTrace();
        }
    }
}
