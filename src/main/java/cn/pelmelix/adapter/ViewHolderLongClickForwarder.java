/*
 * Forwards a long press on a row view to the holder's sendAudioIcon.
 */
package cn.pelmelix.adapter;

import android.view.View;

class ViewHolderLongClickForwarder implements View.OnLongClickListener {
    final ChatMessageAdapter.ViewHolder holder;
    final ChatMessageAdapter adapter;

    ViewHolderLongClickForwarder(final ChatMessageAdapter adapter,
                                 final ChatMessageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.holder.sendAudioIcon.performLongClick();
        // Returns false, so the long press counts as unhandled here, whatever the icon did.
        return false;
    }
}
