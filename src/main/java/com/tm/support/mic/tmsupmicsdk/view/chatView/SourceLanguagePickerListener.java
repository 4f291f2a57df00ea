/*
 * Responds when the source language wheel settles on an item. It stores that language's code and
 * rebuilds the target language choices for it through initToLanguage.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import com.tm.support.mic.tmsupmicsdk.bean.LanguageType;
import com.tm.support.mic.tmsupmicsdk.view.scrollChoice.wheelPicker.NewWheelPicker;

class SourceLanguagePickerListener implements NewWheelPicker.ItemSelectListener {
    SourceLanguagePickerListener(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(NewWheelPicker picker, Object data, int position) {
        // The position must index fromLanguageTypes, the list behind this wheel, or get throws.
        LanguageType languageType = this.panel.fromLanguageTypes.get(position);
        this.panel.fromLanguageCode = languageType.getLanguageCode();
        this.panel.initToLanguage(this.panel.fromLanguageCode);
    }

    final ChatOperationPanelView panel;
}
