package cn.pelmelix.adapter;

/**
 * Second scroll posted by handler case WHAT_LV_KEEP_NORMAL, 500 ms after the first.
 */
class ScrollToBottomDelayedRunnable implements Runnable {
    final ChatMessageHandler handler;

    ScrollToBottomDelayedRunnable(final ChatMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.adapter.listView.setSelection(this.handler.adapter.listView.getCount() - 1);
    }
}
