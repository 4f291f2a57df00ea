/*
 * Removes a header view from a CategoryEntryActivity's topListView, then restores the scroll by
 * putting the given position at the given pixel offset from the list top.
 */
package com.britevik.buyers.activity.search.category;

import android.view.View;

class HeaderRemoveRunnable implements Runnable {
    final CategoryEntryActivity activity;
    final View header;
    final int position;
    final int offset;

    HeaderRemoveRunnable(CategoryEntryActivity activity, View header, int position, int offset) {
        this.activity = activity;
        this.header = header;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        activity.topListView.removeHeaderView(header);
        // The selection is applied after the removal, so position is read against the list without
        // the header.
        activity.topListView.setSelectionFromTop(position, offset);
    }
}
