/*
 * Sets the TextView to texts[msg.what]; TextCycleRunnable sends what values 0 to 3, so texts needs
 * at least four entries.
 */
package cn.pelmelix.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class TextCycleHandler extends Handler {

	final TextView textView;
	final String[] texts;

	TextCycleHandler(TextView textView, String[] texts) {
		this.textView = textView;
		this.texts = texts;
	}

	@Override
	public void handleMessage(Message msg) {
		this.textView.setText(texts[msg.what]);
		super.handleMessage(msg);
	}
	
}
