/*
 * RecyclerView holder for a header row; it looks up the header TextView once, at construction.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;

    public HeaderViewHolder(View view) {
        super(view);

        headerText = (TextView) view.findViewById(R.id.tv_header);
    }
}
