/*
 * HTTP callback for a chat-now request made from the detail activity. Every outcome dismisses the
 * shared loading dialog. On success the response content is cached on the activity, and if a
 * contact request was pending it is consumed once: either the chat screen is opened with the
 * returned user id and status, or an error toast is shown.
 */
package com.britevik.buyers.activity.company;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.product.ChatNowResponse;
import com.britevik.common.log.StringUtils2;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.dialog.LoadingDialog;

class ChatNowCallback extends HttpCallback {

    final CompanyDetailActivity activity;

    ChatNowCallback(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        // Transport failures are routed through onError with the UNKNOWN code, so failure and
        // error share the same dialog-dismiss path.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), message);
    }

    @Override
    public void onError(String code, String msg) {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        LoadingDialog.getInstance().dismiss();
        ChatNowResponse response = (ChatNowResponse) (object);
        // The content is cached before the pending check, so it is stored whether or not a chat
        // was requested.
        activity.chatNowInfo = response.content;

        // The activity is the lock while contactPending is read and cleared, so one pending
        // request leads to at most one chat start or toast.
        synchronized (activity) {
            if (activity.contactPending) {
                activity.contactPending = false;
                // A missing content object or an empty tmUserId both mean no chat target, so the
                // tm_error toast is shown instead of starting chat.
                if (activity.chatNowInfo == null
                        || StringUtils2.isEmpty(activity.chatNowInfo.tmUserId)) {
                    ToastUtil.showShortToastResource(activity, R.string.tm_error);
                } else {
                    activity.startChatActivity(
                            activity.chatNowInfo.tmUserId, activity.chatNowInfo.comStatus);
                }
            }
        }
    }
}
