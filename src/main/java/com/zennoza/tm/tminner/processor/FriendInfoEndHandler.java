/*
 * Handles the end-of-friend-info marker. The response timestamp starts a FriendCleanupTask in the
 * background, and, when loadContactMode is off, a recent-contacts request is dispatched for the
 * current user straight after.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * Processer for FriendInfoEndHandler
 * 
 * <pre>
 * 查询后台好友属性结束标记
 * </pre>
 */
public class FriendInfoEndHandler extends BaseHandler {
    
    final AppLogger logger = new AppLogger(FriendInfoEndHandler.class.getSimpleName());

    /**
     * 异步执行好友清理任务
     *
     * @param timestamp 最新同步时间点
     */
    private void syncFriendsSince(long timestamp) {
        // CmdWorker.runAsync queues the cleanup task, so onProtocol continues without waiting for
        // it.
        CmdWorker.runAsync(new FriendCleanupTask(this, timestamp));
    }
    
    
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.FriendInfoEndRsp response = 
                    Messages.FriendInfoEndRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), response);
            syncFriendsSince(response.getTimestamp());
            boolean loadContactMode = MTDtManager.getDefault().getSdkConfig().loadContactMode;
            // The recent-contacts request is sent right after the cleanup task is queued, not
            // after the task finishes.
            if(!loadContactMode){
            	BaseHandler recentContactsHandler = (BaseHandler) MessageType3.REQ_RecentContacts.getHandler();
            	CmdWorker.dispatchToHandler(recentContactsHandler, this.getSelfUserId());
            }
            
        }catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
