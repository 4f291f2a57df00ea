/*
 * Entry point for loading more history in one chat: a non-null LoadMessage is queued to CmdWorker
 * as a LoadMessageTask, and super.handle is called and returned in every case.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;

/**
 * 某个聊天窗口中聊天消息的异步加载操作的总入口
 */
public class LoadMessageHandler extends BaseHandler<LoadMessage, Void> {

    @Override
    public Void handle(LoadMessage loadMessage) {
        if (loadMessage != null) {
            CmdWorker.runAsync(new LoadMessageTask(this, loadMessage));
        }
        return super.handle(loadMessage);
    }
}
