package cn.pelmelix.activity;

import android.widget.LinearLayout;

/**
 * Posted to the main thread by JsBridge.resize; it gives the WebView full width and a height that
 * wraps its content, so the view grows or shrinks to fit the page.
 */
class ResizeRunnable implements Runnable {

    final InternalBrowserActivity.JsBridge jsInterface;

    ResizeRunnable(InternalBrowserActivity.JsBridge jsBridge) {
        jsInterface = jsBridge;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        jsInterface.activity.webView.setLayoutParams(layoutParams);
    }
}
