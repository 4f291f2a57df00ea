/*
 * Handles pull-to-refresh on the account screen. When a user is logged in, a company user reload
 * is sent to the fragment's homeCallback, and otherwise the spinner is stopped at once.
 */
package com.britevik.buyers.activity.home

import android.support.v4.widget.SwipeRefreshLayout
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.widget.common.analytics.UserSession

internal class RefreshListener(private val fragment: MyAccountFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (UserSession.getCurrentUser() != null) {
            HomeDataRepository.getCompanyUser(fragment.homeCallback)
        } else {
            // With no user, no request is made, so the spinner is turned off here instead of in a
            // callback.
            fragment.refreshLayout?.isRefreshing = false
        }
    }
}
