package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.StatusListener;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

/**
 * Download status callback for one image row; sets imageView visibility and click handling by
 * sender side and mode.
 */
class MediaItemBinder implements StatusListener {
    final int position;
    final ImageView imageView;
    final boolean isSelf;
    final MImageView photoView;
    final int mode;
    final MessageInfo messageInfo;

    MediaItemBinder(MessageListAdapter messageListAdapter, boolean z, ImageView imageView, MImageView imageView2, MessageInfo messageInfo, int i, int i2) {
        this.owner = messageListAdapter;
        this.isSelf = z;
        this.imageView = imageView;
        this.photoView = imageView2;
        this.messageInfo = messageInfo;
        this.mode = i;
        this.position = i2;
    }

    final MessageListAdapter owner;

    @Override
    public void onStatus(int i) {
        if (!isSelf) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int i) {
        if (!isSelf) {
            // The tag must hold an Integer row position; a recycled view whose tag names another
            // row is hidden and loses its click listener.
            int tag = (int) imageView.getTag();
            if (position != tag) {
                imageView.setVisibility(View.GONE);
                imageView.setOnClickListener(null);
                return;
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new ImageClickListener(this, i));
            }
        } else if (mode == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new ImageLastClickListener(this, i));
        } else if (mode == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(owner.clickListener);
            imageView.setTag(messageInfo);
        }
        // Photo clicks are cleared on every progress update; only onError sets them again.
        photoView.setOnClickListener(null);
    }

    @Override
    public void onError(int i, String str) {
        photoView.setTag(R.id.tm_file_msg_id, messageInfo.getSvrMsgId());
        // Requires at least one multimedia descriptor; only the first one's emText is stored.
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
        // The error string is stored on the photo under tm_file_id_path.
        photoView.setTag(R.id.tm_file_id_path, str);
        // Photo clicks are wired only when the adapter has a clickListener.
        if (owner.clickListener != null) {
            photoView.setOnClickListener(owner.clickListener);
        }
    }
}
