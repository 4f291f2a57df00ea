package cn.pelmelix.adapter;

/**
 * Redraws the chat list (refreshDelayed posts it).
 */
class DelayedRefreshRunnable implements Runnable {
	final ChatMessageAdapter adapter;

	DelayedRefreshRunnable(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
