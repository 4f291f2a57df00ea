/*
 * Turns one friend-attribute response into a Friend record. The domain is taken from the protocol
 * head and the owner is set to the current user. The in-memory detail in MTDtManager is updated
 * first, and saveFriend then persists the record.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;

/**
 * Processer for FriendInfoHandler
 * <pre>
 * 查询后台好友属性
 * </pre>
 */
public class FriendInfoHandler extends BaseHandler {

    
    private final AppLogger logger = new AppLogger(FriendInfoHandler.class.getSimpleName());
    
    /**
     * 保存好友属性
     *
     * @param friend
     */
    protected void saveFriend(Friend friend){
        // The method is protected, so subclasses can override how the friend is stored.
        getFriendService().addOrUpdate(friend);
    }
    
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.FriendInfoRsp response = Messages.FriendInfoRsp.parseFrom(protocol.getBody());
            Friend friend = new Friend();
            // FriendInfoRsp:好友属性查询的响应消息
            MessageConverter.fillFriend(friend, response);
            // The domain is read from the protocol header rather than the response body.
            friend.setDomain(protocol.getHead().getDomainName());
            friend.setUserId(getSelfUserId());
            MTDtManager.getDefault().addOrUpdateFriendDetail(friend);
            saveFriend(friend);
        }catch (Exception e) {
            // On a failure the exception is only logged, and no notice is posted.
            logger.logException(e);
        }
    }
}
