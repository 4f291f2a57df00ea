/*
 * Error callback of saveCurrentImage's subscription, run on the main thread. The throwable is
 * neither logged nor inspected, and the activity stays open.
 */
package com.britevik.components.view.loadfilebytype;

import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;

import io.reactivex.functions.Consumer;

/**
 * 保存图片失败后的处理，失败后Toast提示保存失败
 */
class SaveFailureConsumer implements Consumer<Throwable> {

    final ImagePreviewActivity activity;

    SaveFailureConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.showShortToastRes(activity, R.string.image_save_failed);
    }
}
