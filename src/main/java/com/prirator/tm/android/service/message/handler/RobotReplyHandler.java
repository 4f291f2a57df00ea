/*
 * Handles a robot's answer to a question. It first runs the base handling, then parses the body as
 * RSP_ROBOT_MESSAGE. It moves the shared session's last-message time to the reply's UTC time and
 * saves the reply as a TXT message. The saved message carries the decoded text, the reply's server
 * id and the server id of the message it relates to.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;
import app.net.message.TMMessage;
import app.session.AppHolder;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.TextCodec;

/**
 *
 * 机器人问题回答的处理器
 */
public class RobotReplyHandler extends AbstractMessageHandler {

    @Override
    public void handleRequest(TMMessage message) throws Throwable {

        // The base handling runs before the body is parsed, so it sees the raw message.
        super.handleRequest(message);
        Logger2.log("----机器人问题回答------",message.toString());

        OcsMessages.RSP_ROBOT_MESSAGE rsp = OcsMessages.RSP_ROBOT_MESSAGE.parseFrom(message.getBody());

        // 更新当前会话的最后消息时间
        AppHolder.sessionInfo.setLastMsgTime(rsp.getUtcDateTime());

        // 保存消息
        saveMessage("", rsp.getSvrMsgId(), MessageType.TXT.name(),
            TextCodec.decode(rsp.getMsg()), "", false, true, false,
            rsp.getUtcDateTime(), null, rsp.getRelationSvrMsgId());
    }

    /**
     * Only delegates to the base class, so new robot replies are pushed as the base handler pushes
     * them.
     */
    @Override
    protected void pushNewMsg(String messageJson) throws Throwable {
        super.pushNewMsg(messageJson);
    }
}
