/*
 * Sends indexes 0, 1, 2, 3 in a loop to the handler, reposting itself every 400 ms while
 * TextMarquee.isRunning() returns true.
 */
package cn.pelmelix.utils;

import android.os.Handler;

final class TextCycleRunnable implements Runnable {

	final Handler handler;
	int index;

	TextCycleRunnable(Handler handler) {
		this.handler = handler;
		this.index = 0;
	}

	@Override
	public void run() {
		if (this.index > 3) {
			this.index = 0;
		}
		this.handler.sendEmptyMessage(this.index++);

		if (TextMarquee.isRunning()) {
			this.handler.postDelayed(this, 400);
		}
	}
}
