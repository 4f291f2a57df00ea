package com.britevik.buyers.widget.rfq.my.list;

import android.widget.ListView;

import com.britevik.common.SharedPrefs;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class PullEventListener implements PullToRefreshBase.d_2<ListView> {

    final MySourcingRequestListActivity activity;

    PullEventListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.j_2 state, PullToRefreshBase.b_2 direction) {

        // Only a pull from the start shows the stored last-update label, read under this
        // activity's class name; any other direction clears it.
        if (direction == PullToRefreshBase.b_2.PULL_FROM_START) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    SharedPrefs.getInstance().getString(MySourcingRequestListActivity.class.getName(), ""));
        } else {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        }
    }
}
