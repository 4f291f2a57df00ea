/*
 * Decodes a pull-log system notice and posts its log id, wrapped in a Notice, on the event bus as
 * an UNKNOWN-type event.
 */
package com.zennoza.tm.tminner.sync.notice;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.sys.Notice;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class PullLogNoticeHandler extends BaseHandler {
    private final AppLogger logger = new AppLogger(PullLogNoticeHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.PullLogSysNty nty = Messages.PullLogSysNty.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), nty);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new Notice(nty.getLogId())));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
