package com.britevik.httpclient;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

/**
 * Told by the client when the server answers with an account code (extras "code" and
 * "reLoginReason"). An expired session is restored through the auto-login handler; for a locked,
 * kicked-out, unbound or wrong account the session cookies are dropped, the handler is told and the
 * reason is shown.
 */
public class AccountAnomalyReceiver extends BroadcastReceiver {

    static void send(String code, String reLoginReason) {
        Context context = MicHttpClientConfig.getInstance().getContext();
        Intent intent = new Intent(MicHttpClientConfig.getInstance().getAnomalyAction());
        intent.setComponent(new ComponentName(context.getPackageName(), AccountAnomalyReceiver.class.getName()));
        intent.putExtra("code", code);
        intent.putExtra("reLoginReason", reLoginReason);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("code");
        String reason = intent.getStringExtra("reLoginReason");
        ConnectionListener handler = MicHttpClientConfig.getInstance().getAutoLoginHandler();
        if (HttpResponseCodeDefine.COOKIE_OVERTIME.toString().equals(code)) {
            if (handler != null) {
                handler.onConnected(reason);
            }
            return;
        }
        CookiesManager.getInstance().clearCookies();
        if (handler != null) {
            handler.onDisconnected(reason);
        }
        if (!TextUtils.isEmpty(reason)) {
            Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
        }
    }
}
