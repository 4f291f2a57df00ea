/*
 * Reflects the list's load state on the fragment's screen. The refresh spinner runs only while
 * loading, and the status view is shown for an empty result or a failed first load and hidden
 * otherwise. Each shown mode gets its own button action, and a new listener is set each time that
 * mode is entered.
 */
package com.britevik.buyers.home.feature.video

import android.arch.lifecycle.Observer
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.britevik.buyers.home.R
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.paging.NetworkState2
import com.britevik.widget.common.view.BuyerPageEmptyView

/**
 * 展示列表状态
 */
internal class ViewStateObserver(val fragment: VideoListFragment) : Observer<NetworkState> {

    override fun onChanged(state: NetworkState?) {
        (fragment.view?.findViewById<View>(R.id.swipe_refresh) as SwipeRefreshLayout).isRefreshing = state == NetworkState.LOADING
        when {
            // On no results, the button leads to posting a sourcing request.
            state?.status == NetworkState2.EMPTY -> {
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).visibility = View.VISIBLE
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).setMode(BuyerPageEmptyView.Status.SearchNoResult)
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).setButtonOnClickListener(SourcingClickListener(this))
            }
            // On a failed first load, the button refreshes the list through the view model.
            state?.status == NetworkState2.INITERROR -> {
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).visibility = View.VISIBLE
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).setMode(BuyerPageEmptyView.Status.NoInternet)
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).setButtonOnClickListener(RetryClickListener(this))
            }
            else -> {
                (fragment.view?.findViewById<View>(R.id.ev_status) as BuyerPageEmptyView).visibility = View.GONE
            }
        }
    }
}
