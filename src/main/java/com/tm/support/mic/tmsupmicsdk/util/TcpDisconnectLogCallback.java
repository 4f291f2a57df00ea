/*
 * OkHttp callback for the disconnect-message post that only writes an outcome line to the owning
 * AlarmReporter's logger.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TcpDisconnectLogCallback implements Callback {

    final AlarmReporter parent;

    TcpDisconnectLogCallback(AlarmReporter alarmReporter) {
        parent = alarmReporter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.parent.logger.info("postTcpDisConnectMsg fail");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any received response, whatever its status code, is closed and logged as success.
        response.close();
        this.parent.logger.info("postTcpDisConnectMsg success");
    }
}
