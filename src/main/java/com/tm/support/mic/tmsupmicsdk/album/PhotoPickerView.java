/*
 * Contract for a view that can redraw its photo list.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.base.BaseView;

public interface PhotoPickerView extends BaseView {
    void refreshList();
}
