package cn.pelmelix.adapter;

import android.view.View;

/**
 * Forwards a long click to the holder's sendAudioIcon.
 */
class ViewHolderLongClickForwarder implements View.OnLongClickListener {
    final ChatMessageAdapter.ViewHolder val$holder;
    final ChatMessageAdapter this$0;

    ViewHolderLongClickForwarder(final ChatMessageAdapter this$0,
                                 final ChatMessageAdapter.ViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$holder = val$holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.val$holder.sendAudioIcon.performLongClick();
        // false leaves the event unconsumed, so the view may still fire its click on release.
        return false;
    }
}
