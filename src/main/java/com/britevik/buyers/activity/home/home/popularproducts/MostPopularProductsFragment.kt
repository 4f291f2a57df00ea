/*
 * Shows a paged list of most popular products for one category inside a pager or its host
 * activity. refreshAdapter asks MemberApi for the current page, and ProductsResponseCallback adds
 * the results to the adapter and moves the page number on. LoadMoreScrollListener calls
 * refreshAdapter again near the list end and uses isLoadMore so that only one scroll-triggered
 * request runs at a time. EmptyPageButtonListener retries or opens a sourcing request from the
 * empty view. initViews resets paging, and setupRecyclerView must run before scrolling can trigger
 * loads, because it creates the layout manager the listener reads.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.activity.special.home.ProductListFragment
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.pulltorefresh.PullToRefreshBase

/**
 * 主页 Most Popular Products
 */
class MostPopularProductsFragment : ProductListFragment() {

    /**
     * Stays null if setupRecyclerView got a null context.
     */
    internal var layoutManager: LinearLayoutManager? = null
    /**
     * The scroll listener sets this to true before asking for a page, and the response callback
     * sets it back to false on success and on error.
     */
    internal var isLoadMore = false
    /**
     * Both views are looked up on first access and then kept. That first access must come after
     * the fragment's view exists, or the non-null cast fails.
     */
    internal val progressBarView by lazy { view?.findViewById<View>(R.id.progressbar_layout) as BuyerProgressBar }
    internal val emptyPageView by lazy { view?.findViewById<View>(R.id.broadcast_page_status) as BuyerPageEmptyView }

    // The paging state lives in protected members of the base fragment; these expose it to the
    // response callback in this package.
    internal var currentPage: Int
        get() = page
        set(value) {
            page = value
        }

    internal val productList get() = products

    internal val productAdapter get() = adapter

    /**
     * Used by the response callback when the base fragment has no list yet.
     */
    internal fun createProductList() {
        products = arrayListOf()
    }

    override fun initViews() {
        super.initViews()
        // Starting at page 1 makes the first request show the progress bar.
        page = 1
        // Pull-to-refresh is turned off, so new pages come only from scrolling or the empty-page
        // button.
        pullToRefreshList.mode = PullToRefreshBase.Mode.DISABLED
        emptyPageView.setButtonOnClickListener(EmptyPageButtonListener(this))
    }

    /**
     * The progress bar appears only for page 1. Later pages load behind the existing items.
     */
    public override fun refreshAdapter() {
        if (page == 1) progressBarView.visibility = View.VISIBLE
        emptyPageView.visibility = View.GONE
        // When the host is not MostPopularProductsActivity, an empty string is sent in place of
        // the country key.
        MemberApi.getMostPopularProducts(
            cateCode,
            (activity as? MostPopularProductsActivity)?.countryKey ?: "",
            page.toString(),
            ProductsResponseCallback(this)
        )
    }

    /**
     * Registers the popular-products item binder for SearchProduct rows in the base adapter. Row
     * clicks go through ProductClickListener to onItemClick.
     */
    override fun setupRecyclerView(context: Context?) {
        context ?: return
        layoutManager = LinearLayoutManager(context)
        pullToRefreshList.refreshableView.layoutManager = layoutManager
        val provider = PopularProductsAdapter()
        provider.setOnItemClickListener(ProductClickListener(this))
        adapter.register(SearchProduct::class.java, provider)
        pullToRefreshList.refreshableView.adapter = adapter
        // The listener replaces this starting value with the last visible position on every
        // scroll.
        var position = -1
        pullToRefreshList.refreshableView.addOnScrollListener(LoadMoreScrollListener(this, position))
    }

    companion object {

        /**
         * Bundles the category, index, page count and analytics object as fragment arguments under
         * the keys shown.
         */
        fun newInstance(
            cateCode: String?,
            cateName: String?,
            index: Int,
            max: Int,
            actionAnalysis: ActionAnalysis?
        ): MostPopularProductsFragment {
            val mostPopularProductsFragment = MostPopularProductsFragment()
            val bundle = Bundle()
            bundle.putString("cateCode", cateCode)
            bundle.putString("cateName", cateName)
            bundle.putInt("index", index)
            bundle.putInt("max", max)
            bundle.putParcelable("actionAnalysis", actionAnalysis)
            mostPopularProductsFragment.arguments = bundle
            return mostPopularProductsFragment
        }
    }

    /**
     * Receives the adapter position from ProductClickListener and opens that product through the
     * base fragment.
     */
    fun onItemClick(position: Int) {
        openProductDetail(position)
    }
}
