/*
 * View for the photo viewer; setCurrentPosition receives string resource ids for status messages.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.tm.support.mic.tmsupmicsdk.base.BaseView;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;

import java.util.List;

public interface PhotoView2 extends BaseView {

    void setLoading(boolean enable);

    void showPhotos(List<ShowPhotoBean> photoList, int currentIndex);

    void setCurrentPosition(int index);
}
