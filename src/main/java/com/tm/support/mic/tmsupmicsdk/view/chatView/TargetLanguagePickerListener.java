/*
 * Stores the language code chosen on the target wheel. Unlike the source picker, it triggers no
 * further update.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import com.tm.support.mic.tmsupmicsdk.bean.LanguageType;
import com.tm.support.mic.tmsupmicsdk.view.scrollChoice.wheelPicker.NewWheelPicker;

class TargetLanguagePickerListener implements NewWheelPicker.ItemSelectListener {
    TargetLanguagePickerListener(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(NewWheelPicker picker, Object data, int position) {
        // The position is read against toLanguageTypes as it stands when the wheel settles.
        LanguageType languageType = this.panel.toLanguageTypes.get(position);
        this.panel.toLanguageCode = languageType.getLanguageCode();
    }

    final ChatOperationPanelView panel;
}
