/*
 * Handles the server's reply to a single friend's do-not-disturb update. It parses the body and
 * clears the pending request timeout when the reply's client sequence id matches the one stored in
 * preferences. It then hands the friend id and flag to NoDisturbUpdateTask on CmdWorker, so the
 * update runs off this thread.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 设置单个好友消息提醒处理器
 */
public class FriendNoDisturbProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(FriendNoDisturbProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.UpdateFriendNoDisturbRsp rsp = Messages.UpdateFriendNoDisturbRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            // A reply whose sequence id differs from this stored value leaves the
            // "UpdateFriendNoDisturbReq" timeout entry registered.
            int storageSeqId = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "UpdateFriendNoDisturbReqCliId");
            if (storageSeqId == protocol.getHead().getCliSeqId()) {
                TimeoutChecker.getInstance().remove("UpdateFriendNoDisturbReq");
            }

            final String friendUserId = rsp.getFriendUserId();
            // Any nonzero setting number counts as on: 0 gives false, while 1 or 2 gives true.
            final boolean noDisturb = rsp.getNoDisturbSetting().getNumber() == 0 ? false : true;
            CmdWorker.runAsync(new NoDisturbUpdateTask(this, friendUserId, noDisturb));
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }
}
