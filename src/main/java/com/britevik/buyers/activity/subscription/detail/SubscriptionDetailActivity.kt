/*
 * The activity shows the products the presenter loads and switches between three exclusive states:
 * the spinner, the product list and the empty page. onCreate wires the back button and the empty
 * page's retry button, then calls presenter.init before presenter.loadData with the recommendId
 * extra. After that the presenter drives the screen through the SubscriptionDetailContract.View
 * methods. The presenter, the id and every view are resolved lazily on first use by their provider
 * objects. Removing a product edits the presenter adapter's list in place rather than asking the
 * presenter to reload.
 */
package com.britevik.buyers.activity.subscription.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar

/**
 * The products a keyword subscription message recommends ("recommendId" extra). A product opens
 * its detail; its remove action takes it off the list.
 */
class SubscriptionDetailActivity : BaseCompatActivity(), SubscriptionDetailContract.View {

    internal val presenter: SubscriptionDetailPresenter by lazy(PresenterProvider(this))
    internal val recommendId: String by lazy(RecommendIdProvider(this))
    private val backButton: ImageView by lazy(BackButtonProvider(this))
    private val titleView: TextView by lazy(TitleTextProvider(this))
    private val productListView: RecyclerView by lazy(RecyclerViewProvider(this))
    private val progressBar: BuyerProgressBar by lazy(ProgressBarProvider(this))
    private val emptyPageView: BuyerPageEmptyView by lazy(EmptyPageViewProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_detail)
        backButton.setOnClickListener(BackButtonClickListener(this))
        titleView.setText(R.string.subscription_detail_title)
        emptyPageView.setButtonOnClickListener(EmptyPageRetryListener(this))
        presenter.init()
        presenter.loadData(recommendId)
    }

    /**
     * Hands the list view to the presenter's side of the contract.
     */
    override fun getRecyclerView() = productListView

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        emptyPageView.visibility = View.GONE
        productListView.visibility = View.GONE
    }

    override fun showContent() {
        progressBar.visibility = View.GONE
        emptyPageView.visibility = View.GONE
        productListView.visibility = View.VISIBLE
    }

    /**
     * Also shown when the last product has been removed, so an emptied list looks the same as a
     * failed load.
     */
    override fun showError() {
        progressBar.visibility = View.GONE
        productListView.visibility = View.GONE
        emptyPageView.visibility = View.VISIBLE
    }

    override fun showProductDetail(product: SearchProduct) {
        startActivity(Intent(this, ProductDetailActivity::class.java).putExtra("productId", product.productId))
    }

    /**
     * The position argument is not used. The product is removed from the adapter's list by
     * equality, and the whole list is redrawn with notifyDataSetChanged. For example, removing the
     * only remaining product leaves the list empty, which switches the screen to the empty page.
     */
    override fun removeProduct(product: SearchProduct, position: Int) {
        presenter.adapter.getList().remove(product)
        presenter.adapter.notifyDataSetChanged()
        if (presenter.adapter.getList().isEmpty()) showError()
    }
}
