/*
 * Receives the user info response for MyAccountFragment. Every outcome stops the refresh spinner.
 * On success it stores the returned User, starts a member sync chained to SyncSuccessCallback, and
 * updates the fragment's login state.
 */
package com.britevik.buyers.activity.home

import android.app.Activity
import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.User

internal class UserInfoCallback(private val fragment: MyAccountFragment, activity: Activity) : HttpCallback(activity) {
    override fun onFailure(errorCode: String?, errorMsg: String?) {
        fragment.refreshLayout?.isRefreshing = false
    }

    override fun onError(errorMsg: String) {
        // Errors go through onFailure with the UNKNOWN code, so both paths stop the spinner the
        // same way.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg)
    }

    override fun onSuccess(result: Any) {
        fragment.refreshLayout?.isRefreshing = false
        // If no user is in the session when the response arrives, the result is discarded instead
        // of being stored.
        if (UserSession.getCurrentUser() == null) {
            return
        }
        // The cast expects the response to be a User, and any other type throws ClassCastException
        // before the sync starts.
        UserSession.setCurrentUser(result as User)
        MemberApi.syncMemberInfo(IntentKeys.DEFAULT, "", "", SyncSuccessCallback())
        fragment.updateLoginStateBridge()
    }
}
