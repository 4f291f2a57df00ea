/*
 * Shows one product's detail page. The presenter loads the data and calls back into this fragment
 * through the View contract: showItems builds the two-column list, the tab bar and the bottom
 * buttons, and showRecommendations can add one more tab. Opening a chat may take three steps:
 * requestChatInfo asks the presenter for chat details, showChatNowInfo or openChat starts the
 * chat, and setConnected resumes a chat that is waiting. Sharing and permission results are passed
 * on to the ShareManager. Compare state is read from CompareConfig again in each onResume, and the
 * compare callback is added there and removed in onPause.
 */
package com.britevik.buyers.widget.product.detail.active

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.ProductDetailBaseFragment
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendContent
import com.britevik.buyers.widget.product.view.ProductDetailView
import com.britevik.common.log.ToastUtil
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.components.action.SensorsTracker
import com.britevik.components.launcher.CompareConfig
import com.britevik.components.launcher.QuestionnaireStore
import com.britevik.components.share.ShareManager
import com.britevik.components.share.ShareResultCallback
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.common.view.decoration.GridDividerDecoration
import com.britevik.widget.dialog.LoadingDialog

/**
 * Serves as the presenter's View and as the receiver of share and permission callbacks; its
 * listener classes get this fragment and reach its internal members.
 */
