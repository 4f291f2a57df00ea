/*
 * Maps pull-to-refresh mode constants to int switch labels by ordinal, so code can branch on a
 * mode through a plain array lookup; only PULL_FROM_START gets a label.
 */
package com.britevik.buyers.activity.notification;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshModeSwitchMap {

    /**
     * Sized to the number of Mode constants; every slot except PULL_FROM_START's keeps 0.
     */
    static final int[] $SwitchMap$com$britevik$widget$pulltorefresh$PullToRefreshBase$Mode = new int[PullToRefreshBase.Mode.values().length];

    static {
        // Catching NoSuchFieldError lets the class still load if PULL_FROM_START is absent from
        // the Mode enum at runtime, leaving the array all zeros.
        try {
            $SwitchMap$com$britevik$widget$pulltorefresh$PullToRefreshBase$Mode[PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
