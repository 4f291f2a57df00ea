/*
 * Sets the last-updated label in the pull-to-refresh header for each pull event. A pull from the
 * start shows the label NotificationListActivity saved in SharedPrefs. Any other direction clears
 * the label, so the load-more header shows no time.
 */
package com.britevik.buyers.activity.notification;

import android.support.v7.widget.RecyclerView;

import com.britevik.common.SharedPrefs;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class NotificationPullEventListener implements PullToRefreshBase.OnPullEventListener<RecyclerView> {
  final NotificationListActivity activity;

  NotificationPullEventListener(NotificationListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView,
      PullToRefreshBase.State state,
      PullToRefreshBase.Mode direction) {
    switch (direction) {
    case PULL_FROM_START:
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
          SharedPrefs.getInstance().getString(NotificationListActivity.CLASS_NAME, ""));
      break;
    default:
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
      break;
    }
  }
}
