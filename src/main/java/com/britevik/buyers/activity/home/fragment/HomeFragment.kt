/*
 * Drives the home screen: a presenter loads special content, recommended products and browsing
 * history, and each result is stored in a field and triggers a full rebuild of one flat mixed-type
 * list shown in a six-column grid. String entries are registered with the banner, RFQ, tag and
 * special adapters, while RecommendProduct and ProductHistory entries go to their own adapters.
 * Views are bound in onViewCreated, then onActivityCreated attaches listeners and starts the first
 * load, and onResume asks for a refresh. Click, scroll and refresh listeners are separate classes
 * that hold this fragment and call its internal members.
 */
package com.britevik.buyers.activity.home.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.favorite.FavoriteContracts
import com.britevik.buyers.activity.favorite.FavoritePresenter
import com.britevik.buyers.activity.home.HomeTabFragment
import com.britevik.buyers.activity.home.adapter.BannerAdapter
import com.britevik.buyers.activity.home.adapter.ProductHistoryAdapter
import com.britevik.buyers.activity.home.adapter.RecommendProductAdapter
import com.britevik.buyers.activity.home.adapter.RfqAdapter
import com.britevik.buyers.activity.home.adapter.SpecialAdapter
import com.britevik.buyers.activity.home.adapter.TagAdapter
import com.britevik.buyers.activity.module.RecommendProduct
import com.britevik.buyers.activity.module.RecommendProducts
import com.britevik.buyers.activity.search.SearchEntryActivity
import com.britevik.buyers.activity.search.category.CategoryEntryIndicateActivity
import com.britevik.buyers.activity.tm.activity.TMMessageActivity
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.buyers.widget.rfq.leaflets.LeafletsActivity
import com.britevik.common.log.Logger2
import com.britevik.components.action.ActionLauncher
import com.britevik.components.module.FavouriteType
import com.britevik.components.module.db.ProductHistory
import com.britevik.components.module.specail.Special
import com.britevik.components.module.specail.SpecialContent
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.CurrencyType
import com.britevik.widget.common.module.LoginTarget
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.dialog.TwoBtnDialog
import com.senierr.adapter.internal.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : HomeTabFragment(), HomeContract.HomeView, FavoriteContracts.ItemFavoriteListener {

    private lateinit var btnCategory: ImageView
    private lateinit var btnMessage: ImageView
    private lateinit var msgNum: TextView
    private lateinit var tvSearch: TextView

    /**
     * Internal rather than private so the listener classes in this package can reach refreshView,
     * top and recyclerProduct.
     */
    internal lateinit var refreshView: SwipeRefreshLayout
    internal lateinit var top: ImageView
    internal lateinit var recyclerProduct: RecyclerView

    private lateinit var appBar: AppBarLayout


    /**
     * Latest special content from the presenter, null until the first showSpecial; read by
     * refreshAdapterData and by click listeners such as NotMissLeftClickListener.
     */
    internal var special: Special? = null
    /**
     * Null or empty means nothing has loaded yet, in which case refreshAdapterData fills this same
     * list with blank RecommendProduct items.
     */
    private var recommendProducts: MutableList<RecommendProduct>? = null
    /**
     * Browsing history; its section appears only when this is non-null and non-empty, and
     * openHistoryDetail uses it to find an item's index within the history.
     */
    private var historyList: List<ProductHistory>? = null

    /**
     * Created lazily by findCachedView and cleared in onDestroyView, so views from a destroyed
     * layout are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Created with this fragment as its view; internal so RefreshListener can call loadData on it.
     */
    internal val presenter = HomePresenter(this)
    /**
     * Replaceable through setFavoriteActions; toggleFavorite always goes through whichever
     * instance is current.
     */
    private var favouritePresenter: FavoriteContracts.FavoriteActions = FavoritePresenter(this)

    /**
     * Backs the RecyclerView; its data list is the flat list that every position-based method
     * below indexes into.
     */
    private val adapter = MultiTypeAdapter()
    private val bannerAdapter = BannerAdapter()
    private val rfqAdapter = RfqAdapter()
    private val tagAdapter = TagAdapter()
    private val recommendProductAdapter = RecommendProductAdapter()
    private val specialAdapter = SpecialAdapter()
    private val historyProvider = ProductHistoryAdapter()

    internal fun showCategory() {
        AnalyticsTracker.Analytics.trackEvent("10002")
        startActivity(Intent(activity, CategoryEntryIndicateActivity::class.java))
    }

    /**
     * A signed-in user goes straight to messages; otherwise the login screen is opened with the
     * message screen's login target in the loginTarget extra.
     */
    internal fun showMessages() {
        AnalyticsTracker.Analytics.trackEvent("30001", "T0008", "Messages")
        if (UserSession.getCurrentUser() != null) {
            startActivity(Intent(activity, TMMessageActivity::class.java))
        } else {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.TMMessage))
            startActivity(intent)
        }
    }

    internal fun showSearch() {
        AnalyticsTracker.Analytics.trackEvent("10000")
        startActivity(Intent(activity, SearchEntryActivity::class.java))
    }

    internal fun showLeaflets() {
        AnalyticsTracker.Analytics.trackEvent("140001")
        LeafletsActivity.startFromActivity(activity)
    }

    /**
     * Must run after onViewCreated has bound the lateinit views, which is why onActivityCreated
     * calls it; touching them earlier throws UninitializedPropertyAccessException.
     */
    private fun setupListeners() {
        btnCategory.setOnClickListener(CategoryClickListener(this))
        btnMessage.setOnClickListener(MessageClickListener(this))
        tvSearch.setOnClickListener(SearchClickListener(this))
        top.setOnClickListener(ScrollTopClickListener(this))
        refreshView.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        refreshView.setOnRefreshListener(RefreshListener(this))
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        recyclerProduct.addOnScrollListener(ProductScrollListener(this))
        recyclerProduct.layoutManager = GridLayoutManager(activity, 6)

        recyclerProduct.adapter = adapter
        // The post-sourcing-request button inside RFQ rows opens leaflets through
        // SourcingClickListener.
        rfqAdapter.setOnChildClickListener(R.id.btn_post_sourcing_request, SourcingClickListener(this))
        specialAdapter.setOnChildClickListener(R.id.ll_not_miss_left, NotMissLeftClickListener(this))
        specialAdapter.setOnChildClickListener(R.id.ll_not_miss_right_top, NotMissRightTopClickListener(this))
        specialAdapter.setOnChildClickListener(R.id.ll_not_miss_right_bottom, NotMissRightBottomClickListener(this))
        recommendProductAdapter.setOnItemClickListener(RecommendClickListener(this))
        historyProvider.setOnItemClickListener(HistoryItemListener(this))
        // The favorite button inside a history row gets its own listener, separate from the row's
        // item click.
        historyProvider.setOnChildClickListener(R.id.btn_favorite, HistoryFavoriteListener(this))
        // String entries share the banner, RFQ, tag and special adapters, while product and
        // history entries each map to a single adapter by class.
        adapter.register(String::class.java, bannerAdapter, rfqAdapter, tagAdapter, specialAdapter).a(ItemClickListener(this))
        adapter.register(RecommendProduct::class.java, recommendProductAdapter)
        adapter.register(ProductHistory::class.java, historyProvider)

    }

    /**
     * Rebuilds the whole list from the cached fields on every call, so each presenter callback
     * redraws everything. Order is Banner, RFQ when LanguageUtil.isGbr() is true, the also-like
     * header and products, the dmiss header and its marker, then the history header and items.
     * Example: with nothing loaded and isGbr false, the list holds Banner, a header, 12
     * placeholders, a header and not_miss_data, 16 entries.
     */
    private fun refreshAdapterData() {

        // Reset to null first so content from an earlier Special does not remain when the new one
        // has no upper or dMiss items.
        bannerAdapter.setSpecialContents(null)
        specialAdapter.setSpecialObjects(null)

        adapter.getDataList().clear()

        adapter.getDataList().add("Banner")
        special?.let {
            if (!it.upper.isNullOrEmpty()) {
                bannerAdapter.setSpecialContents(it.upper)
            }
        }

        if (LanguageUtil.isGbr()) {
            adapter.getDataList().add("RFQ")
        }

        // Created here so placeholders can be added in place; because they are written into this
        // field, they stay until showRecommendProducts replaces the list.
        if (recommendProducts == null) {
            recommendProducts = mutableListOf()
        }
        recommendProducts?.let {
            // Fill with placeholder items while nothing has been loaded yet
            if (it.isEmpty()) {
                for (i in 1..12) {
                    it.add(RecommendProduct())
                }
            }
            // The localized header text itself is added as a String entry ahead of the products.
            adapter.getDataList().add(getString(R.string.also_like))

            adapter.getDataList().addAll(it)
        }

        adapter.getDataList().add(getString(R.string.dmiss))
        // Fixed marker for the special block; it is added even when special is null, leaving the
        // special adapter with null objects.
        adapter.getDataList().add("not_miss_data")
        special?.let {
            if (!it.dMiss.isNullOrEmpty()) {
                specialAdapter.setSpecialObjects(it.dMiss)
            }
        }
        historyList?.let {
            if (!it.isEmpty()) {
                adapter.getDataList().add(getString(R.string.visit_history))
                adapter.getDataList().addAll(it)
            }
        }

        // A full dataset change is used because any section can grow or vanish, shifting every
        // later position.
        adapter.notifyDataSetChanged()

        // Ends the spinner of a pull-to-refresh once any data has been applied.
        refreshView.isRefreshing = false
    }



    /**
     * position is an adapter index that must point at a ProductHistory, or the cast throws. With a
     * view the presenter's view-based toggle runs; with null, as from onActivityResult, the
     * product-based variant runs. When signed out, login is started with request code 1 and the
     * position in favorite_position so onActivityResult can replay the toggle.
     */
    private fun toggleFavorite(view: View?, position: Int) {
        if (UserSession.getCurrentUser() != null) {
            val item = adapter.getDataList()[position] as ProductHistory
            if (view != null) {
                favouritePresenter.toggleFavorite(view, item.productId, FavouriteType.ProductHome, item.productName, item.isFavorite,position ,true)
            } else {
                favouritePresenter.toggleFavoriteByProduct(item.productId, FavouriteType.ProductHome, item.productName, item.isFavorite,position ,true)
            }
        } else {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("loginTarget", LoginTarget.Favorite_Home.name)
            intent.putExtra("favorite_position", position)
            startActivityForResult(intent,1)
        }
    }

    /**
     * Stores the new favorite value as a string on the history item and redraws that row; any
     * exception, such as an out-of-range index or a non-ProductHistory entry, is caught and
     * ignored.
     */
    override fun onItemUpdated(position: Int, value: Any?) {
        try {
            (adapter.getDataList()[position] as ProductHistory).isfavorite = value.toString()
            adapter.notifyItemChanged(position)
        }catch (e:Exception){}
    }

    override fun onItemUpdateError(keyWord: String?, productId: String?) {}


    private fun showDeleteDialog(pos: Int) {
        val item = adapter.getDataList()[pos] as ProductHistory

        TwoBtnDialog(activity!!)
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.yes))
                .setWidth(285)
                .setConfirmListener(DeleteConfirmListener(this,item))
                .setContentMessage(getString(R.string.mic_delete))
    }

    /**
     * The analytics index is the item's place in historyList, not its adapter position. Example:
     * with 16 entries before history, the history header sits at 16, so adapter position 17
     * reports index 0; a null historyList reports the string null.
     */
    internal fun openHistoryDetail(position: Int) {
        val item = adapter.getDataList()[position] as ProductHistory
        val localIndex = historyList?.indexOf(item)
        AnalyticsTracker.Analytics.trackEvent("160002", "T0022", localIndex.toString(), "T0017", item.productId, "T0033", "Browsing History")

        val intent = Intent(activity, ProductDetailActivity::class.java)
        intent.putExtra("productId", item.productId)
        activity!!.startActivity(intent)
    }

    /**
     * Does nothing when the item has no productId. The analytics index here is the adapter
     * position itself: without RFQ, the first product is at position 2, after Banner and the
     * header.
     */
    internal fun openRecommendDetail(position: Int) {
        val item = adapter.getDataList()[position] as RecommendProduct
        if (item.productId == null) {
            return
        }
        AnalyticsTracker.Analytics.trackEvent("160002", "T0022", position.toString(), "T0017", item.productId, "T0033", "You May Like1")
        val intent = Intent(activity, ProductDetailActivity::class.java)
        intent.putExtra("productId", item.productId)
        startActivity(intent)
    }

    override fun getFragmentName(): String {
        return HomeFragment::class.java.simpleName
    }

    fun reloadData() {
        presenter.refresh()
    }
    /**
     * Throws when the fragment is not attached, since activity is null then.
     */
    override fun getActivity2(): Activity {
        return activity!!
    }

    /**
     * The isAdded check drops results that arrive after detaching, when getString in
     * refreshAdapterData would throw.
     */
    override fun showHistory(list: List<ProductHistory>) {
        if (!isAdded) return
        this.historyList = list
        refreshAdapterData()
    }

    override fun stopRefreshing() {
        refreshView.isRefreshing = false
    }

    /**
     * Runs after onViewCreated, so the views are bound before listeners are attached and the first
     * load starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
        presenter.loadData()
    }

    /**
     * The favorite toggle resumes whenever the returned intent carries favorite_position;
     * requestCode and resultCode are not consulted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val position = data.getIntExtra("favorite_position", -1)
            if (position != -1) {
                toggleFavorite(null, position)
            }
        }
    }


    /**
     * Registered in onCreate and unregistered in onDestroy, so currency events arrive for the
     * fragment's whole lifetime, even while its view is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; passes the currency change on to the presenter after logging
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currency: CurrencyType) {
        Logger2.log("---CurrencyType---", currency.getCurrentCurrency())
        presenter.onCurrencyChanged()
    }

    /**
     * Asks the presenter to refresh on every resume, including right after the first loadData from
     * onActivityCreated.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.Analytics.trackPageView("P0001")
        presenter.refresh()
    }

    /**
     * Binds the lateinit views; every listener and the refresh logic depend on this running first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnCategory = view.findViewById<View>(R.id.iv_home_category) as ImageView
        btnMessage = view.findViewById<View>(R.id.iv_home_message) as ImageView
        msgNum = view.findViewById<View>(R.id.tv_msg_num) as TextView
        tvSearch = view.findViewById<View>(R.id.mic_home_search_text) as TextView
        refreshView = view.findViewById<View>(R.id.srl_refresh) as SwipeRefreshLayout
        top = view.findViewById<View>(R.id.btn_home_top) as ImageView
        recyclerProduct = view.findViewById<View>(R.id.rv_home) as RecyclerView
        appBar=view.findViewById<View>(R.id.app_bar)as AppBarLayout
    }

    /**
     * A blank string, whitespace included, hides the badge; the text is set either way.
     */
    override fun setUnreadNum(unReadNum: String) {
        val show = !unReadNum.isBlank()
        msgNum.visibility = if(show)View.VISIBLE else  View.GONE
        msgNum.text = unReadNum
    }

    internal fun openSpecial(it: SpecialContent) {
        ActionLauncher.openSpecial(context, it)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Like showHistory, ignores results after detaching, then stores the special and rebuilds the
     * list.
     */
    override fun showSpecial(special: Special) {
        if (!isAdded) return
        this.special = special
        refreshAdapterData()
    }

    /**
     * Replaces the cached list with products.content, which also discards any placeholders added
     * earlier.
     */
    override fun showRecommendProducts(products: RecommendProducts) {
        if (!isAdded) return
        this.recommendProducts = products.content
        refreshAdapterData()
    }
    /**
     * A null argument keeps the current favorite actions.
     */
    override fun setFavoriteActions(c: FavoriteContracts.FavoriteActions?) {
        if (c != null) {
            this.favouritePresenter = c
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * On a miss, looks the id up in the current view and caches the result. A null result is
     * stored but counts as a miss again next time, so it is looked up anew; with no view, null is
     * returned.
     */
    fun findCachedView(int: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![int]
        if (result == null) {
            result = view?.findViewById(int)
            viewCache!![int] = result
        }
        return result
    }
}
