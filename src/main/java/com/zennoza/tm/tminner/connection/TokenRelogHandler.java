/*
 * Forwards each received token to the SDK core's token login, behaving the same as the other token
 * callback in this package.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.StringCallback;

/**
 * 重新连接token
 */
class TokenRelogHandler implements StringCallback {
    final TcpConnectionManager owner;

    TokenRelogHandler(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void onResult(String token) {
        MTSDKCore.getDefault().asyncLoginWithToken(token);
    }
}
