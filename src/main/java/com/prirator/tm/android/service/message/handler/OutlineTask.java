/*
 * A Runnable that ServiceLeaveHandler starts on its own thread. It keeps the handler and the
 * prompt, and starts a Timer that runs ReconnectTimeoutTask at once and then every 5 seconds.
 */
package com.prirator.tm.android.service.message.handler;

import java.util.Timer;

class OutlineTask implements Runnable {

	final ServiceLeaveHandler handler;

	final String prompt;

	OutlineTask(ServiceLeaveHandler handler, String prompt) {
		this.handler = handler;
		this.prompt = prompt;
	}

	@Override
	public void run() {
		Timer timer = new Timer();
		timer.schedule(new ReconnectTimeoutTask(this, timer), 0, 5 * 1000);
	}

}
