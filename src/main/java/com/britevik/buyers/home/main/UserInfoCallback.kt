package com.britevik.buyers.home.main

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.User

class UserInfoCallback : HttpCallback() {

    override fun onSuccess(response: Any?) {
        // A user who signed out while this loaded stays signed out.
        if (UserSession.getCurrentUser() == null) {
            return
        }
        // The response must be a User; any other type fails the cast.
        UserSession.setCurrentUser(response as User)
    }

    override fun onFailure(code: String?, msg: String?) {
        super.onFailure(code, msg)
    }
}
