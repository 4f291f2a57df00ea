/*
 * Runnable that saves the personal-message offline timestamp. Contact and user are both the
 * owner's own user id, and type 10100L sets it apart from group records. Errors are printed and
 * logged through the owner's logger, never rethrown.
 */
package com.zennoza.tm.tminner.processor;

import greendao.gen.LastTimestamp;

class SaveTimestampTask implements Runnable {
    final PersonMessageFetchProcessor owner;
    final long timestamp;

    SaveTimestampTask(PersonMessageFetchProcessor owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        try {
            // 存储个人离线时间戳
            LastTimestamp lastTimestamp = new LastTimestamp();
            lastTimestamp.setContactId(owner.getSelfUserId());
            lastTimestamp.setTimestamp(timestamp);
            lastTimestamp.setUserId(owner.getSelfUserId());
            lastTimestamp.setType(10100L);
            owner.getLastTimestampService().addOrUpdate(lastTimestamp);
        } catch (Throwable e) {
            e.printStackTrace();
            owner.logger.logThrowable(e);
        }
    }
}
