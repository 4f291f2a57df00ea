/*
 * Asks the server to change a user's head pendant. It reads uid and an integer type from the map,
 * converts the type with PendantType.valueOf and sends UpdatePendantReq. It then registers a
 * TimerEntry holding the whole map with TimeoutChecker. When the link is down it posts a notice
 * with code 1042, and onMessage posts the same code before the base handling.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class ChangeHeadPendantProcessor extends ConversationProcessor<Map<String, Object>, Void> {
    private final AppLogger logger = new AppLogger(ChangeHeadPendantProcessor.class.getSimpleName());

    @Override
    public Void handle(Map<String, Object> data) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            String userid = (String) data.get("uid");
            // Read only inside the connected branch; a missing type fails the Integer unboxing,
            // and no try block in this method catches it.
            int pendantType = (Integer) data.get("type");
            Messages.UpdatePendantReq.Builder reqEntity = Messages.UpdatePendantReq.newBuilder();
            // The integer from the map must match a PendantType number.
            reqEntity.setPendantType(Messages.PendantType.valueOf(pendantType));
            reqEntity.setUserid(userid);
            String key = MessageType3.REQ_CHANGE_HEAD_PENDANT.getValue();
            sendRequest(key, reqEntity.build());
            // The entry uses the same request key that was just sent and keeps the original map as
            // its payload.
            TimerEntry timerEntry = new TimerEntry<>(key, 30, 30, 1, data);
            TimeoutChecker.getInstance().register("ChangeHeadPandentReq", timerEntry);
        } else {
            // The notice carries only the code, with no user id, unlike the friend handlers.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1042)));
        }
        return super.handle(data);
    }

    /**
     * 更换头像挂件，请求后回调
     *
     * @param data 请求数据
     */
    @Override
    public void onMessage(Map<String, Object> data) {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1042)));
        super.onMessage(data);
    }
}
