/*
 * Supplies a footer cell: it inflates item_special_bottom, binds nothing from its String item, and
 * asks for the widest possible span.
 */
package com.britevik.buyers.activity.special.home;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;
import com.senierr.adapter.internal.ViewHolder;
import com.senierr.adapter.internal.ViewHolderWrapper;

public class BottomFooterAdapter extends ViewHolderWrapper<String> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return ViewHolder.create(viewGroup, R.layout.item_special_bottom);
    }

    @Override
    public int getSpanSize(String item) {
        // Integer.MAX_VALUE is more columns than any grid has, so the footer requests a whole row.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {

    }
}
