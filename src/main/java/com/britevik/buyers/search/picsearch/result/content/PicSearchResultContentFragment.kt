/*
 * Shows image-search results in a two-column grid that is fed page by page from a presenter. The
 * fragment creates the presenter in onCreate, starts the first search in onViewCreated, and
 * receives results through showContent or failures through showError and showHint. A first-page
 * result rebuilds the adapter and inserts an RFQ entry, while later pages are appended to the same
 * data list. Two flags, isLoadMore and loadMoreAble, decide whether reaching the list's end may
 * request another page. Item, contact, compare and RFQ clicks come back through reference objects
 * and lead to tracking and Router navigation.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britevik.buyers.search.R
import com.britevik.buyers.search.module.adapter.PicSearchResultAdapterType
import com.britevik.buyers.search.module.pic.PicSearchResultContent
import com.britevik.buyers.search.module.pic.PicSearchResultItem
import com.britevik.buyers.search.module.pic.PicSearchResultRfqItem
import com.britevik.buyers.search.picsearch.result.PicSearchResultActivity
import com.britevik.buyers.search.picsearch.result.PicSearchResultContact
import com.britevik.buyers.search.picsearch.result.PicSearchResultPresenter
import com.britevik.common.SharedPrefs
import com.britevik.common.log.ToastUtil
import com.britevik.components.db.BuyerDBManager
import com.britevik.components.launcher.CompareConfig
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.util.ImageFileUtil
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.FlyAnimationHelper

class PicSearchResultContentFragment : Fragment(), PicSearchResultContact.View {

    companion object {
        const val KEY_CATEGORY = "category"
        const val KEY_MAX = "max"
        const val KEY_IMG_ID = "imgId"
        const val KEY_FEATURE = "feature"

        /**
         * Packs all four values into the arguments bundle, which the lazy fields below read back
         * later, so the values live in the fragment's arguments rather than in constructor state.
         */
        fun newInstance(
            max: String,
            category: String = "",
            imgId: String,
            feature: String
        ): PicSearchResultContentFragment {
            val result = PicSearchResultContentFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CATEGORY, category)
            bundle.putString(KEY_MAX, max)
            bundle.putString(KEY_IMG_ID, imgId)
            bundle.putString(KEY_FEATURE, feature)
            result.arguments = bundle

            return result
        }
    }

    private lateinit var presenter: PicSearchResultContact.Presenter
    /**
     * Each view is looked up once, on first access, by a provider that holds this fragment, so
     * none of these may be touched before the layout has been inflated.
     */
    private val refreshView: SwipeRefreshLayout by lazy(SwipeRefreshProvider(this))
    private val listView: RecyclerView by lazy(RecyclerViewProvider(this))
    private val statusView: BuyerPageEmptyView by lazy(EmptyViewProvider(this))
    /**
     * A missing argument becomes an empty string rather than null.
     */
    private val max: String by lazy { arguments?.getString(KEY_MAX) ?: "" }
    private val cate: String by lazy { arguments?.getString(KEY_CATEGORY) ?: "" }
    private val imgId: String by lazy { arguments?.getString(KEY_IMG_ID) ?: "" }
    private val feature: String by lazy { arguments?.getString(KEY_FEATURE) ?: "" }
    /**
     * Null until the first page arrives, and replaced by a new adapter every time a first page is
     * shown.
     */
    internal var adapter: PicSearchResultContentAdapter? = null
    /**
     * True while a next-page request is in flight, and cleared by showContent or showNetError, so
     * at most one scroll-triggered request runs at a time.
     */
    private var isLoadMore = false
    /**
     * Turned off when a later page comes back empty, and turned on again by loadData.
     */
    private var loadMoreAble = true

    /**
     * Passing true asks the presenter for the first page, and re-enabling loadMoreAble lets paging
     * resume after a pull-to-refresh.
     */
    fun loadData() {
        refreshView.isRefreshing = true
        loadMoreAble = true
        presenter.startSearch(cate, imgId, feature, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onViewCreated calls loadData, so the lateinit presenter is always
        // set by the first search.
        presenter = PicSearchResultPresenter()
        presenter.setContext(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_search_fragment_pic_search_result_content, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        // Re-syncs each result's compared flag with CompareConfig on every resume and redraws the
        // list. Entries that are not PicSearchResultItem, such as the RFQ entry, are left
        // untouched.
        if (adapter?.data?.isNotEmpty() == true) {
            adapter!!.data.forEach {
                if (it is PicSearchResultItem && CompareConfig.getCompareItem(it.productId) != null) {
                    it.compared = "1"
                } else if (it is PicSearchResultItem) {
                    it.compared = "0"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(refreshView) {
            setOnRefreshListener(this@PicSearchResultContentFragment::loadData)
        }

        loadData()

        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Requests the next page once the list is scrolled to its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    && !isLoadMore && loadMoreAble
                ) {
                    // Setting the flag before the request stops repeated idle events at the bottom
                    // from sending duplicate page requests.
                    isLoadMore = true
                    presenter.startSearch(cate, imgId, feature, false)
                }
            }
        })
    }

    override fun showContent(content: PicSearchResultContent) {
        isLoadMore = false
        statusView.visibility = View.GONE
        listView.visibility = View.VISIBLE
        refreshView.isRefreshing = false

        activity?.let {
            // The presenter decides whether this result is a fresh first page to rebuild or a
            // later page to append.
            if (presenter.isFirstPage()) {
                val list = arrayListOf<PicSearchResultAdapterType>()
                list.addAll(content.products)
                addRfqItem(list)

                // A null total count is shown as "0".
                adapter = PicSearchResultContentAdapter(list, imgId, content.totalNum ?: "0").apply {
                    onItemClick = ItemClickReference(this@PicSearchResultContentFragment)
                    onContactClick = ContactClickReference(this@PicSearchResultContentFragment)
                    compareClickListener = CompareClickReference(this@PicSearchResultContentFragment)
                    rfqClick = RfqClickReference(this@PicSearchResultContentFragment)
                }
                listView.adapter = adapter
                // The span lookup is given the content so that some entries can span more than one
                // column.
                listView.layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = SpanSizeProvider(this@PicSearchResultContentFragment, content)
                }

                // Only the first build adds spacing, so reloading the first page does not stack
                // decorations.
                if (listView.itemDecorationCount == 0) {
                    val currentContext = context
                    currentContext?.let {
                        listView.addItemDecoration(
                            GridSpacingDecoration(
                                it,
                                listView.layoutManager as GridLayoutManager
                            )
                        )
                    }
                }
            } else {
                // An empty later page means there is nothing more, so scrolling to the end stops
                // requesting pages.
                if (content.products.isEmpty()) {
                    loadMoreAble = false
                }
                adapter?.data?.addAll(content.products)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    // Inserts the RFQ entry in front of the last row once there are at least four items
    private fun addRfqItem(datas: ArrayList<PicSearchResultAdapterType>) {
        // For example, six items (even) put the RFQ entry at index 4, before the final pair, while
        // seven items (odd) put it at index 6, before the single last item. Three items or fewer
        // get no entry.
        if (datas.size < 4) {
            return
        }
        if (datas.size % 2 == 0) {
            datas.add(datas.size - 2, PicSearchResultRfqItem())
        } else if (datas.size % 2 == 1) {
            datas.add(datas.size - 1, PicSearchResultRfqItem())
        }
    }

    /**
     * Errors and hints are handled identically.
     */
    override fun showError(errMsg: String?) {
        showNetError(errMsg)
    }

    override fun showHint(errMsg: String?) {
        showNetError(errMsg)
    }

    /**
     * Gives the presenter the host activity as its context.
     */
    override fun getContext(): Context? = activity

    /**
     * Records a detail-page analytics action and stores the product id in the search list table
     * with "0", then opens the product detail screen.
     */
    fun onItemClick(product: PicSearchResultItem) {
        val actionAnalysis = ActionAnalysis()
        actionAnalysis.page = "p_detail"
        actionAnalysis.from = "t_list"
        actionAnalysis.target = product.productId
        AnalyticsTracker.trackAction(actionAnalysis)
        BuyerDBManager.getInstance().insertInToSearchListTable(product.productId, "0")
        Router.getInstance().build("ProductDetailActivity")
            .withString("productId", product.productId)
            .withString("category", product.catCode)
            .withParcelable("actionAnalysis", actionAnalysis)
            .navigate(context)
    }

    internal fun onContactClick(product: PicSearchResultItem) {
        AnalyticsTracker.buildRequestFromPairs(
            "130002",
            "T0006",
            product.comId,
            "T0017",
            product.productId
        )

        // These preference flags are written before the mail screen opens, so they are already in
        // place when it starts.
        SharedPrefs.getInstance().save("isAddProductName", true)
        SharedPrefs.getInstance().save("isAddThumb", true)
        SharedPrefs.getInstance().save("thumbUri", product.image)

        val actionAnalysis = ActionAnalysis()
        actionAnalysis.page = "i_form"
        actionAnalysis.from = "p_detail"
        actionAnalysis.target = product.productId
        AnalyticsTracker.trackAction(actionAnalysis)

        Router.getInstance().build("MailSendActivity")
            .withString("mailSendTarget", "productId")
            .withString("subject", product.name)
            .withString("companyName", product.companyName)
            .withString("companyId", product.comId)
            .withString("productId", product.productId)
            .withString("quiry_flag", "1")
            .withString("catCode", product.catCode)
            .withParcelable("actionAnalysis", actionAnalysis)
            .navigate(context)
    }

    /**
     * The fly animation runs only when the product is now compared and the host is
     * PicSearchResultActivity, using that activity's target view and container. The compare count
     * is refreshed in either case.
     */
    internal fun onCompareClick(array: IntArray, product: PicSearchResultItem) {
        //启动动画
        if (product.isCompared && activity is PicSearchResultActivity) {
            (activity as PicSearchResultActivity).apply {
                FlyAnimationHelper.startFlyToPoint(
                    context,
                    array, getCompareTargetView(), getAnimationContainer(),
                    ImageFileUtil.getDrawable(context, R.drawable.ic_update_flag), 0.8f
                )
            }
        }

        if (activity is PicSearchResultActivity)
            (activity as PicSearchResultActivity).updateCompareCount()
    }


    /**
     * The host's image path is forwarded to the sourcing request screen, or an empty string if the
     * path is null.
     */
    internal fun onRfqClick() {
        if (activity != null) {
            AnalyticsTracker.buildRequestFromPairs("140001")
            Router.getInstance().build("PostSourcingRequestActivity")
                .withString("imgPath", (activity as PicSearchResultActivity).getImgPath() ?: "")
                .navigate(this)
        }
    }

    /**
     * A failure on the first page replaces the list with a NoInternet view whose button retries
     * through loadData. A failure on a later page keeps the list and only shows a toast. Both
     * cases clear the refresh spinner and isLoadMore, so scrolling to the end can retry.
     */
    private fun showNetError(errMsg: String?) {
        refreshView.isRefreshing = false
        isLoadMore = false
        if (presenter.isFirstPage()) {
            listView.visibility = View.GONE
            statusView.visibility = View.VISIBLE
            statusView.setMode(BuyerPageEmptyView.Status.NoInternet)
            statusView.setButtonOnClickListener { loadData() }
        } else {
            ToastUtil.showShortText(context, errMsg)
        }
    }

}
