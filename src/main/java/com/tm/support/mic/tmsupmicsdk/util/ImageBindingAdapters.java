package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The data-binding adapters of the chat rows: heads loaded by address (the placeholder while
 * loading, the error picture when it fails or there is none) and the unread badge's size.
 */
public final class ImageBindingAdapters {

    private ImageBindingAdapters() {
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(error);
            return;
        }
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).circleCrop())
                .into(view);
    }

    public static void loadConversationImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        loadImage(view, url, placeholder, error);
    }

    public static void setMinHeight(TextView view, float height) {
        view.setMinHeight((int) height);
    }

    public static void setMinWidth(TextView view, float width) {
        view.setMinWidth((int) width);
    }
}
