package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.network.codec.TMProtocol;

/**
 * Runs a receipt off the receiving thread (accepts, then onSuccess with the entry's param) and then
 * drops its timeout entry. The removal runs only after both return and is skipped if one throws.
 */
class ReceptDispatchTask implements Runnable {
    final ReceptNtyHandler owner;
    final BaseHandler processor;
    final TMProtocol protocol;
    final String key;

    ReceptDispatchTask(ReceptNtyHandler owner, BaseHandler processor, TMProtocol protocol, String key) {
        this.owner = owner;
        this.processor = processor;
        this.protocol = protocol;
        this.key = key;
    }

    @Override
    public void run() {
        TimerEntry entry = TimeoutChecker.getInstance().find(key);
        processor.accepts(protocol);
        if (entry != null) {
            processor.onSuccess(entry.param);
        }
        TimeoutChecker.getInstance().remove(key);
    }
}
