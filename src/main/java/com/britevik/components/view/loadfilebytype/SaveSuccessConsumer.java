/*
 * Success callback of saveCurrentImage's subscription, delivered on the main thread with the
 * written file. The scan is requested with no MIME type and no completion callback, so the toast
 * appears without waiting for indexing to finish.
 */
package com.britevik.components.view.loadfilebytype;

import android.media.MediaScannerConnection;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * 保存图片成功后的处理，成功后Toast提示保存成功并将该图片的保存路径添加到文件库中
 */
class SaveSuccessConsumer implements Consumer<File> {

    final ImagePreviewActivity activity;

    SaveSuccessConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) throws Exception {
        // 将下载的文件立即添加到系统媒体
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        // 提示框
        ToastUtil.showShortToastRes(activity, R.string.image_save_success);
    }
}
