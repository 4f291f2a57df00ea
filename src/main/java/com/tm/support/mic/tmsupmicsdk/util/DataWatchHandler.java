/*
 * Turns queued messages into observer notifications on the owning DataWatcher, running on the
 * looper it is built with, which is the main looper when DataWatcher builds it. Each message code
 * pairs with one payload type: 104 carries an ObserverMessage, 103 a MessageInfo, and 105 and 106
 * a MsgListPos. The cast in each case assumes the sender attached the matching type.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.tm.support.mic.tmsupmicsdk.bean.MsgListPos;
import com.tm.support.mic.tmsupmicsdk.bean.ObserverMessage;

class DataWatchHandler extends Handler {

    /**
     * The watcher whose notify methods receive each message; it also supplies the logger and the
     * current user id.
     */
    final DataWatcher owner;

    DataWatchHandler(DataWatcher owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what){
            case 104: {
                ObserverMessage message = (ObserverMessage) msg.obj;
                this.owner.log.infoMessage("taskId：" + message.getMsg().getSendStatus() + "msgid:" + message.getMsg().getMessage());
                this.owner.notifyObserver(message);
                break;
            }
            case 103: {
                MessageInfo msgInfo = (MessageInfo) msg.obj;
                this.owner.log.infoMessage("DataWatch仍上来message：" + msgInfo.getMessage() + "msgid:" + msgInfo.getSvrMsgId());
                // The user id is read when the message is handled on this thread, not when it was
                // posted.
                this.owner.notifyMessageChanged(msgInfo, this.owner.getCurrentUserId());
                break;
            }
            case 105:{
                MsgListPos pos = (MsgListPos) msg.obj;
                this.owner.notifyListPos(pos);
                break;
            }
            case 106: {
                MsgListPos pos = (MsgListPos) msg.obj;
                this.owner.notifyPosUpdate(pos);
                break;
            }
            // Unknown codes are dropped without notifying anyone.
            default:
                break;

        }

    }
}
