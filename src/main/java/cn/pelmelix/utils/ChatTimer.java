/*
 * Counts a chat session down from 900 seconds on the main looper: each CountdownRunnable pass
 * takes one second off a static counter, asks the handler to show MSG_REMINDER when 300 seconds
 * remain, and reposts itself one second later until zero, then calls onTimeout.
 */
package cn.pelmelix.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 倒计时工具.
 */
public class ChatTimer {
	/**
	 * create returns null only when this is false.
	 */
	public static final boolean ENABLED = true;
	private static final String TAG = "l";
	/** 倒计时总时间 */
	private static final long COUNTDOWN_SECONDS = 15 * 60;
	/** 开始警告时间 */
	public static final long WARN_SECONDS = 5 * 60;
	/** 时间间隔，每一秒做一个单位 */
	private static final long TICK_MILLIS = 1000L;
	public static final int MSG_TYPE_ONE = 1;
	public static final int MSG_TYPE_TWO = 2;
	/** 会话关闭 */
	public static final int MSG_SESSION_CLOSE = 3;
	public static final int MSG_REMINDER = 4;
	/**
	 * Static, so it is shared by every ChatTimer; it is reset when a new one is created.
	 */
	private static long remainingSeconds = COUNTDOWN_SECONDS;
	private boolean running;
	private Runnable task;
	private Handler handler = new ChatTimerHandler(this, Looper.getMainLooper());

	/**
	 * The counter is shared, so creating any instance sends a countdown already in progress back
	 * to 900.
	 */
	private ChatTimer() {
		remainingSeconds = COUNTDOWN_SECONDS;
	}

	/**
	 * 创建.
	 *
	 * @return 要是没创建成功，会返回null.
	 */
	public static ChatTimer create() {
		if (!ENABLED) {
			return null;
		}

		return new ChatTimer();
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onTimeout() {
	}

	static class CountdownRunnable implements Runnable {

		WeakReference<ChatTimer> ownerRef;

		CountdownRunnable(ChatTimer owner) {
			this.ownerRef = new WeakReference<>(owner);
		}

		@Override
		public void run() {
			// The owner is held weakly, so once the timer has been collected the chain ends: this
			// pass returns without reposting.
			ChatTimer owner = ownerRef.get();
			if (owner == null) {
				return;
			}
			remainingSeconds -= 1;
			// Exact equality makes the reminder fire once, on the pass that takes the counter from
			// 301 to 300.
			if (remainingSeconds == WARN_SECONDS) { // 剩余5分钟时发出提醒
				owner.handler.sendEmptyMessage(MSG_REMINDER);
			}

			// Starting from 900, the reminder comes on the 600th pass and onTimeout on the 900th,
			// when the counter hits 0 and nothing is reposted.
			if (remainingSeconds > 0) {
				owner.handler.postDelayed(this, TICK_MILLIS);
				return;
			}

			owner.onTimeout();
		}
	}
}
