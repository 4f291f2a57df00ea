/*
 * Finishes the leave-message activity whenever the send dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package cn.pelmelix.activity;

import android.content.DialogInterface;

/** Dismiss listener for the send dialog. */
class LeaveMessageDismissListener implements DialogInterface.OnDismissListener {

    private final TMLeaveMessageActivity.LeaveMessageHandler helper;
    private final TMLeaveMessageActivity activity;

    LeaveMessageDismissListener(TMLeaveMessageActivity.LeaveMessageHandler helper, TMLeaveMessageActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    /**
     * The dialog argument is not used; the stored activity is the only thing acted on.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
