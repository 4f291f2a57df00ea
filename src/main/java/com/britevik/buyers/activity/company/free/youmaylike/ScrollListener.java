/*
 * On every scroll, tells the fragment's ContentStateListener whether the list can still scroll up.
 * Nothing is reported until setListener has supplied a listener.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final YouMayLikeFragment owner;

    ScrollListener(final YouMayLikeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (owner.callback != null) {
            owner.callback.onStateChanged(owner.canScrollUp());
        }
    }
}
