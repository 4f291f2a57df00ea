/*
 * Drives a paged list of interested videos inside a swipe-to-refresh layout. onViewAttached sets
 * up the adapter, a lazily built header and footer, item clicks, and a floating button that hides
 * at the top of the list and slides with scrolling. A refresh resets page to 1 and calls loadMore,
 * which passes the page number and the adapter's unLoginLikeItem to MemberApi.getInterestedVideos.
 * responseHandler replaces the list for page 1 and appends for later pages, while errorHandler
 * chooses between a full-screen no-internet state and a failed load-more row.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.company.advance.CustomLoadMoreView
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.buyers.activity.module.home.VideoListResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.common.log.ToastUtil
import com.britevik.components.api.ApiCallbacks
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.CompanyBasicContent
import com.britevik.widget.common.view.BuyerPageEmptyView

class InterestedVideosPresenter(var view: InterestedContract.View) : InterestedContract.Presenter {

    /**
     * Next page to request. A value of 1 means the results replace videoList; higher values
     * append. It grows only after a non-empty response, so an empty or failed load asks for the
     * same page again.
     */
    private var page = 1
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being reassigned.
     */
    private var videoList = mutableListOf<VideoListItem>()
    private var adapter: InterestedVideosAdapter? = null

    /**
     * Must run before any load, because adapter stays null until here and every adapter call
     * before that is skipped.
     */
    override fun onViewAttached() {
        adapter = InterestedVideosAdapter(view, videoList)
        view.interestedVideoList2.layoutManager = LinearLayoutManager(view.theFragment3.context, RecyclerView.VERTICAL, false)
        adapter?.bindToRecyclerView(view.interestedVideoList2)
        view.swipeRefreshLayout3.setOnRefreshListener { onRefreshRequested() }
        with (header) {
            visibility = View.GONE
            adapter?.addHeaderView(this)
        }
        with (footer) {
            visibility = View.GONE
            adapter?.addFooterView(this)
        }

        view.floatingTop2.setOnClickListener(footerClickListener)
        header.setOnClickListener(footerClickListener)
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMore() }, view.interestedVideoList2)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // OPERATE videos open a product or company page depending on relatedType, and NORMAL
        // videos always open a product page. A null id makes the open call do nothing.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as VideoListItem
            when (VideoType.fromValue(item.videoType)) {
                VideoType.OPERATE -> when (VideoRelateType.fromValue(item.relatedType)) {
                    VideoRelateType.PRODUCT -> openProductDetail(item.productId)
                    VideoRelateType.COMPANY -> openCompanyDetail(item.companyId)
                }
                VideoType.NORMAL -> openProductDetail(item.productId)
            }
        }
        view.interestedVideoList2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The button is hidden while the first row is fully visible and shown at any other
                // scroll position.
                layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it == 0 }?.run {
                    view.floatingTop2.visibility = View.GONE
                } ?: let {
                    view.floatingTop2.visibility = View.VISIBLE
                }
                // slide the floating button in or out along with the scroll direction
                if (-dy > 0) {
                    if (view.floatingTop2.translationY < 0) {
                        if (view.floatingTop2.translationY - dy > 0) {
                            view.floatingTop2.translationY = 0f
                        } else {
                            view.floatingTop2.translationY -= dy
                        }
                    }
                } else if (-dy < 0) {
                    if (view.floatingTop2.translationY > -view.floatingTop2.height) {
                        if (view.floatingTop2.translationY - dy < -view.floatingTop2.height) {
                            view.floatingTop2.translationY = -view.floatingTop2.height.toFloat()
                        } else {
                            view.floatingTop2.translationY -= dy
                        }
                    }
                }
            }
        })
    }

    override fun onResumeLoad() {
        // Clears the adapter's unLoginLikeItem collection, which loadMore sends with each request.
        adapter?.unLoginLikeItem?.clear()
    }

    override fun onRefreshRequested() {
        // The header and footer are hidden only when nothing is listed yet, so a refresh over
        // existing items keeps them on screen.
        if (videoList.isEmpty()) {
            header.visibility = View.GONE
            footer.visibility = View.GONE
        }
        view.swipeRefreshLayout3.isRefreshing = true
        page = 1
        loadMore()
    }

    fun loadMore() {
        MemberApi.getInterestedVideos(page, adapter?.unLoginLikeItem, ApiCallbacks(
                responseHandler = responseHandler,
                errorHandler = errorHandler
        ))
        // Runs right after the request is issued, so the same collection object that was handed to
        // getInterestedVideos is then cleared.
        onResumeLoad()
    }

    private fun openProductDetail(productId: String?) {
        productId?.let {
            //点击视频事件埋点
            AnalyticsTracker.buildRequestFromPairs("160002", "T0017", it, "T0045", "0")
            val intent = Intent(view.theFragment3.context, ProductDetailActivity::class.java)
            intent.putExtra("productId", it)
            view.theFragment3.startActivity(intent)
        }
    }

    private fun openCompanyDetail(companyId: String?) {
        companyId?.let {
            //点击视频事件埋点
            AnalyticsTracker.buildRequestFromPairs("160002", "T0006", it, "T0045", "0")
            val intent = Intent(view.theFragment3.context, CompanyDetailActivity::class.java)
            val content = CompanyBasicContent().apply {
                this.companyId = it
            }
            intent.putExtra("company", content)
            view.theFragment3.startActivity(intent)
        }
    }

    /**
     * The refresh layout's parent is passed only to supply layout params, since attachToRoot is
     * false. The view is lazy because it needs the fragment's context.
     */
    val header: View by lazy {
        LayoutInflater.from(view.theFragment3.context).inflate(R.layout.item_choose_category_header, view.swipeRefreshLayout3.parent as ViewGroup, false)
    }

    val footer: View by lazy {
        // The footer holds the tv_load_more_tips text that loadMoreTips reads.
        FooterViewProvider(this)()
    }

    private val loadMoreTips by lazy {
        footer.findViewById<TextView>(R.id.tv_load_more_tips)
    }

    /**
     * The same listener is used by both the floating button and the header.
     */
    val footerClickListener: (View) -> Unit = ChooseCategoryClickListener(this)

    private var responseHandler: (Any?) -> Unit = {
        view.swipeRefreshLayout3.isRefreshing = false
        val response = it as VideoListResponse
        response.content?.let { content ->
            val list = content.videoList.toMutableList()
            // Page 1 comes from onRefreshRequested, which resets page before loading.
            if (page == 1) {
                view.interestedVideoList2.stopScroll()
                if (list.isNotEmpty()) {
                    if (videoList.isEmpty()) {
                        // The header animation is posted only when the list was empty before this
                        // response, such as on the first fill.
                        header.findViewById<View>(R.id.bg_view).post(HeaderAnimationRunnable(this@InterestedVideosPresenter, header.findViewById<View>(R.id.bg_view)))
                    }
                    header.visibility = View.VISIBLE
                    // A short first page ends paging: 8 items show the footer tip and turn off
                    // load-more, while 11 items hide the footer and turn it on.
                    if (list.size <= 10) {
                        footer.visibility = View.VISIBLE
                        // The tip text depends on content.selectedFull().
                        loadMoreTips.text = view.theFragment3.getString(if (content.selectedFull()) R.string.load_more_for_update else R.string.load_more_for_choose)
                        adapter?.setEnableLoadMore(false)
                    } else {
                        footer.visibility = View.GONE
                        adapter?.setEnableLoadMore(true)
                    }
                    view.statusView4.visibility = View.GONE
                    view.swipeRefreshLayout3.visibility = View.VISIBLE
                    videoList.clear()
                    videoList.addAll(list)
                    adapter?.notifyDataSetChanged()
                    // After a successful first page, page becomes 2, so the next loadMore fetches
                    // the second page.
                    page++
                    view.interestedVideoList2.scrollToPosition(0)
                } else {
                    videoList.clear()
                    adapter?.notifyDataSetChanged()
                    view.statusView4.visibility = View.VISIBLE
                    view.swipeRefreshLayout3.visibility = View.GONE
                    // While isPendingRefresh is set, the empty view is shown but its mode and tip
                    // text are left unchanged.
                    if (!view.isPendingRefresh) {
                        view.statusView4.mode = BuyerPageEmptyView.Status.VideosNoResult
                        view.statusView4.tvTip1Text = view.theFragment3.getString(if (content.unSelect()) R.string.no_following_category else R.string.no_related_videos)
                    }
                }
            } else {
                if (list.isNotEmpty()) {
                    // drop the item that duplicates the current head of the list
                    list.firstOrNull { item -> videoList[0].isSameItem(item) }?.run {
                        (list as MutableList).remove(this)
                    }
                    videoList.addAll(list)
                    page += 1
                    adapter?.notifyDataSetChanged()
                    adapter?.loadMoreComplete()
                } else {
                    // An empty later page marks the end of loading, and page is not advanced.
                    adapter?.loadMoreEnd()
                }
            }
        }
    }

    /**
     * Both error arguments are ignored. With nothing listed, the full-screen NoInternet state
     * replaces the list. Otherwise the existing items stay, the load-more row shows a failure, and
     * a toast is shown.
     */
    private var errorHandler: (String?, String?) -> Unit = { _, _ ->
        view.swipeRefreshLayout3.isRefreshing = false
        if (videoList.isEmpty()) {
            view.statusView4.visibility = View.VISIBLE
            view.swipeRefreshLayout3.visibility = View.GONE
            view.statusView4.mode = BuyerPageEmptyView.Status.NoInternet
        } else {
            adapter?.loadMoreFail()
            ToastUtil.showLongToastRes(view.theFragment3.activity, R.string.no_network)
        }
    }
}
