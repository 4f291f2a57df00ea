package cn.pelmelix.adapter;

import cn.pelmelix.model.TMXyzMessage;

/**
 * When run, calls access$4200 with code 114 for one message, as handler case 114 does.
 */
class ResendMessageRunnable implements Runnable {
    final TMXyzMessage val$message;
    final ChatMessageAdapter this$0;

    ResendMessageRunnable(final ChatMessageAdapter this$0,
                          final TMXyzMessage val$message) {
        this.this$0 = this$0;
        this.val$message = val$message;
    }

    @Override
    public void run() {
        this.this$0.refreshItemView(this.val$message, 114, null, 0);
    }
}
