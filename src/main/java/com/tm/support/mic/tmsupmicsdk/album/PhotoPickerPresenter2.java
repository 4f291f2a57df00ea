/*
 * Holds the selection limits for the photo grid, decides whether a photo may be selected and shows
 * any refusal to the view as a message. It also forwards event-bus events to the view: directory
 * loads become a refresh, and PositionHolder events become a selection update. setup must be
 * called before canSelect, since the messages need its context.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.content.Context;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.listener.PositionHolder;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.model.EventType;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 文件目录图片列表展示
 */
public class PhotoPickerPresenter2 extends BasePresenter<PhotoDirView> {

    private Context context;
    /**
     * The limit is one until setup supplies the real maximum; initialCount is added to the current
     * selection count when checking it.
     */
    private int maxCount = 1;
    private int initialCount = 0;

    public PhotoPickerPresenter2() {
        super(true);
    }

    public void setup(Context context, int max, int size) {
        this.context = context;
        this.maxCount = max;
        this.initialCount = size;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventType event) {
        if (event == EventType.LOAD_PHOTO_DIRECTORIES_SUCCESS) {
            if (view != null) {
                view.refreshDirs();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PositionHolder holder) {
        if (view != null) {
            view.updateSelectedCount(holder.getPosition());
        }
    }

    /**
     * PhotoSelectFilter passes the checker's isChecked flag as reachMax; when it is true, no limit
     * applies and true is returned. Example: maxCount 6, initialCount 2 and selCount 4 give 6 >=
     * 6, so the limit message is shown and false is returned.
     */
    public boolean canSelect(Photo photo, boolean reachMax, int selCount) {
        if (!reachMax) {// 未到达最大图片数量
            // 当前已选取的图片数量达到最大
            if ((selCount + initialCount) >= maxCount) {
                if (view != null) {
                    view.showDirName(getMaxCountText(maxCount));
                }
                return false;
            } else { // 已选择的数量未超过最大
                if (isFileTooLarge(photo.getPath())) { // 当前要选择的图片大小已经超过10M
                    if (view != null) {
                        view.showDirName(context.getString(R.string.tm_photo_max_length));
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Splits the byte length into whole MiB and a remainder: exactly 10485760 bytes gives 10 and 0
     * and passes, while one byte more fails. File.length() returns 0 for a missing file, so such a
     * path passes.
     */
    private boolean isFileTooLarge(String path) {
        File file = new File(path);
        // 文件大小，单位B
        long size = file.length();
        // M
        long bit = size / 1024 / 1024;
        // B
        long bb = size % (1024 * 1024);

        return (bit == 10 && bb > 0) || bit > 10;// 超过10M报错
    }

    private String getMaxCountText(int maxCount) {
        return String.format(Locale.getDefault(), context.getString(R.string.tm_photo_max_count_choose), maxCount);
    }
}
