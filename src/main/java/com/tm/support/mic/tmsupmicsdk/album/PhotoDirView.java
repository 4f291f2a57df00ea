/*
 * Contract for a view that shows photo folders: it can refresh the folder list, update a count for
 * a position and show a folder name.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.base.BaseView;

public interface PhotoDirView extends BaseView {
    void refreshDirs();

    void updateSelectedCount(int position);

    void showDirName(String name);
}
