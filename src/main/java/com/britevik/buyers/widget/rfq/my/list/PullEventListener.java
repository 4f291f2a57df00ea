/*
 * Sets the last-updated label in the pull-to-refresh header. A pull from the top shows a string
 * read from shared preferences under the list activity's class name, and any other direction
 * clears the label.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.widget.ListView;

import com.britevik.common.SharedPrefs;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final MySourcingRequestListActivity activity;

    PullEventListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

        if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
            // Reads the value only, with an empty string as the default when nothing is stored
            // under that key.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    SharedPrefs.getInstance().getString(MySourcingRequestListActivity.class.getName(), ""));
        } else {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }
}
