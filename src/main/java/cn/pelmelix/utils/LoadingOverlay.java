/*
 * Shows a full-screen loading overlay on an Activity. A layout with a spinning progress image and
 * a message is inflated and added over the content view at match_parent size. A click listener
 * makes it absorb taps so they don't reach the views below. Both show methods first dismiss any
 * earlier overlay. dismissLoading detaches the view and clears the static reference that
 * isLoadingShowing checks. The two show variants differ only in taking text or a string resource
 * and in which listener class they attach.
 */
package cn.pelmelix.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmelix.R;

/**
 * Only one overlay is tracked, in a static field. Showing again removes the earlier view before
 * replacing the reference.
 */
public class LoadingOverlay {

    public static View loadingView;

    public static void showLoading(String msg, Activity activity) {
        dismissLoading();
        // The layout is inflated with a null root, so the MATCH_PARENT params passed to
        // addContentView decide its size.
        loadingView = LayoutInflater.from(activity).inflate(R.layout.kefu_tm_item_common_turn_message, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(loadingView, params);
        // Setting a click listener makes the overlay clickable, so touches anywhere on it stop
        // here instead of reaching the screen underneath.
        loadingView.setOnClickListener(new TrackedClickListener());
        ImageView mIvProgress = (ImageView) loadingView.findViewById(R.id.iv_progress);
        TextView mTvProgress = (TextView) loadingView.findViewById(R.id.tv_progress);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tm_loading_rote);
        mIvProgress.startAnimation(animation);
        mTvProgress.setText(msg);
    }


    public static boolean isLoadingShowing() {
        return loadingView != null;
    }

    public static void showLoadingResId(int msgId, Activity activity) {
        dismissLoading();
        loadingView = LayoutInflater.from(activity).inflate(R.layout.kefu_tm_item_common_turn_message, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(loadingView, params);
        // Same as showLoading except for the listener class and reading the message through
        // activity.getString.
        loadingView.setOnClickListener(new TrackedClickListener2());
        ImageView mIvProgress = (ImageView) loadingView.findViewById(R.id.iv_progress);
        TextView mTvProgress = (TextView) loadingView.findViewById(R.id.tv_progress);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tm_loading_rote);
        mIvProgress.startAnimation(animation);
        mTvProgress.setText(activity.getString(msgId));
    }

    public static void dismissLoading() {
        if(loadingView != null) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            // Removing the view takes the overlay off screen. Nulling the field then makes
            // isLoadingShowing false and keeps a second dismiss from acting again.
            parent.removeView(loadingView);
            loadingView = null;
        }
    }

}
