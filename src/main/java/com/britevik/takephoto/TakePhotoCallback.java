package com.britevik.takephoto;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 获取照片
 *
 */
public interface TakePhotoCallback {

    /**
     * 选择成功
     *
     * @param path  相片路径
     * @param img  被选择的目标显示的控件
     */
    void onSuccess(String path, View img, Bitmap pic);

    /**
     * 选择成功
     *
     * @param path  相片路径
     * @param img  被选择的目标显示的控件
     * @param size  位图字节数
     */
    void onSuccessWithSize(String path, View img, Bitmap pic, Long size);

    /**
     * 选择失败
     *
     * @param err  错误类型
     */
    void onError(TakePhotoError err);

}
