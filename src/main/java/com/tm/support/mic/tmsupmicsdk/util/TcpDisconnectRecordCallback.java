/*
 * OkHttp callback for the disconnect-message post that logs the outcome through the owning
 * AlarmReporter and, on a successful status, sets the alarmRecord flag in the loginuser
 * SharedPreferences.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TcpDisconnectRecordCallback implements Callback {

    final AlarmReporter parent;

    TcpDisconnectRecordCallback(AlarmReporter alarmReporter) {
        parent = alarmReporter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.parent.logger.info("postTcpDisConnectMsg fail");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closing releases the connection; the status code read below stays available afterwards.
        response.close();
        // Unlike the log-only callback, a received status outside 200 to 299 counts as failure and
        // leaves the flag unset.
        if (!response.isSuccessful()) {
            this.parent.logger.info("postTcpDisConnectMsg fail");
            return;
        }
        this.parent.logger.info("postTcpDisConnectMsg success");
        // Only a successful status gets here. commit() writes synchronously on the callback thread.
        SharedPreferences.Editor editor = MTSDKCore.getDefault().getAppContext()
                .getSharedPreferences("loginuser",
                        Context.MODE_PRIVATE).edit();

        editor.putBoolean("alarmRecord", true);
        editor.commit();
    }
}
