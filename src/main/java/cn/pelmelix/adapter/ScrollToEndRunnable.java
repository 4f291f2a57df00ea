package cn.pelmelix.adapter;

class ScrollToEndRunnable implements Runnable {
    final ChatMessageAdapter this$0;

    ScrollToEndRunnable(final ChatMessageAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // Scrolls to the end by selecting the item count.
        this.this$0.listView.setSelection(this.this$0.listView.getCount());
    }
}
