package cn.pelmelix.activity;

import android.app.DialogFragment;
import android.app.FragmentManager;

import cn.pelmelix.view.TMBottomDialogFragment;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * Shows a freshly created bottom dialog each run, tagged with the fragment's class name.
 */
class ShowBottomDialogRunnable implements java.lang.Runnable {
    final cn.pelmelix.activity.TMChatListActivity activity;

    ShowBottomDialogRunnable(cn.pelmelix.activity.TMChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The earlier dialog reference is only cleared here; a new fragment replaces it.
        if (this.activity.bottomDialog != null) {
            this.activity.bottomDialog = null;
        }
        FragmentManager fm = this.activity.getFragmentManager();
        this.activity.bottomDialog = new TMBottomDialogFragment();
        DialogFragment fragment = this.activity.bottomDialog;
        String name = TMBottomDialogFragment.class.getName();
        fragment.show(fm, name);
        // GrowingIO tracking of the dialog show call
        if (VdsAgent.isRightClass("cn/pelmelix/view/TMBottomDialogFragment", "show",
                "(Landroid/app/FragmentManager;Ljava/lang/String;)V", "android/app/DialogFragment")) {
            VdsAgent.showDialogFragment(fragment, fm, name);
        }
    }
}
