/*
 * Handles the reply to the notification detail request. Every outcome hides the activity's
 * progress bar. On success it shows the content and then asks the activity to mark the message as
 * read.
 */
package com.britevik.buyers.activity.notification;

import android.app.Activity;
import android.view.View;

import com.britevik.business.modle.response.BroadCastDetail;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class NotificationDetailCallback extends HttpCallback {
  final NotificationDetailActivity activity;

  NotificationDetailCallback(NotificationDetailActivity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onConnectionFailure(String msg) {
    // Connection failures are passed to onFailure with the UNKNOWN code, so they are handled like
    // server errors.
    onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
  }
  
  @Override
  public void onSuccess(Object response) {
    activity.progressBar.setVisibility(View.GONE);
    BroadCastDetail content = (BroadCastDetail) response;
    if(content != null) {
      activity.showDetail(content.content);
    }
    // Runs even when the response is null.
    activity.markAsRead();
  }

  @Override
  public void onFailure(final String code, final String msg) {
    activity.progressBar.setVisibility(View.GONE);
  }
}
