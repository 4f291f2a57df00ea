/*
 * Presenter for the directory list view: when LOAD_PHOTO_DIRECTORIES_SUCCESS is posted on the
 * event bus, it tells the attached view to refresh its list.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import org.greenrobot.eventbus.Subscribe;

import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.model.EventType;

/**
 * 相册目录展示
 */
public class PhotoDirectoryPresenter extends BasePresenter<PhotoPickerView> {
    public PhotoDirectoryPresenter() {
        super(true);
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventType event) {
        if (event == EventType.LOAD_PHOTO_DIRECTORIES_SUCCESS) {
            // view is null while no view is attached, and the event is dropped then.
            if (view != null) {
                view.refreshList();
            }
        }
    }

}
