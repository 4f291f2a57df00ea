/*
 * Holds the album state behind PhotoPickerActivity: the scanned directories, how many photos the
 * caller already had, the maximum selection, whether preview is allowed and a title to restore. It
 * pushes commit and preview button states, toolbar visibility and titles to its view, and most
 * methods return early when no view is attached. initCount is the only place resources is set, so
 * it must run before formatCommitText or showPreviewTitle. setPhotoDirectories refills the same
 * list instance and posts LOAD_PHOTO_DIRECTORIES_SUCCESS, while releaseDirs empties the list and
 * then nulls it.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.content.res.Resources;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;
import com.tm.support.mic.tmsupmicsdk.model.EventType;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PhotoPickerPresenter extends BasePresenter<PhotoPickerPresenterView> {
    private Resources resources;
    private int originalCount = 0;
    private int maxCount;
    private String previewTitle = "";
    private ArrayList<PhotoDirectory> photoDirectories = null;
    private boolean canPreview = false;

    public PhotoPickerPresenter(boolean dd) {
        this.photoDirectories = new ArrayList<PhotoDirectory>();
    }

    public void initCount(Resources resources, int originalPhotos, int maxCount, boolean canPreview) {
        if (null == view) {
            return;
        }
        this.resources = resources;
        this.originalCount = originalPhotos;
        this.maxCount = maxCount;
        // refreshCommit reads canPreview in the same toolbar rule.
        this.canPreview = canPreview;
        // Commit starts enabled only when the caller already had photos; for example,
        // originalPhotos 2 enables it with no new selections.
        view.updateCommitButton(originalPhotos > 0, formatCommitText(0, maxCount - originalPhotos));
        view.updatePreviewButton(false, false);
        // The toolbar is hidden only for a single-photo pick without preview: maxCount 1 with
        // canPreview false hides it, and maxCount 6 shows it.
        view.setBottomToolbarVisible(!(maxCount == 1 && !canPreview));

    }

    /**
     * 释放掉所有图片
     */
    public void releaseDirs() {
        if (null == photoDirectories) {
            return;
        }
        // Each directory's lists are emptied before the outer list is dropped; after that
        // photoDirectories is null, so setPhotoDirectories and showDirTitle must not be called.
        for (PhotoDirectory dir : photoDirectories) {
            dir.getPhotoPaths().clear();
            dir.getPhotos().clear();
            dir.setPhotos(null);
        }
        photoDirectories.clear();
        photoDirectories = null;
    }

    public ArrayList<PhotoDirectory> getPhotoDirectories() {
        return photoDirectories;
    }

    /**
     * 刷新按钮
     */
    public void refreshCommit() {
        if (null == view) {
            return;
        }
        // An empty previewTitle leaves the current title unchanged.
        if (!previewTitle.isEmpty()) {
            view.setTitle(previewTitle);
        }
        view.setBottomToolbarVisible(!(maxCount == 1 && !canPreview));
    }

    public void refreshPreview() {
        if (null == view) {
            return;
        }
        if (!previewTitle.isEmpty()) {
            view.setTitle(previewTitle);
        }
        // The preview button stays hidden but is marked enabled.
        view.updatePreviewButton(false, true);
    }

    /**
     * @param selectedCount 被选中的数据
     */
    public void updateSelectedCount(int selectedCount) {
        if (null == view) {
            return;
        }
        // Commit needs original plus new selections above zero, while preview needs new
        // selections; with original 1 and selected 0, commit is on and preview is off.
        int totalChecked = originalCount + selectedCount;
        view.updateCommitButton(totalChecked > 0, formatCommitText(selectedCount, maxCount - originalCount));
        view.updatePreviewButton(false, selectedCount > 0);
    }

    private String formatCommitText(int selectedCount, int maxCount) {
        // The tm_photo_commit format is filled with selectedCount, and resources must already have
        // been set by initCount.
        return String.format(Locale.getDefault(), resources.getString(R.string.tm_photo_commit), selectedCount);
    }

    public void setPhotoDirectories(List<PhotoDirectory> directories) {
        // The list is cleared and refilled in place, so anyone holding it from getPhotoDirectories
        // sees the new entries before the event goes out.
        this.photoDirectories.clear();
        this.photoDirectories.addAll(directories);
        EventBus.getDefault().post(EventType.LOAD_PHOTO_DIRECTORIES_SUCCESS);
    }

    public void showPreviewTitle(String previewTitle) {
        if (null == view) {
            return;
        }
        // The outgoing title is stored before the preview title replaces it, so refreshCommit and
        // refreshPreview can restore it.
        this.previewTitle = previewTitle;
        view.setTitle(resources.getString(R.string.tm_preview));
        view.updatePreviewButton(false, true);
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
        if (null != view) {
            // Hides the toolbar whenever a view is attached, which is why the folder screen has no
            // bottom buttons.
            view.setBottomToolbarVisible(false);
        }
        if (null != view && !this.previewTitle.isEmpty()) {
            view.setTitle(this.previewTitle);
        }
    }

    public void showDirTitle(int position) {
        // A position at or beyond the list size is ignored.
        if (photoDirectories.size() > position && null != view) {
            view.setTitle(photoDirectories.get(position).getName());
        }
    }
}
