/*
 * Dispatches MessageModel events from the bus by type code. Type 106 forwards one batch of message
 * lists to DataWatcher. Type 1087 sends a connect failure alarm with the device IP, but only while
 * the network is available. Types 3020 and 3022 answer by posting a type 3021 model on BizRxBus:
 * false for 3020, and the friend online check for 3022. Null models and all other codes are
 * ignored.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.britevik.common.log.NetworkUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class MessageModelConsumer implements Consumer<MessageModel> {
    final RxEventHub hub;

    MessageModelConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull MessageModel messageModel) throws Exception {
        if (messageModel != null) {
            switch (messageModel.getType()) {
                case 106:
                    // Unchecked cast: for type 106 the param must be a Map from String key to a
                    // list of MessageInfo.
                    Map<String, List<MessageInfo>> messageMap = (Map<String, List<MessageInfo>>) messageModel.getParam();
                    if (!messageMap.isEmpty()) {
                        Iterator iterator = messageMap.keySet().iterator();
                        // 只处理第一个 key 对应的消息列表
                        if (iterator.hasNext()) {
                            // The key used is whichever one the map's iterator yields first, so
                            // which list is forwarded depends on the map's own ordering.
                            String key = iterator.next().toString();
                            List msgList = messageMap.get(key);

                            this.hub.logger.info("Message map key:" + key + ", msgList size:" + msgList.size());
                            DataWatcher.getInstance().postMsgList(msgList, key);
                        }
                    }
                    break;
                case 1087:
                    // With no usable network, a connect failure raises no alarm.
                    if (NetworkUtils.isNetworkAvailable(MTSDKCore.getDefault().getAppContext())) {

                        String ipAddress = SystemUtil.getIpAddress(MTSDKCore.getDefault().getAppContext());
                        AlarmReporter.getInstance().sendConnectFailureAlarm(ipAddress);
                    }
                    break;
                case 3020:
                    // Both request types reply with type 3021; only the boolean differs.
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3021, false)));
                    break;
                case 3022:
                    // For type 3022 the param must be a String, which is passed as-is to
                    // MessageUtil.isFriendOnline.
                    boolean online = MessageUtil.isFriendOnline((String) messageModel.getParam());

                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3021, online)));
                    break;
            }
        }
    }
}
