/*
 * Runnable that passes a single action to the ActionManager singleton when run; a null action is
 * ignored.
 */
package com.britevik.business.sync;

import com.britevik.business.action.ActionManager;
import com.britevik.business.modle.ActionData;

public class ActionUploadTask implements Runnable {
    private ActionData action;

    public ActionUploadTask(ActionData action) {
        this.action = action;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (action != null) {
                 ActionManager.getInstance().addAction(action);
            }

        }
    }
}
