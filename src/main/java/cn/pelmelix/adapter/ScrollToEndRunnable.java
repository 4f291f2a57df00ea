/*
 * Selects the list position equal to its row count, read when run, so rows added since posting are
 * counted.
 */
package cn.pelmelix.adapter;

class ScrollToEndRunnable implements Runnable {
    final ChatMessageAdapter adapter;

    ScrollToEndRunnable(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.listView.setSelection(this.adapter.listView.getCount());
    }
}
