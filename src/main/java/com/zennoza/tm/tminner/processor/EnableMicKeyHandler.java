/*
 * Handles the reply to a mic key request. The pending "EnableMicKeyReq" timeout entry is cleared
 * and the body is parsed. A map is then posted as a 1047 notice: it always holds the numeric
 * status, and holds the token and activation code only when they are non-empty.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 申请 micKey
 */
public class EnableMicKeyHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(EnableMicKeyHandler.class.getSimpleName());

    @Override
    public void onProtocol(final TMProtocol tmProtocol) throws Throwable {
        try {
            // Cleared before parsing, so the request stops being tracked as pending even if the
            // body fails to decode.
            TimeoutChecker.getInstance().remove("EnableMicKeyReq");
            Messages.EnableMicKeyRsp response = Messages.EnableMicKeyRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), response);
            int status = response.getStatus().getNumber();
            Map<String, Object> map = new HashMap<>();
            // Empty values are left out rather than stored as empty strings, so listeners must
            // check whether "micKeyToken" and "activationCode" are present.
            if (StringUtils2.isNotEmpty(response.getToken())) {
                map.put("micKeyToken", response.getToken());
            }
            if (StringUtils2.isNotEmpty(response.getActivationCode())) {
                map.put("activationCode", response.getActivationCode());
            }
            // The status is the protobuf enum's numeric value, not its name.
            map.put("status", status);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1047, map)));
        } catch (Exception e) {
            // Failures are only printed; no notice is posted.
            e.printStackTrace();
        }
    }
}
