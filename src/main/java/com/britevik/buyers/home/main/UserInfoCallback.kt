package com.britevik.buyers.home.main

import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.User

class UserInfoCallback : HttpCallback() {

    override fun onFailure(errMsg: String?) {
        // Failures take the same path as server error codes, reported with the UNKNOWN code.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errMsg)
    }

    override fun onSuccess(response: Any?) {
        // The response must be a User; any other type fails the cast.
        UserSession.setCurrentUser(response as User)
    }

    override fun onFailure(code: String?, msg: String?) {
        super.onFailure(code, msg)
    }
}
