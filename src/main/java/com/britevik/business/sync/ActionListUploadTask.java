/*
 * Runnable that hands a batch of actions to the ActionManager singleton when run, doing nothing
 * for an empty list.
 */
package com.britevik.business.sync;

import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.ActionData;
import com.britevik.common.log.StringUtils2;

import java.util.ArrayList;

public class ActionListUploadTask implements Runnable {
    private static final String ACTION_COLLECT_TAG = "ActionCollect";

    private ArrayList<ActionData> actions;

    public ActionListUploadTask(ArrayList<ActionData> actions) {
        this.actions = actions;
    }
    @Override
    public void run() {
        // The lock is this task instance, so it only serializes concurrent runs of the same task
        // object.
        synchronized (this) {
            if (!StringUtils2.isListEmpty(actions)) {
                ActionManager.getInstance().addActions(actions);
            }

        }
    }
}
