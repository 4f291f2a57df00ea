/*
 * Switches the fragment's delete area between enabled and disabled as the mail list adapter
 * reports whether any mail is selected. An empty selection disables the area and shows a gray
 * icon. A non-empty selection enables it, makes the fragment its click listener and restores the
 * normal icon.
 */
package com.britevik.buyers.activity.mail.list;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.mail.adapter.MailListAdapter;

class DeleteButtonHandler extends Handler {

    final AbstractMailListFragment fragment;

    DeleteButtonHandler(AbstractMailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code matches no case and is ignored.
        switch (msg.what) {
            case MailListAdapter.MSG_SELECTION_EMPTY:
                RelativeLayout layoutDelete = fragment.deleteLayout;
                // Messages that arrive while the fragment has no delete layout are dropped.
                if (layoutDelete != null) {
                    layoutDelete.setEnabled(false);
                    ImageView ivDelete = (ImageView) fragment.deleteLayout.findViewById(R.id.iv_delete);
                    ivDelete.setImageResource(R.drawable.ic_delete_gray);
                }
                break;
            case MailListAdapter.MSG_SELECTION_NOT_EMPTY:
                RelativeLayout deleteLayout = fragment.deleteLayout;
                if (deleteLayout != null) {
                    deleteLayout.setEnabled(true);
                    // The click listener is set again on every non-empty notification rather than
                    // once, and disabling does not remove it.
                    deleteLayout.setOnClickListener(fragment);
                    ImageView ivDelete = (ImageView) fragment.deleteLayout.findViewById(R.id.iv_delete);
                    ivDelete.setImageResource(R.drawable.ic_delete);
                }
                break;
        }
    }
}
