/*
 * Matches a server receipt to a pending request. The client sequence id in the receipt header is
 * turned into a TimeoutChecker key. When an entry is found under that key, the entry's handler
 * gets the receipt on a CmdWorker thread through ReceptDispatchTask, which also removes the entry.
 * A receipt with no pending entry is only logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 接收回执，分发回执处理结果
 */
public class ReceptNtyHandler extends BaseHandler<Void, Void> {
    private final AppLogger logger = new AppLogger(ReceptNtyHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            logger.infoMessage("ReceptNty Head: " +tmProtocol.getHead().toString());
            Messages.ReceptNty rcvNty = Messages.ReceptNty.parseFrom(tmProtocol.getBody());
            logger.infoMessage("ReceptNty body: " + rcvNty.toString());

            // The key comes from the header's client sequence id, not from the body.
            String key = RequestIdUtil.fromSeqId(tmProtocol.getHead().getCliSeqId());
            TimerEntry timerEntry = TimeoutChecker.getInstance().find(key);
            // ReceptDispatchTask looks the entry up again when it runs. If the entry was removed
            // in between, accepts still runs but onSuccess is skipped.
            if (StringUtils2.isNotNull(timerEntry)) {
                // The entry names the handler of the originating request, which takes the receipt.
                BaseHandler processor = (BaseHandler) timerEntry.getHandler();
                /**
                 * 异步交给对应的处理器处理回执，随后移除超时检查
                 */
                 CmdWorker.runAsync(new ReceptDispatchTask(this, processor, tmProtocol, key));
            }
        } catch (Exception e) {
            logger.errorMessage(e.getMessage());
        }
    }
}
