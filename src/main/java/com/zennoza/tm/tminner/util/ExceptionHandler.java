/*
 * Turns TmException failures into notices: each handler logs its own name and posts a BizMtNotice
 * of type UNKNOWN on the shared BizRxBus, carrying a MessageModel with a fixed code for that case.
 */
package com.zennoza.tm.tminner.util;

import android.util.Log;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;

public class ExceptionHandler {
    /**
     * Subscribers tell the three cases apart only by the MessageModel code, which here is 1046.
     */
    public static void dealWithDataEmpty(TmException tme) {
        Log.e("ExceptionHandler", "dealWithByDataEmpty");
        BizRxBus.getDefault()
                .post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1046)));
    }

    public static void dealWithHMException(TmException e) {
        Log.e("ExceptionHandler", "dealWithByHMException");
        BizRxBus.getDefault()
                .post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1043)));
    }

    public static void dealWithChatlistDataEmpty(TmException e) {
        Log.e("ExceptionHandler", "dealWithChatlistByDataEmpty");
BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1048)));
    }

}
