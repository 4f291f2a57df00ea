/*
 * Deletes a recent conversation, choosing the path by its contact type. Contact and verification
 * conversations are removed locally from the database and from the in-memory
 * AllConversationInfoModel, and the updated model is then pushed through midBizNotice when one is
 * set. Every other type becomes a DeleteRecentContactReq sent to the server. Exceptions are
 * printed and logged rather than thrown.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

public class DeleteConversationRequest extends BaseHandler<Conversation,Void>{
    private final AppLogger logger=new AppLogger(DeleteConversationRequest.class.getSimpleName());
    @Override
    public Void handle(Conversation data) {
        try {
            if (data.getRecentContactType() == AppConfig.CONTACT_TYPE) {
                // The row is looked up by the current user, the recent id and the contact type.
                // When no row is found, nothing is deleted or posted.
                Conversation conversation = DBHelper.getDefault().getConversationService().isExitChatContact(getSelfUserId(),data.getRecentId(),AppConfig.CONTACT_TYPE);
                if (StringUtils2.isNotNull(conversation)) {
                    DBHelper.getDefault().getConversationService().deleteOne(conversation);
                    AllConversationInfoModel model= MTCoreData.getDefault().getAllConversationInfoModel();
                    model.deleteConversionModel(data.getRecentId(),AppConfig.CONTACT_TYPE);
                    if(midBizNotice!=null){
                        midBizNotice.onPostAllConversions(model);
                    }
                }
            } else if (data.getRecentContactType() == AppConfig.VERIFICATION_CONTACT_TYPE) {
                // This lookup is keyed by the user id and the type alone. The recent id is used
                // only to update the in-memory model.
                Conversation conversation = getConversationService().isExitVerilicationContact(getSelfUserId(),AppConfig.VERIFICATION_CONTACT_TYPE);
                DBHelper.getDefault().getConversationService().deleteOne(conversation);
                AllConversationInfoModel model = MTCoreData.getDefault().getAllConversationInfoModel();
                model.deleteConversionModel(data.getRecentId(), AppConfig.VERIFICATION_CONTACT_TYPE);
                if(midBizNotice!=null){
                    midBizNotice.onPostAllConversions(model);
                }
            } else {
                Messages.DeleteRecentContactReq.Builder builder = Messages.DeleteRecentContactReq.newBuilder();
                builder.setRecentId(data.getRecentId());
                // The int contact type is mapped straight to the protobuf enum. An undefined
                // number makes valueOf return null, and the setter then throws, which the catch
                // logs without sending.
                builder.setRecentContactType(Messages.RecentContactType.valueOf(data.getRecentContactType()));
                sendRequest(MessageType3.REQ_DELETEConverstaion.getValue(), builder.build());
            }
        }catch (Exception e){e.printStackTrace();logger.logException(e);}
        return super.handle(data);
    }

    @Override
    public boolean accepts(TMProtocol request) {
        return super.accepts(request);
    }


}
