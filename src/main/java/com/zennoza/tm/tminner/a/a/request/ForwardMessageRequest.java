/*
 * Builds a protobuf ForwardMessage from a forward-message model, sends it, and registers a timeout
 * entry so the TimeoutChecker can track the request. Missing fields become empty values before
 * building, and recipients are added only when present. Any exception during building or sending
 * is logged and swallowed. The accepts override posts a bus notice each time it is asked about an
 * incoming protocol message.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.FileInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.ForwardMsgModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 转发消息（ForwardMessage）
 * <p/>
 */
public class ForwardMessageRequest extends ConversationProcessor<ForwardMsgModel, Void> {
    private final AppLogger logger = new AppLogger(ForwardMessageRequest.class.getSimpleName());

    @Override
    public Void handle(ForwardMsgModel fwdmsg) {
        try {


            FileInfoModel finfo = fwdmsg.getFileInfo() == null ? new FileInfoModel() : fwdmsg.getFileInfo();
            Messages.FileInfo.Builder filebuilder = Messages.FileInfo.newBuilder();
            // Null fields are sent as "" because protobuf setters throw on null. A null file info
            // goes out as one with every field empty, and null message text or meta as "".
            filebuilder.setFileId(finfo.getFileId() == null ? "" : finfo.getFileId());
            filebuilder.setFileMd5(finfo.getFileMd5() == null ? "" : finfo.getFileMd5());
            filebuilder.setFileName(finfo.getFileName() == null ? "" : finfo.getFileName());
            filebuilder.setRecId(finfo.getRecid() == null ? "" : finfo.getRecid());
            filebuilder.setFileSize(finfo.getFileSize() == 0 ? 0 : finfo.getFileSize());


            Messages.ForwardMessage.Builder builder = Messages.ForwardMessage.newBuilder();
            // The user and group targets are each added as one entry of their repeated recipient
            // fields, and only when non-empty; a message may carry either or both.
            if (StringUtils2.isNotEmpty(fwdmsg.getToUserIds())) {
                builder.addToUserIds(fwdmsg.getToUserIds());
            }
            if (StringUtils2.isNotEmpty(fwdmsg.getToGroupIds())) {
                builder.addToGroupIds(fwdmsg.getToGroupIds());
            }
            builder.setMsg(fwdmsg.getMsg() == null ? "" : fwdmsg.getMsg());
            builder.setMsgMeta(fwdmsg.getMsgMeta() == null ? "" : fwdmsg.getMsgMeta());
            // valueOf maps the numeric type to the protobuf enum; an unknown number gives null,
            // the setter throws, the catch logs it, and nothing is sent.
            builder.setMsgType(Messages.MessageType.valueOf(fwdmsg.getMessageType()));
            builder.setFileInfo(filebuilder);

            String key = MessageType3.REQ_FORWARD_MESSAGES.getValue();

            sendRequest(key, builder.build());

            TimerEntry<ForwardMsgModel> timerEntry = new TimerEntry<>(
                    key,
                    30,
                    30,
                    1,
                    fwdmsg);

            // The timer is registered only after the send returns; if building or sending threw,
            // no timeout is tracked for this forward.
            TimeoutChecker.getInstance().register("ReqForwardMessage", timerEntry);


        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return null;
    }

    @Override
    public boolean accepts(TMProtocol msg) {
        // The notice with code 1030 is posted on every call, whether or not the superclass then
        // accepts the message.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1030)));
        return super.accepts(msg);
    }
}
