/*
 * Passes a tapped item's index, text and mode to the popup's listener, then dismisses the popup
 * even when no listener is set.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow;

class ItemClickForwarder implements PromptView.OnPromptItemClickListener {
    final PromptPopupWindow popup;

    ItemClickForwarder(PromptPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(int position) {
        if (popup.itemClickListener != null) {
            // position indexes items, so it must fall inside the array given to setItems.
            popup.itemClickListener.onItemClick(position, popup.items[position], popup.mode);
        }
        popup.popupWindow.dismiss();
    }
}
