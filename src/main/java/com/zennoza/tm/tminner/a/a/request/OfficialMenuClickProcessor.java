/*
 * Reports a click on an official account menu. It sends OfficialMenuClickReq with the official and
 * menu ids, with no connection check. It then registers a TimerEntry holding the click data with
 * TimeoutChecker under one fixed name. onMessage posts a notice with code 715 for the official id
 * after the base handling.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.OfficialMenuClickReqData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class OfficialMenuClickProcessor extends BaseHandler<OfficialMenuClickReqData, Void> {

    @Override
    public Void handle(OfficialMenuClickReqData data) {
        Messages.OfficialMenuClickReq.Builder builder = Messages.OfficialMenuClickReq.newBuilder();
        builder.setOfficialId(data.getOfficialId());
        builder.setMenuId(data.getMenuId());
        sendRequest(MessageType3.REQ_OFFICIAL_MENU_CLICK.getValue(), builder.build());
        //添加到监听队列
        TimerEntry timerEntry = new TimerEntry<>(MessageType3.REQ_OFFICIAL_MENU_CLICK.getValue(), 30, 5, 1, data);
        TimeoutChecker.getInstance().register("OfficialMenuClickReq", timerEntry);
        return super.handle(data);
    }

    @Override
    public void onMessage(OfficialMenuClickReqData data) {
        super.onMessage(data);
        // The notice is keyed by the official id, not the menu id.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(data.getOfficialId(), 715)));
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        return super.accepts(protocol);
    }
}
