/*
 * Stores one type 10105 last-timestamp record keyed to the current user, with the timestamp given
 * at construction.
 */
package com.zennoza.tm.tminner.processor;

import greendao.gen.LastTimestamp;

class TimestampUpdateTask implements Runnable {

    final DeviceMessageHandler2 owner;
    final long timestamp;

    TimestampUpdateTask(DeviceMessageHandler2 owner, long l) {
        this.owner = owner;
        this.timestamp = l;
    }

    @Override
    public void run() {
        try {
            LastTimestamp lastTimestamp = new LastTimestamp();
            // The current user id serves as both contact id and user id; any failure is logged and
            // not rethrown.
            lastTimestamp.setContactId(owner.getSelfUserId());
            lastTimestamp.setTimestamp(timestamp);
            lastTimestamp.setUserId(owner.getSelfUserId());
            lastTimestamp.setType(10105L);
            owner.getLastTimestampService().addOrUpdate(lastTimestamp);
        } catch (Throwable e) {
            e.printStackTrace();
            owner.logger.logThrowable(e);
        }
    }

}
