/*
 * When run, passes the search view's edit text to the activity's static showSoftInput helper.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class RecordSearchShowKeyboardTask implements Runnable {
    RecordSearchShowKeyboardTask(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecordSearchActivity.showSoftInput(activity, activity.searchView.getEditText());
    }

    final RecordSearchActivity activity;
}
