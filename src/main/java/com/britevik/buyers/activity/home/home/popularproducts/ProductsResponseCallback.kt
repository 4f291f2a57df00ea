/*
 * Handles the MemberApi reply to one page request. On success it turns each entry into a
 * SearchProduct, gathers them in the fragment's productList, hands them to the adapter, moves the
 * page on and shows the no-result state if the adapter has no data. Failures go through onError,
 * which shows the error tip. Every path ends by clearing isLoadMore.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.view.View
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine
import com.britevik.widget.common.module.MainSpecialResponse
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.view.BuyerPageEmptyView

class ProductsResponseCallback(
    private val fragment: MostPopularProductsFragment
) : HttpCallback() {

    /**
     * Transport failures use the UNKNOWN code and so take the same error path as server errors.
     */
    override fun onFailure(reason: String?) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), reason)
    }

    override fun onSuccess(response: Any?) {
        fragment.progressBarView.visibility = View.GONE
        fragment.emptyPageView.visibility = View.GONE
        // productList only holds the products from this response: it is created if absent,
        // otherwise cleared.
        if (null == fragment.productList) {
            fragment.createProductList()
        } else {
            fragment.productList.clear()
        }
        // Any other response type only hides the views and releases the load guard.
        if (response is MainSpecialResponse) {
            response.content?.forEach { product ->
                fragment.productList.add(SearchProduct().copyHotProductsAndLowMoqSpecial(product))
            }
            // The page moves on only when this response had items. For example, page 2 with 10
            // items makes the next request page 3, while an empty reply leaves the page number as
            // it is.
            if (fragment.productList.isNotEmpty()) {
                fragment.currentPage++
            }
            if (fragment.currentPage == 1) {
                fragment.productAdapter.getDataList().clear()
                fragment.productAdapter.getDataList().addAll(fragment.productList)
            } else {
                fragment.productAdapter.getDataList().addAll(fragment.productList)
            }
            // The SearchNoResult mode makes the empty-page button open a sourcing request instead
            // of retrying.
            if (fragment.productAdapter.getDataList().isEmpty()) {
                fragment.emptyPageView.visibility = View.VISIBLE
                fragment.emptyPageView.setMode(BuyerPageEmptyView.Status.SearchNoResult)
            } else {
                fragment.productAdapter.notifyDataSetChanged()
                fragment.emptyPageView.visibility = View.GONE
            }
        }
        fragment.isLoadMore = false
    }

    /**
     * The base handling runs first. The page is then stepped back but never below 1, and the
     * message is shown in the empty view, whose button then retries through refreshAdapter unless
     * its status is SearchNoResult.
     */
    override fun onError(code: String?, message: String?) {
        super.onError(code, message)
        if (1 != fragment.currentPage) {
            fragment.currentPage -= 1
        }
        fragment.progressBarView.visibility = View.GONE
        fragment.emptyPageView.visibility = View.VISIBLE
        fragment.emptyPageView.setErrorTip(message)
        // Releases the scroll listener's guard, as a success does, so a later scroll asks again.
        fragment.isLoadMore = false
    }
}
