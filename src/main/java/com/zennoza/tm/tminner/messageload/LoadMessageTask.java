/*
 * Loads one page of up to 20 messages for a chat on a worker thread and publishes them. The branch
 * is chosen by contact type: 0 personal, 1 group, 3 official account and 4 device; any other type
 * does nothing. Each branch turns the rows into MessageInfo objects and wraps them in a
 * MessageModel keyed by the chat id. It stores that model in MTCoreData as the current message
 * model and posts the stored model on BizRxBus.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import greendao.gen.DeviceMessage;
import greendao.gen.GroupMessageDB;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.PersonMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于在加载聊天消息时在子线程中异步从数据库加载数据
 */
class LoadMessageTask implements Runnable {

    /**
     * Provides the per-type message services and the user's own id.
     */
    final LoadMessageHandler owner;
    final LoadMessage message;

    LoadMessageTask(LoadMessageHandler owner, LoadMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (message.getContactType() == 0) {//加载的是个人消息
            // The query takes the user id, the chat's recent id, the timestamp to page from and a
            // page size of 20.
            List<PersonMessage> messages = owner.getPersonMessageService()
                    .getMessagesByTime(message.getUserId(), message.getRecentId(), message.getTimeStamp(), 20);
            // A null result is treated as empty, so the UI still receives a model with an empty
            // list.
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            // Walking backwards reverses the query order, so rows [c, b, a] become [a, b, c].
            for (int i = messages.size() - 1; i >= 0; i--) {
                PersonMessage message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            // The field is named explicitly because the loop variable message shadows it here.
            data.put(this.message.getRecentId(), ms);
            // Code 106 is shared by the personal, group and device branches, while
            // official-account pages use 801 and search results use 1067.
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 106));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));//用户加载了更多历史聊天消息
        } else if (message.getContactType() == 1) {//加载的是群组消息
            List<GroupMessageDB> messages = owner.getGroupMessageService()
                    .getGroupMessagesByTime(message.getUserId(), message.getRecentId(), message.getTimeStamp(), 20);
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                GroupMessageDB message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            data.put(this.message.getRecentId(), ms);
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 106));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));//用户加载了更多群组消息
        } else if (message.getContactType() == 3) {//加载的是公众号消息
            List<OfficialAccountMsg> messages = owner.getOfficialAccountMsgService()
                    .getOfficialMsgByTime(message.getUserId(), message.getRecentId(), message.getTimeStamp(), 20);
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                OfficialAccountMsg message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            data.put(this.message.getRecentId(), ms);
            // Official-account pages are posted with code 801 instead of 106.
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 801));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));//用户加载了更多公众号消息
        } else if (message.getContactType() == 4) {//加载的是我的设备消息
            // Device messages are queried without a recent id, by user id, timestamp and page size
            // only.
            List<DeviceMessage> messages = DBHelper.getDefault().getDeviceMessageService()
                    .getMessagesByTime(message.getUserId(), message.getTimeStamp(), 20);
            if (messages == null) {
                messages = new ArrayList<>();
            }
            List<MessageInfo> ms = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                DeviceMessage message = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(message);
                ms.add(messageInfo);
            }
            Map<String, List<MessageInfo>> data = new HashMap<>();
            // With no recent id, the device page is keyed by the user's own id, which is also the
            // user id of the device group's single friend in FriendGroupsHandler.
            data.put(owner.getSelfUserId(), ms);
            MTCoreData.getDefault().setMessageModel(new MessageModel(data, 106));
            BizRxBus.getDefault().post(
                    new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
        }
    }
}
