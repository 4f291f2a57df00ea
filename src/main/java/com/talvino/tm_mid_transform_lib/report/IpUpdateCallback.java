/*
 * OkHttp callback for the IP update request. Failures are ignored; any response is logged through
 * IpUpdater's logger and its body is closed to free the connection.
 */
package com.talvino.tm_mid_transform_lib.report;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class IpUpdateCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        IpUpdater.logger.info("ip上报完成");
        response.body().close();
    }
}
