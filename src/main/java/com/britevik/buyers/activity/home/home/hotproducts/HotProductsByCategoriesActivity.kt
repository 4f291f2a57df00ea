/*
 * Shows a list of hot-product categories handed over by the launching screen, with no loading of
 * its own. start puts the list into the intent under "hotProducts". onCreate builds the presenter,
 * then initView wires up the RecyclerView and adapter before initData reads that extra and passes
 * it to showHotProductsList. That method copies the items into hotProductsList, feeds them to the
 * adapter and switches between the list and the empty page. The show methods share the job of
 * toggling visibility on the progress bar, empty page and list.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.home.module.HotProducts
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar

class HotProductsByCategoriesActivity : BaseCompatActivity(), HotProductsByCategoriesContract.View,
        BuyerPageEmptyView.OnButtonClickListener, View.OnClickListener {
    /**
     * Views are looked up lazily on first access, so none of these may be read before
     * setContentView runs in onCreate.
     */
    private val progressBarLazy by lazy {
        findViewById<BuyerProgressBar>(R.id.progress_bar)
    }
    private val emptyPageLazy by lazy {
        findViewById<BuyerPageEmptyView>(R.id.empty_page)
    }
    private val backIvLazy by lazy {
        findViewById<ImageView>(R.id.common_title_back_button)
    }
    private val titleTvLazy by lazy {
        findViewById<TextView>(R.id.common_title_name)
    }
    private val hotProductsRvLazy by lazy(RecyclerViewProvider(this))
    private lateinit var mPresenter: HotProductsByCategoriesPresenter
    private lateinit var mHotProductsByCategoriesAdapter: HotProductsByCategoriesListAdapter
    /**
     * Backing list for the adapter; every showHotProductsList call clears it and fills it again.
     */
    private var hotProductsList: MutableList<HotProducts> = mutableListOf()

    companion object {
        /**
         * 启动入口
         */
        fun start(context: Context?, list: ArrayList<HotProducts>?) {
            // A null context launches nothing; the extra key must match the one read in initData.
            context?.let {
                val intent = Intent(context, HotProductsByCategoriesActivity::class.java)
                intent.putParcelableArrayListExtra("hotProducts", list)
                CommonUtils.startActivitySafely(context, intent)
            }
        }
    }

    /**
     * Meets the view contract by returning the activity itself.
     */
    override fun getContext(): Context? {
        return this
    }

    override fun onButtonClick() {}

    /**
     * 获取标题栏标题TextView
     */
    private fun getMTitleTv(): TextView {
        return titleTvLazy
    }

    /**
     * 获取标题栏返回ImageView
     */
    private fun getMBackIv(): ImageView {
        return backIvLazy
    }

    /**
     * 获取加载中ProgressBar
     */
    private fun getMProgressbar(): BuyerProgressBar {
        return progressBarLazy
    }

    /**
     * 获取页面异常状态提示View
     */
    private fun getMEmptyPage(): BuyerPageEmptyView {
        return emptyPageLazy
    }

    /**
     * 获取程序页面中Hot product数据列表RecyclerView
     */
    private fun getMHotProductsByCategoriesRv(): RecyclerView {
        return hotProductsRvLazy
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        hotProductsList.clear()
        // A missing extra gives null, which showHotProductsList treats the same as an empty list.
        showHotProductsList(intent?.getParcelableArrayListExtra("hotProducts"))
    }

    /**
     * 初始化View以及各数据
     */
    private fun initView() {
        getMTitleTv().text = resources.getString(R.string.widget_home_hotproducts_title)
        getMBackIv().setBackgroundResource(R.drawable.ic_title_back)
        // The adapter starts from a copy of the still-empty list; real rows arrive later through
        // setNewData.
        mHotProductsByCategoriesAdapter = HotProductsByCategoriesListAdapter(ArrayList(hotProductsList))
        getMHotProductsByCategoriesRv().layoutManager = LinearLayoutManager(this)
        val dividerDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.divider_hotproducts_item)?.run {
            dividerDecoration.setDrawable(this)
        }
        // Removing the decoration at index 0 before adding keeps a repeated setup from stacking a
        // second divider.
        if (getMHotProductsByCategoriesRv().itemDecorationCount > 0) {
            getMHotProductsByCategoriesRv().removeItemDecorationAt(0)
        }
        getMHotProductsByCategoriesRv().addItemDecoration(dividerDecoration)
        getMHotProductsByCategoriesRv().adapter = mHotProductsByCategoriesAdapter
        mHotProductsByCategoriesAdapter.setOnItemClickListener(HotProductsByCategoriesItemClickListener(this))
        getMBackIv().setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.common_title_back_button -> {
                finish()
                // The event is still recorded, because finish only schedules teardown and does not
                // stop this method.
                AnalyticsTracker.track("300002")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_products_by_categories)
        mPresenter = HotProductsByCategoriesPresenter()
        mPresenter.setContext(this)
        // initView must run before initData, because showHotProductsList uses the lateinit adapter
        // and would throw if it were not yet assigned.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter clear its state once the screen is destroyed.
        mPresenter.clear()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPageStart("P0096")
    }

    /**
     * The status argument is not read here; the empty page always appears with its button hidden,
     * so it offers no action.
     */
    override fun showEmptyView(status: BuyerPageEmptyView.Status) {
        getMProgressbar().visibility = View.GONE
        getMEmptyPage().visibility = View.VISIBLE
        getMEmptyPage().tvButton.visibility = View.GONE
    }

    override fun showHotProductsList(list: MutableList<HotProducts>?) {
        hotProductsList.clear()
        // Null and empty lists both hide the list and show the empty page with the NetworkError
        // status; a list of three items is instead copied in and shown.
        if (list.isNullOrEmpty()) {
            getMHotProductsByCategoriesRv().visibility = View.GONE
            showEmptyView(BuyerPageEmptyView.Status.NetworkError)
        } else {
            hotProductsList.addAll(list)
            mHotProductsByCategoriesAdapter.setNewData(hotProductsList)
            showContentView()
        }
    }

    override fun showContentView() {
        getMProgressbar().visibility = View.GONE
        getMEmptyPage().visibility = View.GONE
        getMHotProductsByCategoriesRv().visibility = View.VISIBLE
    }

    /**
     * Only the progress bar and empty page change; the list keeps whatever visibility it had.
     */
    override fun showProgressView() {
        getMProgressbar().visibility = View.VISIBLE
        getMEmptyPage().visibility = View.GONE
    }
}
