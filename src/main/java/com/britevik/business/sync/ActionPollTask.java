/*
 * Loops fetching actions from the ActionManager singleton and reporting any non-empty list to the
 * callback, then sleeping for the configured action report interval. It runs until stop() sets the
 * volatile flag, which is checked once per round, so stopping takes effect only after the current
 * sleep ends.
 */
package com.britevik.business.sync;

import com.britevik.business.AppConfig;
import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.ActionData;
import com.britevik.common.log.StringUtils2;

import java.util.ArrayList;

public class ActionPollTask implements Runnable {

    private volatile boolean stopped = false;
    com.britevik.business.callback.ReportCallback callback;

    private ArrayList<ActionData> actions;

    public ActionPollTask(com.britevik.business.callback.ReportCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        synchronized (this) {
            while (!stopped) {
                try {
                    actions = ActionManager.getInstance().getActions();

                    if (!StringUtils2.isListEmpty(actions)) {
                        callback.reportActions(actions);
                    }

                    // falls back to three minutes when no interval is configured
                    Thread.sleep(AppConfig.getInstance().getActionReportInterval() > 0 ? AppConfig.getInstance().getActionReportInterval() : 1000 * 60 * 3);
                } catch (InterruptedException e) {
                    // An interrupt just cuts the current sleep short; the loop keeps going until
                    // stop() is called.
                    e.printStackTrace();
                }
            }


        }
    }
}
