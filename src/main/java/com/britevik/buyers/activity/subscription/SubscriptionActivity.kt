/*
 * Screen showing the subscription list, acting as the View half of SubscriptionContract. A
 * SubscriptionPresenter built lazily on this activity drives it through showLoading, showContent,
 * showEmptyState and showError, each of which picks which of the list, progress bar and empty page
 * is visible. onCreate inflates the layout before any lazy view lookup runs, then wires the title
 * bar and lets the presenter set up. onResume logs a page view and asks the presenter to refresh.
 */
package com.britevik.buyers.activity.subscription

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.subscription.my.MySubscriptionActivity
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 订阅列表页
 */
class SubscriptionActivity : BaseCompatActivity(), SubscriptionContract.View {
    /**
     * These views are looked up lazily, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val subscriptionList by lazy { findViewById<PullToRefreshRecyclerView>(R.id.recyclerview_page_subscription) }
    private val emptyPageView by lazy { findViewById<BuyerPageEmptyView>(R.id.empty_page_view) }
    private val progressView by lazy { findViewById<BuyerProgressBar>(R.id.progressbar_layout) }
    private val back by lazy { findViewById<ImageView>(R.id.common_title_back_button) }
    private val title by lazy { findViewById<TextView>(R.id.common_title_content) }
    internal val mySubscription by lazy { findViewById<TextView>(R.id.title_register_button) }

    internal val presenter: SubscriptionContract.Presenter by lazy { SubscriptionPresenter(this) }

    override val refreshableList: PullToRefreshRecyclerView get() = subscriptionList

    /**
     * A nullable internal var, so other code can replace it; whatever it holds when setupViews
     * runs becomes the button's listener.
     */
    internal var intentToMySubscription: ((View) -> Unit)? = { v ->
        AnkoInternals.internalStartActivity(this, MySubscriptionActivity::class.java, arrayOf())
        AnalyticsTracker.instance.trackEvent("270002")
    }

    private fun setupViews() {
        back.setImageResource(R.drawable.ic_title_back)
        back.setOnClickListener {
            AnalyticsTracker.instance.trackEvent("200018")
            finish()
        }
        title.text = getString(R.string.subscription)
        mySubscription.text = getString(R.string.my_subscription)
        mySubscription.setOnClickListener(intentToMySubscription)
    }

    override fun showContent() {
        subscriptionList.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        emptyPageView.visibility = View.GONE
        // Only showContent makes the my-subscription button visible; the other states leave its
        // visibility unchanged.
        mySubscription.visibility= View.VISIBLE
    }

    override fun showLoading() {
        subscriptionList.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        emptyPageView.visibility = View.GONE
    }

    override fun showEmptyState(hasSubscriptionWorld: Boolean) {
        subscriptionList.visibility = View.GONE
        progressView.visibility = View.GONE
        // The empty page renders through an EmptyStateBinder that receives the
        // hasSubscriptionWorld flag.
        emptyPageView.setAdapter(EmptyStateBinder(this, hasSubscriptionWorld))
        emptyPageView.visibility = View.VISIBLE
    }

    override fun showError() {
        subscriptionList.visibility = View.GONE
        progressView.visibility = View.GONE
        emptyPageView.setMode(BuyerPageEmptyView.Status.NoInternet)
        // The retry listener gets this activity, so a tap on the empty page's button reaches back
        // into this screen.
        emptyPageView.setButtonOnClickListener(EmptyRetryListener(this))
        emptyPageView.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Back key runs the title back button's listener, so the same analytics event is logged
        // before finish().
        back.callOnClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_list)
        setupViews()
        presenter.setupViews()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackPageView("P0086")
        // Runs on every resume, including the first one after onCreate; whether data is actually
        // reloaded is left to the presenter.
        presenter.refreshIfNeeded()
    }
}
