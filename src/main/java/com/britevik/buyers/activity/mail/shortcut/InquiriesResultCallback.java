/*
 * Hands the result of the recent-inquiries request back to the fragment that started it, and does
 * nothing once that fragment has left its activity. A network error is passed to onFailure with
 * the UNKNOWN code, so it shows the same empty state as a server failure. A success hides the
 * progress bar, stores the result in the fragment's mails field and asks the fragment to render
 * it.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.app.Activity;

import com.britevik.buyers.activity.module.mail.Mails;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class InquiriesResultCallback extends HttpCallback {

    final RecentInquiriesFragment fragment;

    InquiriesResultCallback(RecentInquiriesFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }


    @Override
    public void onNetworkError(String msg) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object t) {
        // A response can arrive after the fragment is detached, and returning here skips the view
        // updates that would then run on a fragment that is no longer added.
        if(fragment.getActivity() ==null || !fragment.isAdded()){
            return;
        }
        fragment.setProgressVisible(false);
        // The payload is expected to be a Mails object; showMails reads it from the field set
        // here.
        fragment.mails = (Mails)t;
        fragment.showMails();
    }

    @Override
    public void onFailure(String code, String msg) {
        if(fragment.getActivity() ==null || !fragment.isAdded()){
            return;
        }
        // The status listener is optional, so it is null-checked before it is told the list is
        // empty.
        if(fragment.statusListener != null){
            fragment.statusListener.onStatusChanged(RecentInquiriesFragment.StatusListener.STATUS_EMPTY);
        }
        fragment.setEmptyVisible(true);
    }
}
