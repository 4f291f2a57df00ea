/*
 * Handles replies to the notification list request. Every outcome hides the progress bar and ends
 * the pull-to-refresh animation. A successful reply replaces or extends the activity's list,
 * depending on the page number, and then sets the empty view.
 */
package com.britevik.buyers.activity.notification;

import android.app.Activity;
import android.view.View;

import com.britevik.business.modle.response.BroadCast;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class NotificationListCallback extends HttpCallback {
  final NotificationListActivity activity;

  NotificationListCallback(NotificationListActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onConnectionFailure(String msg) {
    onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
  }
  
  @Override
  public void onSuccess(Object response) {
    activity.progressBar.setVisibility(View.GONE);
    BroadCast content = (BroadCast) response;
    if(content != null) {
      // pageIndex is read when the reply arrives. After a pull-down it is 1, so the list is
      // cleared and refilled.
      if(activity.pageIndex == 1) {
        activity.notifications.clear();
        activity.notifications.addAll(content.content);
      } else {
        // Later pages are added through the adapter instead of directly to the list.
        activity.adapter.appendContents(content.content);
      }
      // Checked after adding, so an empty later page leaves the empty view hidden while earlier
      // items remain.
      if(activity.notifications.isEmpty()) {
        activity.showEmptyView();
      } else {
        activity.emptyView.setVisibility(View.GONE);
      }
      activity.adapter.notifyDataSetChanged();
    }
    activity.pullToRefreshList.onRefreshComplete();
  }

  @Override
  public void onFailure(final String code, final String msg) {
    activity.progressBar.setVisibility(View.GONE);
    // A failure shows the empty view even if items from earlier pages are still listed.
    activity.emptyView.setVisibility(View.VISIBLE);
    activity.pullToRefreshList.onRefreshComplete();
  }
}
