/*
 * Receives official-account messages, stores them and updates UI state on a background worker.
 * onProtocol parses the body and calls saveAndNotify, which turns it into a stored message and a
 * MessageInfo. Only when setLastMsg accepts the message does the rest run: the conversation is
 * updated, the message model published, a receipt sent, an unknown account fetched and the message
 * saved. The last-read timestamp is updated only when not logging in.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.a.a.request.OfficialAccountMessageSender;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息
 */
public class OfficialAccountMessageProcessor extends OfficialAccountMessageSender {
    private final AppLogger logger = new AppLogger(OfficialAccountMessageProcessor.class.getSimpleName());

    protected  void saveAndNotify(Messages.OfficialAccountMessage body,boolean recpush) {
           // Returns at once; all work runs on CmdWorker, and an exception there is only printed,
           // with no log entry or notice.
           CmdWorker.runAsync(() -> {
                try {
                    OfficialAccountMsg msg = new OfficialAccountMsg();
                    MessageConverter.fillOfficialAccountMsg(msg, body);
                    msg.setUserId(getSelfUserId());
                    msg.setStatus("1");
                    MessageInfo messageInfo = MessageConverter.toMessageInfo(msg);
                    // When setLastMsg returns false nothing below runs: no notice, no receipt and
                    // no save.
                    if (MTDtManager.getDefault().setLastMsg(msg.getOfficialAccountId(), messageInfo, 3)) {
                        ConversationInfoModel vm = handleConversation(messageInfo, false);
                        // A null conversation view model posts 302 here, before the message model
                        // is published.
                        if (vm == null) {
                            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                        }
                        // The shared message model is replaced before posting, so listeners
                        // reading MTCoreData see this message.
                        MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 802, true));
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
                        //回执已收到的公众号消息
                        List<Messages.ReceivedOfficialMsg> list = new ArrayList<>();
                        Messages.ReceivedOfficialMsg.Builder builder = Messages.ReceivedOfficialMsg.newBuilder();
                        builder.setOfficialId(msg.getOfficialAccountId());
                        builder.setSendId(msg.getSendId());
                        list.add(builder.build());
                        MessageType3.guard(MessageType3.REQ_OFFICIAL_MSG_RECEIVE).getHandler().handle(list);
                        //没有该公众号则获取
                        if (StringUtils2.isEmpty(MTCoreData.getDefault().findOfficialAccount(getSelfUserId(), body.getOfficialAccountId()))) {
                            MessageType3.guard(MessageType3.REQ_OFFICIAL_SINGLE_ACCOUNT).getHandler().handle(body.getOfficialAccountId());
                        }
                        getOfficialAccountMsgService().addOrUpdate(msg);
                        // Read after the message is saved; when true the task ends before the
                        // timestamp update.
                        boolean isLogining = MTDtManager.getDefault().isInLogining();
                        // This second 302 needs a non-null conversation whose window is not open
                        // and a login status above 0.
                        if (StringUtils2.isNotEmpty(vm) && !vm.isWindowOpend() && MTDtManager.getDefault().getLoginStatus() > 0) {
                            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                        }
                        if (isLogining) {
                            return;
                        }
                        // Stores the message's own timestamp under type 10102 for this account.
                        getLastTimestampService().addOrUpdate(getSelfUserId(), msg.getOfficialAccountId(), 10102L, messageInfo.getTimestamp());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.OfficialAccountMessage body = Messages.OfficialAccountMessage.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), body);
            saveAndNotify(body,true);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }


}
