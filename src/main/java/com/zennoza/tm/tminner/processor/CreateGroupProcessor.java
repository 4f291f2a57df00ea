/*
 * Handles a create-group response by running the ConversationProcessor handling first, then
 * parsing the body and saving the header's client sequence id under the "creategroupid"
 * preference. There is no try block, so a parse failure propagates out of onProtocol and the id is
 * not saved.
 */
package com.zennoza.tm.tminner.processor;

import android.content.Context;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class CreateGroupProcessor extends ConversationProcessor {

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {
        super.onProtocol(p);
        Messages.CreateGroupRsp rsp = Messages.CreateGroupRsp.parseFrom(p.getBody());
        Messages.GroupOptionCode code =  rsp.getCode();
        if(code == Messages.GroupOptionCode.SUCCESS){
        }
        Context context = MTSDKCore.getDefault().getAppContext();
        PreferenceUtil.putInt(context, "creategroupid", p.getHead().getCliSeqId());
    }
}
