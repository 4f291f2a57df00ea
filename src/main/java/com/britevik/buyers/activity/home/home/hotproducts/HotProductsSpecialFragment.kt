/*
 * Shows one tab of the hot-products special page as a two-column product grid. refreshAdapter
 * shows the progress bar and calls MemberApi.getHotProducts. On success, HotProductsHttpCallback
 * rebuilds the products list and the adapter data. On failure it shows the empty page, whose retry
 * button calls refreshAdapter again. The progress bar and empty page are looked up lazily from the
 * fragment's view.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.activity.special.home.HomeSpecialFragment
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.module.MainSpecialResponse
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.common.view.decoration.SpacingItemDecoration

/**
 * Hot Products专辑页的商品列表Fragment
 */
class HotProductsSpecialFragment : HomeSpecialFragment() {

    /**
     * Resolved on first use, so first access must come after the view exists. A null result cannot
     * be cast to the non-null type and throws.
     */
    private val progressBarLazy = lazy {
        view?.findViewById<View>(R.id.progressbar_layout) as BuyerProgressBar
    }

    private val emptyPageLazy = lazy {
        view?.findViewById<View>(R.id.broadcast_page_status) as BuyerPageEmptyView
    }

    /**
     * The base setup runs first, so the empty page exists before its retry listener is attached.
     */
    override fun initViews() {
        super.initViews()
        mEmptyPage.setButtonOnClickListener(EmptyPageRetryListener())
    }

    /**
     * Without a context the method returns before any layout manager or adapter is set.
     */
    override fun setupRecyclerView(context: Context?) {
        if (context == null) {
            return
        }
        (pullToRefreshList.refreshableView as RecyclerView).setPadding(
            CommonUtils.dpToPx(context, 7.5f), CommonUtils.dpToPx(context, 10.5f),
            CommonUtils.dpToPx(context, 7.5f), 0
        )
        (pullToRefreshList.refreshableView as RecyclerView).layoutManager = GridLayoutManager(context, 2)
        (pullToRefreshList.refreshableView as RecyclerView).addItemDecoration(
            SpacingItemDecoration(
                2, CommonUtils.dpToPx(context, 5f),
                CommonUtils.dpToPx(context, 10.5f)
            )
        )
        // The side margins total 7.5dp on each side, matching the horizontal padding above.
        val relativeLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT
            , RelativeLayout.LayoutParams.MATCH_PARENT
        )
        relativeLayoutParams.leftMargin = CommonUtils.dpToPx(context, 7.5f)
        relativeLayoutParams.rightMargin = CommonUtils.dpToPx(context, 7.5f)
        // The new params are applied only when the list already uses RelativeLayout params,
        // because another parent type needs its own params class.
        if (pullToRefreshList.refreshableView.layoutParams is RelativeLayout.LayoutParams) {
            pullToRefreshList.refreshableView.layoutParams = relativeLayoutParams
        }
        // recyclerView adapter
        val hotProductsAdapter = HotProductsAdapter(true)
        // Maps SearchProduct items to this binder. Passing true hides min order whenever a price
        // is shown.
        adapter.register(SearchProduct::class.java, hotProductsAdapter)
        (pullToRefreshList.refreshableView as RecyclerView).adapter = adapter
    }

    /**
     * Each call starts a fresh request for the current cateCode. The result arrives in
     * HotProductsHttpCallback.
     */
    override fun refreshAdapter() {
        // 显示加载中，隐藏异常页
        mProgressbar.visibility = View.VISIBLE
        mEmptyPage.visibility = View.GONE
        MemberApi.getHotProducts(cateCode, HotProductsHttpCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val mProgressbar: BuyerProgressBar by progressBarLazy

    private val mEmptyPage: BuyerPageEmptyView by emptyPageLazy

    /**
     * The retry button reloads through the same path as the first load.
     */
    private inner class EmptyPageRetryListener : BuyerPageEmptyView.OnButtonClickListener {

        override fun onButtonClick() {
            refreshAdapter()
        }
    }

    private inner class HotProductsHttpCallback : HttpCallback() {

        /**
         * Errors go through onFailure with the UNKNOWN code, so they get the same empty-page
         * handling as failed responses.
         */
        override fun onError(msg: String?) {
            onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg)
        }

        override fun onSuccess(data: Any?) {
            mProgressbar.visibility = View.GONE
            mEmptyPage.visibility = View.GONE
            // The products list is created once, then cleared and reused on each success.
            if (products == null) {
                products = ArrayList()
            } else {
                products.clear()
            }
            // Any other data type leaves products empty but the adapter untouched, so the items
            // already shown stay on screen.
            if (data is MainSpecialResponse) {
                val specialResponse: MainSpecialResponse = data
                if (CommonUtils.isListNotEmpty(specialResponse.content)) {
                    for (bean in specialResponse.content) {
                        products.add(SearchProduct().copyHotProductsAndLowMoqSpecial(bean))
                    }
                }
                // The adapter's items are replaced as a whole, then the grid scrolls back to the
                // first item.
                adapter.dataList.clear()
                adapter.dataList.addAll(products)
                adapter.notifyDataSetChanged()
                (pullToRefreshList.refreshableView as RecyclerView).smoothScrollToPosition(0)
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            // The base failure handling runs first. Then the progress bar is hidden and the empty
            // page with its retry button is shown.
            super.onFailure(code, msg)
            mProgressbar.visibility = View.GONE
            mEmptyPage.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Stores the arguments under the keys "cateCode", "index", "max" and "actionAnalysis".
         * Fragment arguments persist when the fragment is recreated.
         */
        fun newInstance(cateCode: String?, startIndex: Int, maxIndex: Int, actionAnalysis: ActionAnalysis?): HotProductsSpecialFragment {
            val args = Bundle()
            val fragment = HotProductsSpecialFragment()
            args.putString("cateCode", cateCode)
            args.putInt("index", startIndex)
            args.putInt("max", maxIndex)
            args.putParcelable("actionAnalysis", actionAnalysis)
            fragment.arguments = args
            return fragment
        }
    }
}
