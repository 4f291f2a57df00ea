/*
 * A fragment that shows a pull-to-refresh list of VideoListItem entries, with one VideosWrapper
 * binding every row of a MultiTypeAdapter. A DiscoverContract presenter does the loading and calls
 * back into showVideos, appendVideos, showMessage and hideLoading, while a FavoritePresenter
 * reports favourite toggles through onItemUpdated. Many methods index the adapter's shared data
 * list by position. onViewCreated must run first: it creates both presenters, wires the views and
 * posts the first load. Row clicks and popup choices go to listener objects that hold this
 * fragment.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.favorite.FavoriteContracts
import com.britevik.buyers.activity.favorite.FavoritePresenter
import com.britevik.buyers.activity.home.HomeTabFragment
import com.britevik.buyers.activity.home.videos.VideosFragment
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.message.PopupHelper
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.activity.module.home.VideoListItem
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.common.SharedPrefs
import com.britevik.common.log.ToastUtil
import com.britevik.components.module.FavouriteType
import com.britevik.components.video.VideoRelateType
import com.britevik.components.video.VideoType
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.CompanyBasicContent
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.dialog.LoadingDialog
import com.senierr.adapter.internal.MultiTypeAdapter

class DiscoverVideosFragment : HomeTabFragment(), FavoriteContracts.FavoriteView, DiscoverContract.View {
    override fun setPresenter(presenter: DiscoverContract.Presenter) {
        videosPresenter = presenter
    }

    override fun setRefreshing2(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * Set up in setupViews, so clearVideos and setUserVisibleHint check isInitialized before using
     * it; they can run before the view exists.
     */
    private lateinit var videosWrapper: VideosWrapper
    private val multiTypeAdapter = MultiTypeAdapter()
    private lateinit var videosPresenter: DiscoverContract.Presenter
    private lateinit var favoPresenter: FavoriteContracts.FavoriteActions

    private var loading = false

    /**
     * These lazy lookups read rootView on first access, so they must not be touched before the
     * layout has been inflated.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        rootView.findViewById<SwipeRefreshLayout>(R.id.refresh)
    }

    private val recyclerVideos: RecyclerView by lazy {
        rootView.findViewById<RecyclerView>(R.id.rv_video_list)
    }

    private val statusView: BuyerPageEmptyView by lazy {
        rootView.findViewById<BuyerPageEmptyView>(R.id.empty_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        favoPresenter = FavoritePresenter(this)
        videosPresenter = VideosPresenter(this)
        setupViews()
        // The first load is delayed, not run inline, so it runs after the view has been laid out.
        loadVideos(true)

    }

    /**
     * Dismisses the loading dialog and removes the row at position from the data list.
     * notifyItemRemoved then lets the rows below shift up without a full rebind. position must be
     * a valid index in the list.
     */
    override fun setTabPosition(position: Int) {
        LoadingDialog.getInstance().dismiss()
        multiTypeAdapter.getDataList().removeAt(position)
        multiTypeAdapter.notifyItemRemoved(position)
    }

    private fun setupViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light)
        swipeRefreshLayout.setOnRefreshListener(VideosRefreshListener(this))
        videosWrapper = VideosWrapper(this)
        videosWrapper.setOnItemClickListener(VideoItemClickListener2(this))
        // The close and send-mail buttons inside a row get their own listeners, separate from the
        // whole-row click.
        videosWrapper.setOnChildClickListener(R.id.btn_close, VideoChildViewClickListener(this))
        videosWrapper.setOnChildClickListener(R.id.btn_send_mail, VideoItemChildClickListener(this))
        // Every VideoListItem in the data list is bound by this single wrapper.
        multiTypeAdapter.register(VideoListItem::class.java, videosWrapper)
        recyclerVideos.layoutManager = LinearLayoutManager(context)
        recyclerVideos.adapter = multiTypeAdapter
        statusView.setButtonOnClickListener(EmptyViewRetryListener(this))
    }

    /**
     * Switches from the status view back to the list and reloads at once, with no delay.
     */
    fun showVideoList() {
        statusView.visibility = View.GONE
        recyclerVideos.visibility = View.VISIBLE
        loadVideos(false)
    }

    /**
     * With delay true, the load is posted through swipeRefreshLayout to run on the UI thread 300
     * ms later. With delay false, it runs on the caller's thread before this method returns.
     */
    private fun loadVideos(delay: Boolean) {
        val loadAction: () -> Unit = RefreshAction(this)
        if (delay) {
            swipeRefreshLayout.postDelayed(FunctionRunnable(loadAction), 300)
        } else {
            loadAction()
        }
    }

    /**
     * Clears only the wrapper's cache; the adapter's data list is left as it is.
     */
    fun clearVideos() {
        if (::videosWrapper.isInitialized) {
            videosWrapper.cache.clear()
        }
    }

    fun setUserVisibleFlag(userVisible: Boolean) {
        this.userVisible = userVisible
    }

    /**
     * hint is ignored, so every call shows the same no-network text.
     */
    override fun showToast(hint: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showLongToastRes(activity, R.string.no_network)
    }

    // 更新某项的某个内容
    override fun onItemUpdated(pos: Int, obj: Any?) {
        // Expects a VideoListItem at pos and a Boolean in obj; anything else throws
        // ClassCastException. All rows are then rebound, not only pos.
        val videoListItem = multiTypeAdapter.getDataList()[pos] as VideoListItem
        videoListItem.isFavorite = obj as Boolean
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun registerView(favoriteActions: FavoriteContracts.FavoriteActions) {
        favoPresenter = favoriteActions
    }

    override fun showVideoCount(videoCount: Int) {
    }

    override fun getFragmentName(): String {
        return VideosFragment::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // A missing extra gives -1, which skips the toggle.
            val pos = data.getIntExtra("favoriteposition", -1)
            if (-1 != pos && activity != null) {
                val videoListItem = multiTypeAdapter.getDataList()[pos] as VideoListItem
                // Sends the row's current isFavorite and its position; the presenter's result
                // comes back through onItemUpdated with that same position.
                favoPresenter.toggleFavoriteByProduct(videoListItem.productId, FavouriteType.Video, videoListItem.prodName, videoListItem.isFavorite, pos, true)
            }
        }
    }

    override fun showFollowStatus(errorCode: String?, errorMessage: String?) {
        swipeRefreshLayout.isRefreshing = false
        ToastUtil.showLongToast(activity, errorMessage)
    }

    override fun showLikeStatus(errorCode: String?, errorMessage: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showLongToast(activity, errorMessage)
    }

    /**
     * Replaces the whole list and returns to the top, so a refresh never keeps the old scroll
     * offset.
     */
    override fun showVideos(posts: List<VideoListItem>) {
        multiTypeAdapter.getDataList().clear()
        multiTypeAdapter.getDataList().addAll(posts)
        multiTypeAdapter.notifyDataSetChanged()
        recyclerVideos.scrollToPosition(0)
    }

    private var userVisible = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible) {
            if (::videosWrapper.isInitialized) {
                // The cast assumes this fragment is nested inside a VideosFragment; the wrapper
                // also receives whether that parent is showing a dialog.
                videosWrapper.onVisible(recyclerVideos, ((parentFragment as VideosFragment).isDialogShowing))
            }
        }
    }

    fun isUserVisible(): Boolean {
        return userVisible
    }

    override fun showRefreshComplete() {
        loading = false
    }

    /**
     * New items go in before the last element, not after it. With 10 items, index is 9: the new
     * items fill 9 onward and the old last item moves to the end. An empty list gives index -1,
     * which addAll rejects.
     */
    override fun appendVideos(posts: List<VideoListItem>) {
        val index = multiTypeAdapter.getDataList().size - 1
        multiTypeAdapter.getDataList().addAll(index, posts)
        multiTypeAdapter.notifyItemRangeInserted(index, posts.size)
    }

    /**
     * Puts the status view into SearchNoResult mode but leaves the list's visibility unchanged.
     */
    override fun hideLoading() {
        statusView.visibility = View.VISIBLE
        statusView.mode = BuyerPageEmptyView.Status.SearchNoResult
    }

    /**
     * 查找当前项的位置，并刷新当前项的数据
     */
    fun refreshItemAfterAction(videoListItem: VideoListItem, state: String?, recId: String?, afterAction: () -> Unit) {
        // Rows are matched by toString equality, and the first match wins. If nothing matches,
        // index stays -1 and is still passed to the presenter.
        val list = multiTypeAdapter.getDataList()
        var index = -1
        var item: Any?
        for (i in list.indices) {
            item = list[i]
            if (videoListItem.toString() == item.toString()) {
                index = i
                break
            }
        }
        videosPresenter.refreshItem(index, state, recId, afterAction)

    }

    override fun showItemUpdateError(errorCode: String?, errorMessage: String?) {
        ToastUtil.showShortToast(activity, errorMessage)
    }

    override fun getActivity2(): Activity {
        // Throws if the fragment is not attached to an activity.
        return activity!!
    }

    override fun isDestroyed(): Boolean {
        // Reports false when there is no activity, not only when the activity is still alive.
        return activity?.isFinishing ?: false
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_discover_videos, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With no rows yet, the whole screen switches to the NoInternet status. If rows exist, they
     * stay visible and only a toast is shown.
     */
    override fun showMessage(errorMessage: String?) {
        swipeRefreshLayout.isRefreshing = false
        if (multiTypeAdapter.getDataList().isEmpty()) {
            statusView.visibility = View.VISIBLE
            recyclerVideos.visibility = View.GONE
            statusView.mode = BuyerPageEmptyView.Status.NoInternet
        } else {
            ToastUtil.showLongToastRes(activity, R.string.no_network)
        }
    }

    private fun openCompanyDetail(companyId: String?) {
        // A null id returns before any analytics event or navigation.
        if (null == companyId) return
        AnalyticsTracker.instance.buildRequestFromPairs("160002", "T0006", companyId, "T0045", "1")
        val companyBasicContent = CompanyBasicContent()
        companyBasicContent.companyId = companyId
        val mIntent = Intent(activity, CompanyDetailActivity::class.java)
        // Only companyId is filled in on the content passed to the detail screen.
        mIntent.putExtra("company", companyBasicContent)
        startActivity(mIntent)
    }

    private fun openProductDetail(productId: String?) {
        if (null == productId) return
        AnalyticsTracker.instance.buildRequestFromPairs("160002", "T0017", productId, "T0045", "1")
        val mIntent = Intent(activity, ProductDetailActivity::class.java)
        mIntent.putExtra("productId", productId)
        startActivity(mIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Show unfollow Popup
    private fun showUnfollowPopup(position: Int, iv: View) {
        val videoListItem = multiTypeAdapter.getDataList()[position] as VideoListItem
        val popupWindow: View = LayoutInflater.from(context).inflate(R.layout.pop_unfollow_video, null)
        val popupContent = popupWindow.findViewById<LinearLayout>(R.id.pop_content)
        val tvUnfollow = popupWindow.findViewById<TextView>(R.id.tv_unfollow)
        val tvUnfollowSecCategory = popupWindow.findViewById<TextView>(R.id.tv_unfollow_sec_category)
        val tvUnfollowThirdCategory = popupWindow.findViewById<TextView>(R.id.tv_unfollow_third_category)
        tvUnfollow.setOnClickListener(UnfollowClickListener(this, videoListItem))
        // Each category option appears only when its catalog code is non-empty, but its label is
        // built from the matching catalog name.
        if (TextUtils.isEmpty(videoListItem.twoLevelCatalogCode)) {
            tvUnfollowSecCategory.visibility = View.GONE
        } else {
            val leafCode = tvUnfollowSecCategory.context.getString(R.string.unfollow_category, videoListItem.twoLevelCatalogName)
            tvUnfollowSecCategory.text = leafCode
            tvUnfollowSecCategory.visibility = View.VISIBLE
            tvUnfollowSecCategory.setOnClickListener(TwoLevelCatalogClickListener(this, videoListItem))
        }
        if (TextUtils.isEmpty(videoListItem.leafCatalogCode)) {
            tvUnfollowThirdCategory.visibility = View.GONE
        } else {
            val leafCode = tvUnfollowThirdCategory.context.getString(R.string.unfollow_category, videoListItem.leafCatalogName)
            tvUnfollowThirdCategory.text = leafCode
            tvUnfollowThirdCategory.visibility = View.VISIBLE
            tvUnfollowThirdCategory.setOnClickListener(LeafCatalogClickListener(this, videoListItem))
        }
        AnalyticsTracker.instance.buildRequestFromPairs("240021", "T0035", videoListItem.azureVideoUrl)
        // The anchor's offset is its grandparent's top plus its own top, compared with half the
        // list's height. For a list 1000 px tall with a grandparent top of 300 and an iv.top of
        // 20, 320 < 500, so isAbove is true and pop_up is used.
        val isAbove = ((iv.parent).parent as View).top + iv.top < (recyclerVideos.bottom - recyclerVideos.top) / 2
        popupContent.setBackgroundResource(if (isAbove) R.drawable.pop_up else R.drawable.pop_down)
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        PopupHelper.getInstance().showPopup(context, popupWindow, iv, -1, ViewGroup.LayoutParams.WRAP_CONTENT, isAbove, ItemPopupDismissListener(this, videoListItem))
    }

    private fun handleVideoAction(item: VideoListItem) {

        // && binds tighter than ||, so this means NORMAL, or OPERATE related to a PRODUCT. OPERATE
        // with a COMPANY relation and EXPO go to sendMailToCompany. Any other combination does
        // nothing.
        if (VideoType.fromValue(item.videoType) == VideoType.NORMAL ||
                VideoType.fromValue(item.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(item.relatedType) == VideoRelateType.PRODUCT) {
            AnalyticsTracker.instance.buildRequestFromPairs("130002", "T0017", item.productId, "T0006", item.companyId, "T0045", "1")
            val intentProduct = Intent(activity, MailSendActivity::class.java)
            intentProduct.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId))
            intentProduct.putExtra("subject", item.prodName)
            intentProduct.putExtra("companyName", item.companyName)
            intentProduct.putExtra("companyId", item.companyId)
            intentProduct.putExtra("productId", item.productId)
            intentProduct.putExtra("quiry_flag", "1")
            // The leaf catalog code is preferred, falling back to the two-level code when the leaf
            // code is null.
            intentProduct.putExtra("catCode", item.leafCatalogCode ?: item.twoLevelCatalogCode)
            // Both mail paths write isAddProductName, so the last path taken decides the stored
            // value. isAddThumb and thumbUri are written only here and are not reset by the
            // company path.
            SharedPrefs.getInstance().put("isAddProductName", true)
            SharedPrefs.getInstance().put("isAddThumb", true)
            SharedPrefs.getInstance().put("thumbUri", item.videoImageUrl)
            startActivity(intentProduct)
        } else if (VideoType.fromValue(item.videoType) == VideoType.OPERATE && VideoRelateType.fromValue(item.relatedType) == VideoRelateType.COMPANY) {
            AnalyticsTracker.instance.buildRequestFromPairs("130002", "T0006", item.companyId, "T0045", "1")
            sendMailToCompany(item)
        } else if (VideoType.fromValue(item.videoType) == VideoType.EXPO) {
            AnalyticsTracker.instance.buildRequestFromPairs("130002", "T0006", item.companyId, "T0036", VideoType.EXPO.value, "T0045", "1")
            sendMailToCompany(item)
        }
    }

    /**
     * The company name is used as both the subject and the companyName extra.
     */
    private fun sendMailToCompany(item: VideoListItem) {
        val intentProduct = Intent(activity, MailSendActivity::class.java)
        intentProduct.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId))
        intentProduct.putExtra("subject", item.companyName)
        intentProduct.putExtra("companyId", item.companyId)
        intentProduct.putExtra("companyName", item.companyName)
        SharedPrefs.getInstance().put("isAddProductName", false)
        SharedPrefs.getInstance().put("isCompanyMail", true)
        startActivity(intentProduct)
    }
}
