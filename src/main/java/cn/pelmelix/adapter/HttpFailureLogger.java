/*
 * OkHttp callback that logs a failed request under the adapter's tag and ignores responses.
 */
package cn.pelmelix.adapter;

import java.io.IOException;

import app.bizcallback.util.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpFailureLogger implements Callback {
    final ChatMessageAdapter adapter;

    HttpFailureLogger(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the request's text is logged; the exception is not.
        Logger2.error(ChatMessageAdapter.TAG, call.request().toString());
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
    }
}
