/*
 * Owns the subscription message list and its paging state, wires the pull-to-refresh list to an
 * adapter and listeners, and requests pages from MemberApi. The callback handlers built for each
 * request read and update page, messages, loading and hasMore directly, so these fields are state
 * shared with those handlers and listeners. setupViews attaches the adapter, so it must run before
 * any messages can appear.
 */
package com.britevik.buyers.activity.subscription

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.SubscriptionMessage
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.pulltorefresh.PullToRefreshBase

class SubscriptionPresenter(val view: SubscriptionContract.View) : SubscriptionContract.Presenter {

    internal var loading = false
    internal var page = 1
    internal var messages: MutableList<SubscriptionMessage> = mutableListOf()
    internal var hasMore = true

    /**
     * The adapter is created on first access and receives the current messages list object at that
     * moment.
     */
    private val adapterDelegate = lazy(AdapterFactory(this))
    internal val adapter: SubscriptionAdapter by adapterDelegate

    private val itemClickHandler = ItemClickHandler(this)
    private val refreshListener = RefreshListener(this)

    override fun refreshIfNeeded() {
        // Does nothing once a page has loaded and hasMore has gone false, unless the list is
        // empty.
        if (hasMore || messages.isEmpty()) loadData()
    }

    override fun loadData() {
        // The loading view is shown only while more data is expected or nothing is loaded yet;
        // pull-up pages after the first successful load skip it.
        if (hasMore || messages.isEmpty()) view.showLoading()
        MemberApi.fetchSubscriptionMessages(page.toString(), CallbackRegistrar(this))
        // loading is cleared as soon as the request call returns; the success handler sets it back
        // to true.
        loading = false
    }

    override fun setupViews() {
        val refreshableView = view.refreshableList.refreshableView
        refreshableView.adapter = adapter
        val divider = DividerItemDecoration(
            view.getActivity(),
            DividerItemDecoration.VERTICAL
        )
        divider.setDrawable(view.getActivity().resources.getDrawable(R.drawable.bg_subscribed_word_divider))
        refreshableView.addItemDecoration(divider)
        refreshableView.layoutManager =
            LinearLayoutManager(view.getActivity(), LinearLayoutManager.VERTICAL, false)
        // BOTH mode enables pull-down and pull-up, which RefreshListener maps to reloading page 1
        // and loading the next page.
        view.refreshableList.mode = PullToRefreshBase.Mode.BOTH
        view.refreshableList.setOnRefreshListener(refreshListener)
        adapter.setOnItemClickListener(ItemClickAdapterListener(itemClickHandler))
        view.refreshableList.refreshableView.addOnScrollListener(LoadMoreScrollListener(this))
    }
}
