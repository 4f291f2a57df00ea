/*
 * Redirects a long press from the view it is attached to onto the holder's receiveTransLayout, so
 * both views share that layout's long-press handling.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;

class LabelLongClickListener implements View.OnLongClickListener {
    final MessageListAdapter.ViewHolder holder;

    LabelLongClickListener(MessageListAdapter messageListAdapter, MessageListAdapter.ViewHolder holder) {
        this.owner = messageListAdapter;
        this.holder = holder;
    }

    final MessageListAdapter owner;

    @Override
    public boolean onLongClick(View v) {
        holder.receiveTransLayout.performLongClick();
        // Returning true marks the press as consumed.
        return true;
    }
}
