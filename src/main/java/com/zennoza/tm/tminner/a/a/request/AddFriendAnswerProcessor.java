/*
 * Sends the reply to a pending friend request. It reads the friend id, answer code and uuid from
 * the map and looks up the stored verification record for the self user, friend and uuid. It then
 * sends an AddFriendAnswerReq carrying that record's source user, source group and server message
 * id. Code 1 agrees and attaches the self user's default friend group, and code 0 refuses. The
 * returned request id is kept in preferences, and a notice with code 40011 is posted when the link
 * is down or building or sending throws.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Verification;

import java.util.Map;

/**
 * 添加好友应答请求处理
 *
 */
public class AddFriendAnswerProcessor extends ConversationProcessor<Map<String, Object>, Void> {
    private final AppLogger logger = new AppLogger(AddFriendAnswerProcessor.class.getSimpleName());

    @Override
    public Void handle(Map<String, Object> data) {
        String friendUserId = (String) data.get("friUid");
        // answerCode is unboxed before the try block, so it must be present and be an Integer; a
        // missing value is not caught here.
        int code = (Integer) data.get("answerCode");
        String uuid = (String) data.get("uuid");
        // The TCP link must be connected and the reconnect flag set; otherwise nothing is sent and
        // the same 40011 notice used for a failed send is posted.
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            String myGroupId = DBHelper.getDefault().getFriendGroupDB().getDefaultGroupId(getSelfUserId());
            Verification verification = DBHelper.getDefault().getVerificationService().getVerification(getSelfUserId(), friendUserId, uuid);
            try {
                Messages.AddFriendAnswerReq.Builder reqEntity = Messages.AddFriendAnswerReq.newBuilder();
                // Any code other than 1 or 0 leaves the answer field unset, but the request is
                // still built and sent.
                if (1 == code) {
                    reqEntity.setAnswer(Messages.FriendAnswer.AGREE);
                    reqEntity.setSelfFriendGroupId(myGroupId);
                } else if (code == 0) {
                    reqEntity.setAnswer(Messages.FriendAnswer.REFUSE);
                }
                // If no verification record matched the uuid, this dereference throws and the
                // catch below posts the 40011 notice instead.
                reqEntity.setSrcFriendUserId(verification.getSrcUserId());
                reqEntity.setSrcFriendGroupId(verification.getSrcFriendGroupId());
                reqEntity.setSvrMsgId(verification.getSvrMsgId());
                int reqId = sendRequest(MessageType3.REQ_ADDED_FRIEND.getValue(), reqEntity.build());
                // The key is fixed, so each call overwrites the id stored by the previous answer.
                PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "ReqAddFriendAnswerProcessor", reqId);
            } catch (Exception e) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friendUserId, 40011)));
                e.printStackTrace();
                logger.logException(e);
            }
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friendUserId, 40011)));
        }
        // The base handle runs on every path, including after a failure.
        return super.handle(data);
    }

    @Override
    public void onMessage(Map<String, Object> data) {
        super.onMessage(data);
    }
}