class ProductDetailActiveFragment : ProductDetailBaseFragment(), ActiveProductDetailContact.View, ShareResultCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Each lazy lookup uses view!!, so it throws if it runs before onCreateView returns a view.
     * The first result is cached for as long as this fragment instance lives.
     */
    internal val parentRl: RelativeLayout by lazy { view!!.findViewById<RelativeLayout>(R.id.widget_product_detail_rl_active_parent) }
    internal val toolBar: TabLayout by lazy { view!!.findViewById<TabLayout>(R.id.widget_product_detail_tl_tablayout) }
    private val contentView: RecyclerView by lazy { view!!.findViewById<RecyclerView>(R.id.widget_product_detail_rv_content) }
    internal val btnScrollTop: ImageView by lazy { view!!.findViewById<ImageView>(R.id.widget_product_detail_iv_btn_scroll_top) }
    private val loadingView: BuyerProgressBar by lazy { view!!.findViewById<BuyerProgressBar>(R.id.main_content_progress_bar) }
    private val emptyView: BuyerPageEmptyView by lazy { view!!.findViewById<BuyerPageEmptyView>(R.id.main_content_empty_view) }
    private val footToolView: LinearLayout by lazy { view!!.findViewById<LinearLayout>(R.id.widget_product_ll_foot_tool) }
    private val btnBack: ImageView by lazy { view!!.findViewById<ImageView>(R.id.widget_product_detail_iv_back_detail) }
    internal val btnMenu: ImageView by lazy { view!!.findViewById<ImageView>(R.id.widget_product_detail_iv_top_operation) }
    private val btnChat: FrameLayout by lazy { view!!.findViewById<FrameLayout>(R.id.widget_product_detail_iv_chat_btn) }
    private val btnCustomize: FrameLayout by lazy { view!!.findViewById<FrameLayout>(R.id.widget_product_detail_ll_customize) }
    private val btnContactSupplier: FrameLayout by lazy { view!!.findViewById<FrameLayout>(R.id.widget_product_detail_ll_contactsupplier) }
    internal val compareAddedNumRl: RelativeLayout by lazy { view!!.findViewById<RelativeLayout>(R.id.widget_product_comp_nem_rl) }
    private val compareAddedNumIv: ImageView by lazy { view!!.findViewById<ImageView>(R.id.widget_product_comp_num_iv) }
    private val compareAddedNumTv: TextView by lazy { view!!.findViewById<TextView>(R.id.widget_product_comp_num_tv) }

    /**
     * Assigned only in showItems; any read before the first showItems call throws.
     */
    private lateinit var eventImpl: ProductDetailActions

    internal var adapter: ActiveProductDetailAdapter? = null
    internal var productId: String? = null
    private var comId: String? = null
    private var sampleActivityId: String? = null
    private var actionAnalysis: ActionAnalysis? = null
    private var fromFavorite: Boolean = false
    internal lateinit var presenter: ActiveProductDetailContact.Presenter

    internal lateinit var sharePresenter: ShareManager
    /**
     * Not read or written anywhere in this class itself.
     */
    internal var chatPending: Boolean = false

    internal val tabSelectedListener = TabSelectionListener(this)

    /**
     * Opens the chat straight away when the cached chat info has a non-empty tmUserId. Otherwise
     * it blocks the screen with a dialog and asks the presenter for the info, and showChatNowInfo
     * continues from there. When presenter.content is null, nothing happens: no dialog and no
     * request.
     */
    internal fun requestChatInfo() {
        val info = presenter.chatNowInfo
        if (!TextUtils.isEmpty(info?.tmUserId)) {
            openChat()
        } else {
            presenter.content?.let {
                LoadingDialog.getInstance().showNotCancelable(activity, getString(R.string.mic_loading))
                presenter.loadChatNow(it.companyInfo?.companyId, it.productId)
            }
        }
    }

    /**
     * Called from showItems only for non-premium members, and each call adds one more listener.
     */
    private fun bindScrollListener() {
        contentView.addOnScrollListener(TabSyncScrollListener(this))
    }

    /**
     * Shows the spinner and hides any earlier empty or error view before the request, so a retry
     * starts from the loading state. Either id may be null.
     */
    internal fun loadDetail() {
        loadingView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        presenter.loadProductDetail(productId, sampleActivityId)
    }

    /**
     * Handler() is bound to the Looper of the thread that constructs this fragment. Message what=1
     * marks a pending chat wait, and setConnected checks it through hasMessages(1).
     */
    private val timeoutHandler = ProgressTimeoutHandler()
    /**
     * Kept in a field so that onPause removes the same instance that onResume added.
     */
    private val compareCallback: () -> Unit = { hideLoading() }

    private inner class ProgressTimeoutHandler : Handler() {

        /**
         * Dismisses the dialog whatever the message is, which ends a chat wait that timed out.
         */
        override fun handleMessage(msg: Message?) {
            LoadingDialog.getInstance().dismiss()
        }

    }

    /**
     * The wait branch ends in one of two ways: setConnected calls openChat again once it sees a
     * connection, or the handler dismisses the dialog after the delay. The other branch drops any
     * pending timeout first, so a late message cannot dismiss a dialog that opens later.
     */
    private fun openChat() {
        if (ExpandListenerRegistry.findListener(ProductDetailView::class.java).isFavorite()) {
            // Still busy: wait for the connection, giving up after ten seconds
            LoadingDialog.getInstance().showNotCancelable(activity, getString(R.string.loading))
            timeoutHandler.sendEmptyMessageDelayed(1, 10 * 1000L)
        } else {
            timeoutHandler.removeMessages(1)
            val productView = ExpandListenerRegistry.findListener(ProductDetailView::class.java)
            productView.showChatNow(this, presenter.content, presenter.chatNowInfo)
        }
    }

    /**
     * res is a string resource id; the tab view is inflated without a parent.
     */
    private fun createTabView(res: Int): View {
        val tab = View.inflate(activity, R.layout.widget_product_custom_detail_tab, null)
        val title = tab.findViewById<TextView>(R.id.widget_product_custom_tab)
        title.setText(res)
        return tab
    }

    internal fun showTipAt(position: Int) {
        QuestionnaireStore.smoothScrollToPosition(activity, contentView, position)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The adapter sees every result first. Request code 97 with RESULT_OK then starts the chat
        // flow again.
        adapter?.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && requestCode == 97) {
            requestChatInfo()
        }
    }

    override fun onCancel() {
        // Only records the share cancellation with the share manager's title and url; nothing else
        // changes.
        AnalyticsTracker
                .buildRequestFromPairs("210005",
                        "T0017", sharePresenter.getTitle(),
                        "T0006", sharePresenter.getUrl(),
                        "T0055", "1.00.00")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActiveProductDetailPresenter()
        presenter.setContext(this)
        sharePresenter = ShareManager(this)
        productId = arguments?.getString("productId")
        comId = arguments?.getString("comId")
        sampleActivityId = arguments?.getString("sampleactivityid")
        actionAnalysis = arguments?.getParcelable("actionAnalysis")
        // When there are no arguments, fromFavorite falls back to false and the other values stay
        // null.
        fromFavorite = arguments?.getBoolean("fromFavorite") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_product_detail_active, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter, the adapter and the share manager, in that order.
        presenter.clear()
        adapter?.onActivityDestroy()
        sharePresenter.release(activity)
    }

    override fun onPause() {
        super.onPause()
        // The callback is added again in onResume.
        CompareConfig.removeCallback(compareCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this fragment as the receiver, so the results reach onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Null ids are sent as empty strings.
        SensorsTracker.trackViewDetail("产品详情页", productId ?: "", comId ?: "")
        // Refreshes the compare badge, which may have changed while this page was in the
        // background.
        hideLoading()

        CompareConfig.addCallback(compareCallback)

        // Sets each ProductContent's compared flag to "1" or "0" from CompareConfig, then redraws
        // the whole list. Items of other types keep their state. Nothing runs before showItems has
        // created the adapter.
        adapter?.data?.let { data ->
            data.forEach {
                if (it is ProductContent) {
                    if (CompareConfig.findComparedProduct(it.productId) != null) {
                        it.compared = "1"
                    } else {
                        it.compared = "0"
                    }
                }
            }

            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack.setOnClickListener(CloseClickListener(this))
        btnMenu.setOnClickListener(MoreMenuClickListener(this))

        // The request starts before the click and scroll listeners are attached. The results come
        // back later through showItems or the error callbacks.
        loadDetail()

        btnScrollTop.setOnClickListener(ReportClickListener(this))
        contentView.addOnScrollListener(BackToTopScrollListener(this))
        contentView.addOnScrollListener(ProductScrollListener(this))
        // Shows or hides the compare badge before any data arrives.
        hideLoading()

        compareAddedNumRl.setOnClickListener {
            CompareConfig.jumpToCompareTable(activity)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        sharePresenter.onStoragePermissionGranted(requestCode)
    }

    override fun setConnected(isConnected: Boolean) {
        // Only acts while a chat wait is pending (message 1 queued), the connection is up and
        // isFavorite() has turned false. It then dismisses the wait dialog, cancels the timeout
        // and retries openChat, which now takes its chat branch.
        if (isConnected && !ExpandListenerRegistry.findListener(ProductDetailView::class.java).isFavorite()) {
            if (timeoutHandler.hasMessages(1)) {
                LoadingDialog.getInstance().dismiss()
                timeoutHandler.removeMessages(1)
                openChat()
            }
        }
    }

    /**
     * Ignores message and always shows the no-internet state; its retry listener is different from
     * the one in showContentError.
     */
    override fun showProductFailure(message: String?) {
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.setMode(BuyerPageEmptyView.Status.NoInternet)
        emptyView.setButtonOnClickListener(EmptyRetryListener(this))
    }

    override fun showMessage(message: String?) {
        ToastUtil.showLongToast(activity, message)
    }

    /**
     * Shows the server's message as the error tip instead of the no-internet mode.
     */
    override fun showContentError(message: String?) {
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.setErrorTip(message)
        emptyView.setButtonOnClickListener(EmptyRetryListenerB(this))
    }

    /**
     * Despite its name, it only syncs the compare badge: the count is shown when comparing is
     * enabled and at least one product is added; otherwise the badge is hidden. For example, a
     * count of 3 shows "3".
     */
    override fun hideLoading() {
        if (CompareConfig.isCompareEnabled() && CompareConfig.getCompareCount() > 0) {
            if (CompareConfig.getCompareCount() > 0) {
                compareAddedNumTv.text = CompareConfig.getCompareCount().toString() + ""
                compareAddedNumRl.visibility = View.VISIBLE
            }
        } else {
            compareAddedNumRl.visibility = View.GONE
        }
    }

    override fun showError(message: String?) {
        // Shows a fixed error text and ignores message.
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showLongToastRes(activity, R.string.tm_error)
    }

    /**
     * Tabs keep the order in which they are added. A recommend tab added before showItems would
     * come before the overview tab, and when the adapter is still null the tab is added but the
     * data is dropped. Premium members get this tab even though showItems adds no others for them.
     */
    override fun showRecommendations(data: ArrayList<ProductRecommendContent>?) {
        if (data != null) {
            // The recommend tab is added only if at least one item has type recommend, the same
            // type that takes half a row in the grid.
            if (data.any { it.itemType == ProductDetailAdapterType.recommend }) {
                toolBar.addTab(toolBar.newTab()
                        .setCustomView(createTabView(R.string.widget_product_detail_recommend)))
                adapter?.addRecommendData(data)
            }
        }
    }

    override fun showItems(dataList: ArrayList<ProductDetailAdapterType>) {
        loadingView.visibility = View.GONE
        footToolView.visibility = View.VISIBLE

        // Must be assigned before the three buttons and the adapter below use it.
        eventImpl = ProductDetailActions(presenter.content, actionAnalysis, this)

        btnContactSupplier.setOnClickListener(eventImpl.inquiryListener)
        btnCustomize.setOnClickListener(eventImpl.chatListener)
        btnChat.setOnClickListener(ContactClickListener(this))

        // Customize shows only for customizable products under LanguageUtil.isGbr(); chat depends
        // only on isGbr().
        if (presenter.content?.isCustomize() == true && LanguageUtil.isGbr()) {
            btnCustomize.visibility = View.VISIBLE
        } else {
            btnCustomize.visibility = View.GONE
        }
        if (LanguageUtil.isGbr()) {
            btnChat.visibility = View.VISIBLE
        } else {
            btnChat.visibility = View.GONE
        }
        // Premium members get no tab bar entries, no tab selection listener and no scroll sync.
        // Otherwise the overview tab is always tab 0, and a content tab is added only when some
        // item has type details.
        if (!presenter.isPremiumMember) {
            bindScrollListener()
            toolBar.addTab(toolBar.newTab()
                    .setCustomView(createTabView(R.string.widget_product_detail_overview)))
            if (dataList.any { it.itemType == ProductDetailAdapterType.details }) {
                toolBar.addTab(toolBar.newTab()
                        .setCustomView(createTabView(R.string.widget_product_detail_content)))
            }
            toolBar.setSelectedTabIndicatorColor(resources.getColor(R.color.color_e62e2e))
            toolBar.addOnTabSelectedListener(tabSelectedListener)
        }
        adapter = ActiveProductDetailAdapter(this, dataList, sampleActivityId, eventImpl,
                fromFavorite, presenter.content?.companyInfo?.memberType)
        adapter?.setOnItemChildClickListener(ProductItemChildClickListener(this))

        contentView.adapter = adapter
        // The grid has two spans per row; ProductSpanSizeLookup decides how many spans each item
        // takes.
        val manager = GridLayoutManager(activity, 2)
        manager.spanSizeLookup = ProductSpanSizeLookup(this)

        contentView.layoutManager = manager
        val decoration = GridDividerDecoration(activity, manager)
        contentView.addItemDecoration(decoration)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the share manager gets these results; onActivityResult handles the adapter and
        // chat.
        sharePresenter.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onComplete(media: com.umeng.socialize.bean.SHARE_MEDIA?) {
        // Starts the share on the platform chosen in the share panel.
        sharePresenter.share(media)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denied permission ends the share as a failure.
        sharePresenter.onShareFailed()
    }

    override fun showChatNowInfo(data: ChatNowInfo?) {
        // Ignores data and uses what the presenter cached. If tmUserId is still empty, openChat
        // runs anyway without another request.
        LoadingDialog.getInstance().dismiss()
        openChat()
    }
}
