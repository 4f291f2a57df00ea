/*
 * A TimerTask that checks ServiceLeaveHandler.serviceLeft on each tick and counts its runs. Once
 * it has run more than 12 times, it cancels its timer and asks the handler to post the offline
 * notice.
 */
package com.prirator.tm.android.service.message.handler;

import java.util.Timer;
import java.util.TimerTask;

class ReconnectTimeoutTask extends TimerTask {

	final OutlineTask owner;

	final Timer timer;

	int attempts = 0;

	ReconnectTimeoutTask(OutlineTask owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}

	@Override
	public void run() {
		// 客服已恢复，停止计时
		if (ServiceLeaveHandler.serviceLeft == false) {
			this.timer.cancel();
			this.timer.purge();
		}

		// 超过 12 次仍未恢复，提示客服离线
		if (this.attempts > 12) {
			this.timer.cancel();
			this.timer.purge();

			this.owner.handler.notifyOutline(this.owner.prompt);
		}
		
		this.attempts++;
	}
}
