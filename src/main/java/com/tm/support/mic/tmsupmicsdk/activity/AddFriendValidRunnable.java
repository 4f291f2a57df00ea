/*
 * Shows the soft keyboard for the activity's validation input field when run, using the activity's
 * own showKeyboard helper.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class AddFriendValidRunnable implements Runnable {

    final AddFriendValidActivity activity;

    AddFriendValidRunnable(AddFriendValidActivity addFriendValidActivity) {
        activity = addFriendValidActivity;
    }

    @Override
    public void run() {
        activity.showKeyboard(activity, activity.inputEdit);
    }
}
