/*
 * Sends a DeleteFriendReq for the given friend user id when the connection is up and the reconnect
 * has succeeded. Otherwise it posts a MessageModel on BizRxBus that carries the id and code 4003.
 * Build or send failures are printed and logged.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DeleteFriendRequest extends BaseHandler<String,Void>{
    private final AppLogger logger=new AppLogger(DeleteFriendRequest.class.getSimpleName());
    @Override
    public Void handle(String data) {
        boolean isCanSend=getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
        if(isCanSend){
           try {
               Messages.DeleteFriendReq.Builder deleteFriendReq = Messages.DeleteFriendReq.newBuilder();
               deleteFriendReq.setFriendUserId(data);
               String commandName = MessageType3.REQ_DELFRIEND.getValue();
               sendRequest(commandName, deleteFriendReq.build());
           }catch (Exception e){e.printStackTrace();logger.logException(e);}
        }else{
            // The notice carries the friend id together with code 4003. No timeout entry is
            // registered on either path.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(data,4003)));
        }
        return super.handle(data);
    }
}
