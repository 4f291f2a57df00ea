/*
 * Entry point for searching one chat's messages by time range: a non-null LoadSearchMessage is
 * queued to CmdWorker as a SearchMessageTask, and super.handle is called and returned whether or
 * not a task was queued.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadSearchMessage;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;

/**
 * 搜索某个聊天窗口中聊天消息的异步加载操作的总入口
 *
 * @see SearchMessageTask
 */
public class SearchMessageHandler extends BaseHandler<LoadSearchMessage, Void> {

    /**
     * @param loadSearchMessage 加载搜索聊天记录的消息传送对象
     */
    @Override
    public Void handle(LoadSearchMessage loadSearchMessage) {
        if (loadSearchMessage != null) {
            CmdWorker.runAsync(new SearchMessageTask(this, loadSearchMessage));
        }
        return super.handle(loadSearchMessage);
    }
}
