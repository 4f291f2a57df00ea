package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

public class MicKeyQrCodeProcessor extends BaseHandler {

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {
        try {
            // Removed before parsing, so a malformed response still cancels the timeout.
            TimeoutChecker.getInstance().remove("MicKeyQrCodeReq");
            Messages.MicKeyQrCodeRsp rsp = Messages.MicKeyQrCodeRsp.parseFrom(p.getBody());
            logHead(p.getHead(), rsp);
            int status = rsp.getStatus().getNumber();
            String qrCodeUrl = rsp.getMicKeyQrCode();
            // Notice 913 carries "status" as the enum number and "micKeyQrCode" as the string from
            // the response.
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            map.put("micKeyQrCode", qrCodeUrl);
            BizMtNotice<MessageModel> e = new BizMtNotice<MessageModel>(MessageType2.UNKNOWN, new MessageModel(913, map));
            BizRxBus.getDefault().post(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
