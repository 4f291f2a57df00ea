package com.britevik.buyers.activity.subscription.detail

import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi

/**
 * A subscription detail presenter is responsible for loading and maintaining products and
 * subscription data to be shown. It notifies its view about the model updates, which then redraws
 * the subscription detail page accordingly.
 *
 * The view can be [SubscriptionDetailActivity] or any component that conforms to the
 * [SubscriptionDetailContract.View] interface.
 */
class SubscriptionDetailPresenter(internal val view: SubscriptionDetailContract.View) : SubscriptionDetailContract.Presenter {

    /**
     * The adapter is created on first access, so init() and the handlers share one instance.
     */
    internal val adapter by lazy(AdapterProvider)

    override fun loadData(id: String) {
        with(view) {
            // Loading shows first; the callbacks later switch the view to content or error.
            showLoading()
            // Each request gets a new binder with fresh data and error handlers.
            MemberApi.getSubscriptionDetail(id, CallbackBinder(this@SubscriptionDetailPresenter))
        }
    }

    override fun init() {
        with(view.getRecyclerView()) {
            // Prepare the view that shows the list of products based on the model.
            adapter = this@SubscriptionDetailPresenter.adapter
            // The custom drawable replaces the default divider between rows.
            addItemDecoration(DividerItemDecoration(view.getActivity(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(resources.getDrawable(R.drawable.bg_subscription_detail_divider))
            })
            // A top-to-bottom list with no reversed layout.
            layoutManager = LinearLayoutManager(
                    view.getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false)

            // Set up callbacks for events like product clicks & deletions.
            this@SubscriptionDetailPresenter.adapter.setContactListener(ProductClickHandler(this@SubscriptionDetailPresenter))
            // The remove action arrives through the row's item listener; detail clicks arrive
            // through the contact listener.
            this@SubscriptionDetailPresenter.adapter.setOnItemClickListener(ProductActionHandler(this@SubscriptionDetailPresenter))
        }
    }
}
