/*
 * Holds a data-bound friend row for a RecyclerView. bind pushes a FriendInfoVM into the binding
 * and flushes it at once, then returns the holder for chaining.
 */
package com.tm.support.mic.tmsupmicsdk.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.FriendChildItemBinding;

public class FriendInfoViewHolder extends RecyclerView.ViewHolder {

    private final FriendChildItemBinding binding;

    public FriendInfoViewHolder(FriendChildItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public FriendInfoViewHolder bind(FriendInfoVM friendInfoVM){
        binding.setFriendInfo(friendInfoVM);
        // Applies the binding immediately instead of waiting for the next frame, so the row is
        // current before it is drawn.
        binding.executePendingBindings();
        return this;
    }
}
