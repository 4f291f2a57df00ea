package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Supplies header ids and header views to StickyHeaderDecoration. Items next to each other that
 * share an id share one header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Header id of items that have no header
     */
    long NO_ID = -1;

    long getHeaderId(int position);

    T createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(T viewholder, int position);
}
