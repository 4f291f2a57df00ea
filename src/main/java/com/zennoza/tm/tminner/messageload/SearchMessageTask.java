/*
 * Runs a chat-history search on a worker thread for personal (contact type 0) or group (type 1)
 * chats; other types post nothing. The rows between the message's start and end time are converted
 * to MessageInfo and keyed by the chat's recent id in a MessageModel with code 1067. That model is
 * stored as MTCoreData's current message model and posted on BizRxBus. No page size is passed, so
 * the result is whatever the service returns for the range.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadSearchMessage;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import greendao.gen.GroupMessageDB;
import greendao.gen.PersonMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于在按时间及聊天记录内容搜索消息界面在子线程中异步从数据库查询数据
 */
class SearchMessageTask implements Runnable {

    final SearchMessageHandler owner;
    final LoadSearchMessage message;

    SearchMessageTask(SearchMessageHandler owner, LoadSearchMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (message.getContactType() == 0) {//搜索的是个人消息
            List<PersonMessage> messages = owner.getPersonMessageService()
                    .getPersonBtwMsg(message.getUserId(), message.getRecentId(), message.getStartTime(),
                            message.getEndTime());
            // A null result becomes an empty list, so an empty search still posts a model.
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            // Unlike LoadMessageTask, rows keep the order the query returned them in.
            for (int i = 0; i < messages.size(); i++) {
                PersonMessage message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            // this.message is needed because the loop variable named message shadows the field.
            data.put(this.message.getRecentId(), ms);
            // The model replaces the current message model in MTCoreData, the same slot
            // LoadMessageTask writes, and the post reads it back from there.
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 1067));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));//用户搜索了配置时间内的个人消息
        } else if (message.getContactType() == 1) {//搜索的是群组消息
            List<GroupMessageDB> messages = owner.getGroupMessageService().getBetweenMessages(message.getUserId(),
                    message.getRecentId(), message.getStartTime(), message.getEndTime());
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                GroupMessageDB message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            data.put(this.message.getRecentId(), ms);
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 1067));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));//用户搜索了群组消息
        }
    }
}
