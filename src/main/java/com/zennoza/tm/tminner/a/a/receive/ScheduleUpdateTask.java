/*
 * Runnable that applies a schedule change: when run, it updates the schedule info row for the
 * given id, date and time, then deletes that id's show-date entry for the same date. The values
 * are captured at construction and stay fixed.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.greendao.DBHelper;

class ScheduleUpdateTask implements Runnable {
	final ScheduleCanceledHandler owner;
	final String scheduleId,showDate,showTime;
	ScheduleUpdateTask(ScheduleCanceledHandler owner, String scheduleId, String showDate,String showTime) {
		this.owner = owner;
		this.scheduleId = scheduleId;
		this.showDate = showDate;
		this.showTime = showTime;
	}

	@Override
	public void run() {
		// The update runs before the delete, so the schedule info row is changed even if removing
		// the show-date entry then fails.
		DBHelper.getDefault().getScheduleInfoService()
				.UpdateSchedule(scheduleId, showDate, showTime);
		DBHelper.getDefault().getScheduleShowDateService()
				.deleteScheduleShowDateById(scheduleId,showDate);
	}
}
