/*
 * Thread that calls ChatUtils.connect with the user, data and token given at construction, so the
 * connect runs off the caller's thread once start() is called.
 */
package cn.pelmelix.utils;

import cn.pelmelix.model.TMIMXYZData;

final class UserUploadThread extends Thread {
    final TMIMXYZData.User user;
    final Object data;
    final String token;

    UserUploadThread(TMIMXYZData.User user, Object data, String token) {
        this.user = user;
        this.data = data;
        this.token = token;
    }

    @Override
    public void run() {
        ChatUtils.connect(user, data, token);
    }
}
