/*
 * When the activity's fragment back stack has entries, pops the top one and asks the presenter to
 * refresh the preview; otherwise it does nothing.
 */
package com.tm.support.mic.tmsupmicsdk.album;

class BackStackPopper implements Runnable {
    final PhotoPickerActivity activity;

    BackStackPopper(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
            activity.presenter.refreshPreview();
        }
    }
}
