/*
 * Writes a LastTimestamp record for the current user on a worker thread, with that user as both
 * owner and contact and the type fixed at 10103.
 */
package com.zennoza.tm.tminner.processor;

import greendao.gen.LastTimestamp;

class LastTimestampUpdater implements Runnable {

    final ScheduleRspProcessor owner;

    final long timestamp;

    LastTimestampUpdater(ScheduleRspProcessor process, long time) {
        this.owner = process;
        this.timestamp = time;
    }

    @Override
    public void run() {
        try {
            LastTimestamp lastTimestamp = new LastTimestamp();
            lastTimestamp.setContactId(owner.getSelfUserId());
            lastTimestamp.setTimestamp(timestamp);
            lastTimestamp.setUserId(owner.getSelfUserId());
            lastTimestamp.setType(10103L);
            owner.getLastTimestampService().addOrUpdate(lastTimestamp);
        } catch (Throwable e) {
            // Any Throwable is caught and logged through the owning processor's logger, so a
            // failed write does not escape run.
            e.printStackTrace();
            owner.logger.logThrowable(e);
        }
    }
}
