/*
 * Re-sends a login with the stored self account. It reads the user from core data and builds login
 * data from online status, the parent-mobile role, the device manufacturer and the device id. It
 * then passes that data to the login request handler.
 */
package com.zennoza.tm.tminner.connection;

import com.prirator.android.lib.util.StringUtils2;

import android.os.Build;

import com.zennoza.tm.tminner.android.pojo.req.LoginData;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.device.DeviceInfo;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 重连登录
 */
class ReLoginTask implements Runnable {
    final TcpConnectionManager owner;

    ReLoginTask(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void run() {
        //重连登录
        UserInfoModel user = MTCoreData.getDefault().getSelfInfo();
        // Both the user and its account must be present; otherwise nothing is sent and an error is
        // logged.
        if (!StringUtils2.isEmpty(user) && !StringUtils2.isEmpty(user.getAccount())) {
            String userName = user.getAccount().getUserName();
            String password = user.getAccount().getPassword();
            LoginData logInData;
            // Below API 23, a manufacturer string containing "huawei" is sent with that part
            // replaced, so "huawei" becomes "others". The check is case-sensitive, so "HUAWEI" is
            // sent unchanged.
            if (Build.VERSION.SDK_INT < 23 && DeviceInfo.getInstance().getManufacturer().contains("huawei")) {
                logInData = new LoginData(userName, password, Messages.Status.ONLINE.name(),
                        Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getManufacturer().replace("huawei", "others"), DeviceInfo.getInstance().getDeviceId());
            } else {
                logInData = new LoginData(userName, password, Messages.Status.ONLINE.name(),
                        Messages.Role.PARENT_MOBILE.name(), DeviceInfo.getInstance().getManufacturer(), DeviceInfo.getInstance().getDeviceId());
            }
            owner.logger.debugMessage("reReLogin:");
            MessageType3.guard(MessageType3.REQ_LOGIN).getHandler()
                    .handle(logInData);
        } else {
            owner.logger.errorMessage("connect log reReLogin:why self info empty");
        }
    }
}
