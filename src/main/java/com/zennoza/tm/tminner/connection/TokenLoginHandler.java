/*
 * String callback: each token it receives goes straight to the SDK core's token login, with no
 * check for null or empty values.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.StringCallback;

/**
 * 根据token登录的Handler
 */
class TokenLoginHandler implements StringCallback {
    final TcpConnectionManager owner;

    TokenLoginHandler(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void onResult(String token) {
        //使用token登录
        MTSDKCore.getDefault().asyncLoginWithToken(token);
    }
}
