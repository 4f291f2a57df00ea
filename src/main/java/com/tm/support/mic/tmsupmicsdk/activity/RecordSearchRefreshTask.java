/*
 * When run, cancels the record search activity's loading dialog; it holds no other state.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class RecordSearchRefreshTask implements Runnable {
    RecordSearchRefreshTask(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.cancel();
    }

    final RecordSearchActivity activity;
}
