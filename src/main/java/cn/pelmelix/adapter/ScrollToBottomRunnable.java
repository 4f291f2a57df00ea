package cn.pelmelix.adapter;

/**
 * Second scroll posted by handler case 126, 200 ms after the first.
 */
class ScrollToBottomRunnable implements Runnable {
    final ChatMessageHandler this$1;

    ScrollToBottomRunnable(final ChatMessageHandler this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.listView.setSelection(this.this$1.this$0.listView.getCount() - 1);
    }
}
