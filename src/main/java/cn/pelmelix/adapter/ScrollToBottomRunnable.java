package cn.pelmelix.adapter;

/**
 * Second scroll posted by handler case WHAT_LV_SCROLL_TO_BOTTOM, 200 ms after the first.
 */
class ScrollToBottomRunnable implements Runnable {
    final ChatMessageHandler handler;

    ScrollToBottomRunnable(final ChatMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.adapter.listView.setSelection(this.handler.adapter.listView.getCount() - 1);
    }
}
