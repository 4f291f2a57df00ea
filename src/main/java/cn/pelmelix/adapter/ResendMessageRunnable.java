package cn.pelmelix.adapter;

import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMXyzMessage;

/**
 * When run, calls refreshItemView with WHAT_UPDATE_URL_TO_GOODS_INFO for one message, as the
 * handler's case for that code does.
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
        this.adapter.refreshItemView(this.message, TMConstants.WHAT_UPDATE_URL_TO_GOODS_INFO, null, 0);
    }
}
