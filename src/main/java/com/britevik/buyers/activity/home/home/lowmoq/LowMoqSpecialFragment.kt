/*
 * Shows one pager page of low-MOQ products as a two-column grid, reusing the list, adapter and
 * detail opening of HomeSpecialFragment. newInstance stores the page's menu data as arguments,
 * setupRecyclerView lays out the grid and registers the item view, and refreshAdapter loads
 * products and swaps them into the adapter. A lazily found progress bar and an empty page with a
 * retry button mirror the request's state.
 */
package com.britevik.buyers.activity.home.home.lowmoq

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsAdapter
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
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class LowMoqSpecialFragment: HomeSpecialFragment() {

    /**
     * Found on first use and then cached, so it must not be read before the fragment's view
     * exists.
     */
    private val mProgressbar: BuyerProgressBar by lazy { view?.findViewById<View>(R.id.progressbar_layout) as BuyerProgressBar }

    private val mEmptyPage: BuyerPageEmptyView by lazy { view?.findViewById<View>(R.id.broadcast_page_status) as BuyerPageEmptyView }

    override fun initViews() {
        super.initViews()
        mEmptyPage.setButtonOnClickListener(object : BuyerPageEmptyView.OnButtonClickListener {
            override fun onButtonClick() {
                refreshAdapter()
            }
        })
    }

    /**
     * Each call clears any error page, shows progress, then replaces the whole list with the
     * server's answer.
     */
    override fun refreshAdapter() {
        mProgressbar.visibility = View.VISIBLE
        mEmptyPage.visibility = View.GONE
        MemberApi.getLowMoqProducts(cateCode, fromOld, object : HttpCallback() {
            override fun onFailure(msg: String?) {
                // Failures reuse onError with the UNKNOWN code, hiding progress and showing the
                // retry page.
                onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg)
            }

            override fun onSuccess(`object`: Any?) {
                mProgressbar.visibility = View.GONE
                mEmptyPage.visibility = View.GONE
                // products is reused across refreshes and emptied rather than appended to, so a
                // retry never duplicates items.
                if (products == null) {
                    products = ArrayList()
                } else {
                    products!!.clear()
                }
                if (`object` is MainSpecialResponse) {
                    // An empty or missing content list still reaches the adapter update below,
                    // which then shows no rows.
                    if (CommonUtils.isListNotEmpty(`object`.content)) {
                        `object`.content.forEach {
                            products!!.add(SearchProduct().copyHotProductsAndLowMoqSpecial(it))
                        }
                    }

                    adapter.dataList.clear()
                    adapter.dataList.addAll(products!!)
                    adapter.notifyDataSetChanged()
                    // Scrolls back to the first item so a refreshed list starts at the top.
                    val list = pullToRefreshList.refreshableView as RecyclerView
                    list.smoothScrollToPosition(0)
                }
            }

            override fun onError(errCode: String?, errMsg: String?) {
                super.onError(errCode, errMsg)
                mProgressbar.visibility = View.GONE
                mEmptyPage.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Without a context no dp values can be converted, so nothing is set up.
     */
    override fun setupRecyclerView(context: Context?) {
        if (context == null) {
            return
        }
        val sidePadding: Float = 7.5f
        val topPadding: Float = 10.5f
        val list = pullToRefreshList.refreshableView as RecyclerView
        // With the margins set below, each side is 7.5 dp padding plus 7.5 dp margin, 15 dp in
        // all; the bottom gets none.
        list.setPadding(CommonUtils.dpToPx(context, sidePadding), CommonUtils.dpToPx(context, topPadding), CommonUtils.dpToPx(context, sidePadding), 0)
        list.layoutManager = GridLayoutManager(context, 2)
        list.addItemDecoration(SpacingItemDecoration(2, CommonUtils.dpToPx(context, 5f), CommonUtils.dpToPx(context, topPadding)))

        // -1 means MATCH_PARENT; the margins only apply when the list's current params are
        // RelativeLayout ones.
        val params = RelativeLayout.LayoutParams(-1, -1)
        params.leftMargin = CommonUtils.dpToPx(context, sidePadding)
        params.rightMargin = CommonUtils.dpToPx(context, sidePadding)
        if (list.layoutParams is RelativeLayout.LayoutParams) {
            list.layoutParams = params
        }

        val hotProductsAdapterItem = HotProductsAdapter()
        hotProductsAdapterItem.setOnItemClickListener(object : ViewHolderWrapper.OnItemClickListener() {
            override fun onClick(holder: ViewHolder?, position: Int) {
                openProductDetail(position)
            }
        })

        // Binds every SearchProduct row to the hot-products item view; refreshAdapter only ever
        // adds SearchProduct objects.
        adapter.register(SearchProduct::class.java, hotProductsAdapterItem)
        list.adapter = adapter
    }

    companion object {
        fun newInstance(cateCode: String?, cateName: String?, fromOld: String?, index: Int, max: Int, actionAnalysis: ActionAnalysis?):
                LowMoqSpecialFragment {
            val fragment = LowMoqSpecialFragment();
            val bundle =  Bundle().apply {
                // The pager's menu id and name arrive here as cateCode and cateName.
                putString("cateCode", cateCode)
                putString("cateName", cateName)
                putString("fromOld", fromOld)
                putInt("index", index)
                putInt("max", max)
                putParcelable("actionAnalysis", actionAnalysis)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
