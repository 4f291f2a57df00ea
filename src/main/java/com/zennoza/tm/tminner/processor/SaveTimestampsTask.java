/*
 * Writes the timestamps collected by LastChatTimeProcessor through the owner's last-timestamp
 * service, one addOrUpdate per row, and then adds one more row.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.util2.NtpSyncManager;

import greendao.gen.LastTimestamp;

import java.util.Iterator;
import java.util.List;

/**
 * 保存时间戳任务
 *
 */
class SaveTimestampsTask implements Runnable {
    final LastChatTimeProcessor owner;
    final List timestamps;

    SaveTimestampsTask(LastChatTimeProcessor owner, List timestamps) {
        this.owner = owner;
        this.timestamps = timestamps;
    }

    @Override
    public void run() {
        Iterator iterator = timestamps.iterator();

        while (iterator.hasNext()) {
            LastTimestamp timestamp = (LastTimestamp) iterator.next();
            owner.getLastTimestampService().addOrUpdate(timestamp);
        }

        // The extra row has type 10007, the current user id and NTP-synced time, with no contact
        // id set, and is written after every reply row.
        LastTimestamp timestamp = new LastTimestamp();
        timestamp.setType(10007l);
        timestamp.setUserId(owner.getSelfUserId());
        timestamp.setTimestamp(NtpSyncManager.getNtpTime());
        owner.getLastTimestampService().addOrUpdate(timestamp);
    }
}
