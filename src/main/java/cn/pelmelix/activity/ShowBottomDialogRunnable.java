/*
 * Opens a new footprint dialog each time it runs, keeps it on the activity and reports the show
 * call to GrowingIO.
 */
package cn.pelmelix.activity;

import android.app.DialogFragment;
import android.app.FragmentManager;

import cn.pelmelix.view.TravelFootprintDialog;

import com.growingio.android.sdk.agent.VdsAgent;

class ShowBottomDialogRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ShowBottomDialogRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the reference is cleared; the earlier dialog is not dismissed here.
        if (this.activity.footprintDialog != null) {
            this.activity.footprintDialog = null;
        }
        FragmentManager fm = this.activity.getFragmentManager();
        this.activity.footprintDialog = new TravelFootprintDialog();
        DialogFragment fragment = this.activity.footprintDialog;
        // The dialog's class name is used as the fragment tag, and the same manager and tag are
        // passed to the tracking call.
        String name = TravelFootprintDialog.class.getName();
        fragment.show(fm, name);
        // GrowingIO tracking of the dialog show call
        if (VdsAgent.isRightClass("cn/pelmelix/view/TMBottomDialogFragment", "show",
                "(Landroid/app/FragmentManager;Ljava/lang/String;)V", "android/app/DialogFragment")) {
            VdsAgent.showDialogFragment(fragment, fm, name);
        }
    }
}
