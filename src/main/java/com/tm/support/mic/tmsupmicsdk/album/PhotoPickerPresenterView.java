/*
 * Contract the picker presenter drives: commit button state and text, preview button visibility
 * and enabled state, bottom toolbar visibility and the title.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.base.BaseView;

public interface PhotoPickerPresenterView extends BaseView {
    void updateCommitButton(boolean result, String commitText);

    void updatePreviewButton(boolean visible, boolean result);

    void setBottomToolbarVisible(boolean visible);

    void setTitle(String name);
}
