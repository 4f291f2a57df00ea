/*
 * Confirm action of the delete dialog in MailShortCutFragment. It deletes the table row whose ID
 * matches the entry at the fragment's pendingPosition, read at click time so a reused dialog acts
 * on the latest long press. Only on a non-zero delete count does it drop that entry from the list
 * and reload.
 */
package com.britevik.buyers.activity.mail.shortcut;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.widget.dialog.BaseDialog;

/**
 * click event of make sure of delete
 */
class DeleteConfirmCallback implements BaseDialog.OnButtonClickListener {

    final MailShortCutFragment fragment;

    DeleteConfirmCallback(MailShortCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        int column = BuyerDBManager.getInstance().deleteMailShortCut("mailsShortCutTable",
                "mailsShortCutID", fragment.shortCuts.get(fragment.pendingPosition).mailsShortCutID);
        if (column != 0) {	// remove from DB successfully
            fragment.shortCuts.remove(fragment.pendingPosition);
            fragment.reloadShortCuts();
        }
    }
}
