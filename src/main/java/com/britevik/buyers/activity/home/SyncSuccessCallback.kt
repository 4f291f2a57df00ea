/*
 * After a member info sync succeeds, asks MemberApi to refresh member info, passing true and a
 * plain ResponseCallback.
 */
package com.britevik.buyers.activity.home

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.ResponseCallback

internal class SyncSuccessCallback : ResponseCallback() {

    override fun onSuccess(result: Any?) {
        MemberApi.refreshMemberInfo(ResponseCallback(), true)
    }
}
