/*
 * Entry point for launching the picker. Callers chain builder setters that record options in a
 * Bundle, then a start method copies them as extras into an Intent for PhotoPickerActivity. That
 * method starts the activity for a result and applies a slide-up enter animation. The KEY_
 * constants name those extras, and REQUEST_CODE_PICK is the request code used when the caller
 * gives none.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.tm.support.mic.tmsupmicsdk.R;

/**
 * 图片/视频选择器
 */

public class PhotoPicker {

    /**
     * Request code used by start and startFragment; the result arrives in the caller's
     * onActivityResult with this code.
     */
    public static final int REQUEST_CODE_PICK = 233;
    // 默认最大图片数量 6
    public static final int DEFAULT_MAX_COUNT = 6;

    // selected photos
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    // 图片可选最大数量
    public static final String KEY_MAX_COUNT = "MAX_COUNT";
    // 显示gif标志位
    public static final String KEY_SHOW_GIF = "SHOW_GIF";
    // 显示相机
    public static final String KEY_SHOW_CAMERA = "SHOW_CAMERA";
    // 图片预览标志位
    public static final String KEY_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    //=> column
    public static final String KEY_COLUMN = "column";
    //=> original count
    public static final String KEY_ORIGINAL_PHOTOS_COUNT = "ORIGINAL_PHOTOS_COUNT";
    // 是否可以预览
    public static final String KEY_CAN_PREVIEW = "can_preview";
    // 图片默认列数 4
    public static final int DEFAULT_COLUMN_COUNT = 4;

    /**
     * Each call returns a fresh builder, so options set for one launch do not carry into another.
     */
    public static PhotoPickerBuilder newBuilder() {
        return new PhotoPickerBuilder();
    }

    /**
     * Options build up in one Bundle and one Intent kept for the builder's lifetime. Setting a key
     * twice keeps the last value, and options never set are simply absent from the extras.
     */
    public static class PhotoPickerBuilder {

        private Bundle options;

        private Intent intent;

        public PhotoPickerBuilder() {
            this.options = new Bundle();
            this.intent = new Intent();
        }

        /**
         * 最大图片选择次数，int类型
         *
         * @param count 数量
         * @return this
         */

        public PhotoPickerBuilder maxCount(int count) {
            options.putInt(KEY_MAX_COUNT, count);
            return this;
        }

        /**
         * 是否显示拍照
         *
         * @param show true or false
         * @return this
         */
        public PhotoPickerBuilder showCamera(boolean show) {
            options.putBoolean(KEY_SHOW_CAMERA, show);
            return this;
        }

        /**
         * 是否显示GIF
         *
         * @param show true or false
         * @return this
         */
        public PhotoPickerBuilder showGif(boolean show) {
            options.putBoolean(KEY_SHOW_GIF, show);
            return this;
        }

        /**
         * 是否预览
         *
         * @param enabled true or false
         * @return this
         */
        public PhotoPickerBuilder previewEnabled(boolean enabled) {
            options.putBoolean(KEY_PREVIEW_ENABLED, enabled);
            return this;
        }

        /**
         * 原始选择的数量
         *
         * @param count 数量
         * @return this
         */
        public PhotoPickerBuilder originalPhotosCount(int count) {
            options.putInt(KEY_ORIGINAL_PHOTOS_COUNT, count);
            return this;
        }

        public void startForResult(@NonNull Activity activity, int requestCode) {
            // The enter animation is applied right after starting, and the exit animation id 0
            // leaves the calling screen without its own transition.
            activity.startActivityForResult(createIntent(activity), requestCode);
            activity.overridePendingTransition(R.anim.dialog_enter_from_bottom, 0);
        }

        public void start(@NonNull Activity activity) {
            startForResult(activity, REQUEST_CODE_PICK);
        }

        /**
         * 以Fragment形式展示
         */
        public void startFragment(@NonNull Context context, @NonNull Fragment fragment) {
            // The result goes to the fragment's onActivityResult. The fragment must be attached,
            // since its activity is used for the transition.
            fragment.startActivityForResult(createIntent(context), REQUEST_CODE_PICK);
            fragment.getActivity().overridePendingTransition(R.anim.dialog_enter_from_bottom, 0);
        }

        public void startFragmentForResult(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
            fragment.startActivityForResult(createIntent(context), requestCode);
            fragment.getActivity().overridePendingTransition(R.anim.dialog_enter_from_bottom, 0);
        }

        public Intent createIntent(@NonNull Context context) {
            // Reuses the builder's single Intent: every call sets the target class and merges the
            // current options into it. Calling this again after changing options returns the same,
            // updated Intent object.
            intent.setClass(context, PhotoPickerActivity.class);
            intent.putExtras(options);
            return intent;
        }

        /**
         * 列数
         */
        public PhotoPickerBuilder column(int count) {
            options.putInt(KEY_COLUMN, count);
            return this;
        }

        public PhotoPickerBuilder canPreview(boolean canPreview) {
            options.putBoolean(KEY_CAN_PREVIEW, canPreview);
            return this;
        }
    }
}
