/*
 * Reacts to load-status callbacks for one image message by showing or hiding a companion image
 * view and setting its click handling. The branch depends on isSelf and mode. For others' messages
 * the view is hidden while loading and once loaded, and is shown with a reload listener after a
 * failure. For own messages, mode 1 shows a reload listener only on failure, mode -1 always hides
 * the view, and other modes keep it visible with the adapter's listener. On success, photoView
 * gets the message id, optional text and url as tags, plus the adapter's click listener.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

class MediaItemBinder implements StatusListener {
    final int position;
    final ImageView imageView;
    final boolean isSelf;
    final MImageView photoView;
    final int mode;
    final MessageInfo messageInfo;

    MediaItemBinder(MessageListAdapter owner, boolean isSelf, ImageView imageView, MImageView photoView, MessageInfo messageInfo, int mode, int position) {
        this.owner = owner;
        this.isSelf = isSelf;
        this.imageView = imageView;
        this.photoView = photoView;
        this.messageInfo = messageInfo;
        this.mode = mode;
        this.position = position;
    }

    final MessageListAdapter owner;

    @Override
    public void onLoading(int taskId) {
        if (!isSelf) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(int taskId) {
        if (!isSelf) {
            // The tag must hold an Integer here. Example: if this binder is for row 5 but the view
            // is now tagged 7, the view was reused for another row, so it is hidden, made
            // unclickable, and the method returns before photoView is touched.
            int tag = (int) imageView.getTag();
            if (position != tag) {
                imageView.setVisibility(View.GONE);
                imageView.setOnClickListener(null);
                return;
            } else {
                imageView.setVisibility(View.VISIBLE);
                // taskId, not position, is what the new listener will reload.
                imageView.setOnClickListener(new ImageClickListener(this, taskId));
            }
        } else if (mode == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new ImageLastClickListener(this, taskId));
        } else if (mode == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(owner.clickListener);
            imageView.setTag(messageInfo);
        }
        // Photo clicks are cleared on every failed load; only onLoaded sets them again.
        photoView.setOnClickListener(null);
    }

    @Override
    public void onLoaded(int taskId, String url) {
        photoView.setTag(R.id.tm_file_msg_id, messageInfo.getSvrMsgId());
        // Only the first multimedia entry is read; the chain needs the meta, custom meta and a
        // non-empty media list to be present.
        if (StringUtils2.isNotEmpty(messageInfo.getMsgMeta().getCustomMeta().getMultiMedias().get(0).getEmText())) {
            photoView.setTag(R.id.tm_xinyizhan_image, messageInfo.getMsgMeta().getCustomMeta().getMultiMedias().get(0).getEmText());
        }
        if (!isSelf) {
            imageView.setVisibility(View.GONE);
        } else if (mode == 1) {
            imageView.setVisibility(View.GONE);
        } else if (mode == -1) {
            imageView.setVisibility(View.GONE);
            if (messageInfo.getSvrMsgId() != null) {
                String svrMsgId = messageInfo.getSvrMsgId();
                photoView.setTag(R.id.tm_file_msg_id, svrMsgId);
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(owner.clickListener);
            imageView.setTag(messageInfo);
        }
        // The url is stored on the photo under tm_file_id_path.
        photoView.setTag(R.id.tm_file_id_path, url);
        if (owner.clickListener != null) {
            photoView.setOnClickListener(owner.clickListener);
        }
    }
}
