/*
 * Receives a Glide bitmap load for a message avatar and puts the result into the receiver or
 * sender head view of a row. The side is chosen by whether the adapter counts the message as the
 * user's own. On failure a default head image is shown instead.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.tm.support.mic.tmsupmicsdk.R;

class HeadImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Written into the head view's tag whether the load works or fails, so the row can tell which
     * image request last reached that view.
     */
    final String imageTag;
    final MessageInfo messageInfo;
    final MessageListAdapter.ViewHolder holder;

    HeadImageTarget(MessageListAdapter messageListAdapter, MessageInfo messageInfo, MessageListAdapter.ViewHolder holder, String imageTag) {
        this.owner = messageListAdapter;
        this.messageInfo = messageInfo;
        this.holder = holder;
        this.imageTag = imageTag;
    }

    final MessageListAdapter owner;

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (!owner.isSelfMessage(messageInfo)) {
            holder.receiverHead.setImageResource(R.drawable.tm_icon_default_head_img_new);
            holder.receiverHead.setTag(imageTag);
        } else {
            holder.senderHead.setTag(imageTag);
            holder.senderHead.setImageResource(R.drawable.tm_icon_default_head_img_new);
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Uses the same side choice as onLoadFailed: others' messages go to receiverHead, own
        // messages to senderHead.
        if (!owner.isSelfMessage(messageInfo)) {
            holder.receiverHead.setImageBitmap(resource);
            holder.receiverHead.setTag(imageTag);
        } else {
            holder.senderHead.setImageBitmap(resource);
            holder.senderHead.setTag(imageTag);
        }
    }
}
