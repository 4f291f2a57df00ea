/*
 * Starts a loop that cycles a TextView through texts, one every 400 ms, until stop(). The running
 * flag is static, so stop() ends every started loop after its next tick.
 */
package cn.pelmelix.utils;

import android.os.Handler;
import android.widget.TextView;

public class TextMarquee {
	
	private static boolean running = true;
	
	static boolean isRunning() {
		return running;
	}
	
	public static void stop() {
		running = false;
	}
	
	public static void start(TextView textView, String[] texts) {
		running = true;
		Handler handler = new TextCycleHandler(textView, texts);
		handler.post(new TextCycleRunnable(handler));
	}
	
	public static float measureTextWidth(TextView textView) {
		return textView.getPaint().measureText(textView.getText().toString());
	}
}
