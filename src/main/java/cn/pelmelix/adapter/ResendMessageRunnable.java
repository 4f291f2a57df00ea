package cn.pelmelix.adapter;

import cn.pelmelix.model.TMXyzMessage;

/**
 * When run, calls access$4200 with code 114 for one message, as handler case 114 does.
 */
class ResendMessageRunnable implements Runnable {
    final TMXyzMessage message;
    final ChatMessageAdapter adapter;

    ResendMessageRunnable(final ChatMessageAdapter adapter,
                          final TMXyzMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        this.adapter.refreshItemView(this.message, 114, null, 0);
    }
}
