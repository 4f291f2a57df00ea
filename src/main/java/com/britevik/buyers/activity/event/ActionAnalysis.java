/*
 * Maps action name strings to constants; fromString returns Unknow for null, empty or unmatched
 * input, so callers always get a non-null value.
 */
package com.britevik.buyers.activity.event;

import android.text.TextUtils;

public enum ActionAnalysis {
    Unknow("-1"),
    ChangeCurrentViewToSearch("changeCurrentViewToSearch");

    private ActionAnalysis(String actionName) {
        this.actionName = actionName;
    }

    private String actionName;

    public static String getActionName(ActionAnalysis action) {
        return action.actionName;
    }

    public static ActionAnalysis fromString(String value) {
        if (TextUtils.isEmpty(value))
            return ActionAnalysis.Unknow;
        // The scan covers every constant including Unknow, so the string "-1" reaches Unknow
        // through the loop.
        for (ActionAnalysis action : ActionAnalysis.values()) {
            if (action.actionName.equals(value)) {
                return action;
            }
        }
        return ActionAnalysis.Unknow;
    }
}
