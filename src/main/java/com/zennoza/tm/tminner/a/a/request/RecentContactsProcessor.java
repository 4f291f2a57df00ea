/*
 * Requests the recent contacts list with a contact type bit mask built from SdkConfig flags. The
 * request is sent with a TimerEntry that carries the caller's callback name. handle returns null
 * without calling the base handle.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class RecentContactsProcessor extends BaseHandler<String, Void> {
    @Override
    public Void handle(String callbackName) {

        requestRecentContacts(callbackName);
        return null;
    }


    /**
     * 请求最近联系人列表
     */
    private void requestRecentContacts(String callbackName) {
        Messages.RecentContactsReq.Builder builder = Messages.RecentContactsReq.newBuilder();
        // Always 0, unlike the official account list request, which sends a stored timestamp.
        builder.setTimestamp(0);
        SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();
        // Bit 1 is always set. For example, with only flags 4 and 8 enabled the mask is 1|4|8 =
        // 13, and with all three enabled it is 3|4|8 = 15.
        int type = 1;
        if (sdkConfig.enableContactType2) {
            //加入3的值（1|2）
            type = 3;
        }
        if (sdkConfig.enableContactType4) {
            //加入4
            type |= 4;
        }
        if (sdkConfig.enableContactType8) {
            //加入8
            type |= 8;
        }

        builder.setContactTypes(type);

        String key = MessageType3.REQ_RecentContacts.getValue();
        sendRequest(key, builder.build(), new TimerEntry(key, callbackName));
    }
}
