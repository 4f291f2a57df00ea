/*
 * Drives the home screen: a two-column feed under a banner header, a top bar with search, QR,
 * message and picture-search entries, pull-to-refresh and load-more. onCreate registers on the
 * EventBus, creates a MainPresenter and subscribes to a local country-change broadcast.
 * onViewCreated runs initView before presenter.initData, so the adapter and scroll listeners exist
 * before any data comes back. The presenter answers through the MainContract.View methods, and all
 * of them except showMessage end in finishRefresh. Permission grants and activity results move to
 * other screens through the HomeNavigator listener, and onDestroy undoes the bus and broadcast
 * registrations.
 */
package com.britevik.buyers.home.main

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.home.HomeBaseFragment
import com.britevik.buyers.home.R
import com.britevik.buyers.home.main.content.banner.BannerWrapper
import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.buyers.home.util.ShapeDrawableFactory
import com.britevik.buyers.home.view.MainRecyclerView
import com.britevik.common.log.Logger2
import com.britevik.common.log.ToastUtil
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.britevik.widget.common.module.CurrencyType
import com.britevik.widget.common.util.LanguageUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundDrawable
import kotlin.jvm.internal.Ref

class MainFragment : HomeBaseFragment(), MainContract.View, EasyPermissions.PermissionCallbacks {
  
  /**
   * Built only in initView, and only when a presenter exists, so it stays null until then; every
   * use goes through a safe call.
   */
  internal var mainListAdapter: MainListAdapter? = null
  internal var presenter: MainContract.Presenter? = null
  /**
   * Reset to false by finishRefresh whenever a load ends, whether it succeeds or fails.
   */
  internal var isLoadMore: Boolean = false
  /**
   * Each view below is found on first access by a provider that is given this fragment, and is
   * then cached by lazy.
   */
  internal val topBarColor: View by lazy(TopBarColorViewProvider(this))
  private val topBarLayout: ConstraintLayout by lazy(TopBarLayoutProvider(this))
  internal val btnQuickTop: ImageView by lazy(FastScrollTopViewProvider(this))
  private val btnQrCode: ImageView by lazy(QrCodeViewProvider(this))
  private val btnMessage: ConstraintLayout by lazy(MessageLayoutProvider(this))
  private val messageNum: TextView by lazy(MsgNumViewProvider(this))
  private val searchView: ConstraintLayout by lazy(SearchLayoutProvider(this))
  internal val btnPicSearch: ImageView by lazy(PicSearchViewProvider(this))
  internal val picSearchNewTag: ImageView by lazy(PicSearchTagViewProvider(this))
  internal val topRefresh: SwipeRefreshLayout by lazy(RefreshLayoutProvider(this))
  internal val mainList: MainRecyclerView by lazy(MainRecyclerViewProvider(this))
  /**
   * Assigned only inside the presenter block of initView; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var layoutManager: GridLayoutManager
  /**
   * Kept so that onDestroy unregisters the same receiver; it stays null if there was no context in
   * onCreate.
   */
  private var mLocalBroadcastManager: LocalBroadcastManager? = null
  
  /**
   * 广播接收者，用于切换国家
   */
  private val mBroadcast = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      if (intent != null && intent.action == "action_change_country") {
        // getStringExtra gives null when the extra is missing, and that null is passed on to
        // loadCategory.
        presenter?.loadCategory(intent.getStringExtra("countrycodevalue"))
      }
    }
  }
  
  private fun initView() {
    activity?.let {
      
      btnQrCode.setOnClickListener(CameraClickListener(this))
      
      btnMessage.setOnClickListener(BackClickListener(this))
      
      // Only when isGbr() is true does the button get a listener; otherwise it is hidden and can't
      // be clicked.
      if (LanguageUtil.isGbr()) {
        btnPicSearch.visibility = View.VISIBLE
        btnPicSearch.setOnClickListener(PhotoSearchClickListener(this))
      } else {
        btnPicSearch.visibility = View.GONE
      }
      
      searchView.setOnClickListener(ScanClickListener(this))
      
      btnQuickTop.setOnClickListener(ServiceClickListener(this))
      
      StatusBarUtils.setStatusBarColor(it, resources.getColor(R.color.color_e62e2e), 0f)
      
      // set search bar background
      searchView.backgroundDrawable = ShapeDrawableFactory.createSearchDrawable(it,
          R.color.white)
      
      // The scale flag is true, the start offset is 0 and the end offset comes from a dimension
      // resource, so the spinner settles below the top bar.
      topRefresh.setProgressViewOffset(true, 0,
          resources.getDimensionPixelSize(R.dimen.widget_home_pull_refresh_offset))
      topRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
          android.R.color.holo_green_light,
          android.R.color.holo_orange_light, android.R.color.holo_red_light)
      
      // The cast requires the top bar's parent to be a RelativeLayout, or a ClassCastException is
      // thrown. A top margin equal to the status bar height keeps the bar clear of it.
      val topBarParams = topBarLayout.layoutParams as RelativeLayout.LayoutParams
      topBarParams.topMargin = StatusBarUtils.getStatusBarHeight(it)
      
      // init recycler list
      presenter?.let { presenterNotNull ->
          val homeListData = presenterNotNull.getDataList()
          mainListAdapter = MainListAdapter(homeListData)
          mainList.adapter = mainListAdapter
          // Two spans per row; HeaderSpanSizeLookup decides how many spans each position takes.
          layoutManager = GridLayoutManager(it, 2)
          layoutManager.spanSizeLookup = HeaderSpanSizeLookup(it, this)
          // The banner from setup is the first header; showBanner later swaps it out.
          mainListAdapter?.addHeaderView(BannerWrapper(it, presenterNotNull.getBanner()))
          // add decoration
          mainList.addItemDecoration(GridSpacingDecoration(it, layoutManager))
          mainList.layoutManager = layoutManager
          
          // Each scroll listener keeps its state in the ref it is given.
          val topView = Ref.ObjectRef<View>()
          mainList.addOnScrollListener(HeaderScrollListener(topView, it, this))
          
          val top = Ref.IntRef()
          val disableRefresh = Ref.BooleanRef()
          mainList.addOnScrollListener(RefreshScrollListener(top, disableRefresh, it, this))
          
          // -1 means no last visible item has been recorded yet.
          val lastVisibleItem = Ref.IntRef().apply { element = -1 }
          mainList.addOnScrollListener(LoadMoreScrollListener(lastVisibleItem, it, this))
      }
      // set pull refresh listener
      topRefresh.setOnRefreshListener(SwipeRefreshListener(this))
    }
  }
  
  override fun showBanner(banner: Banner?) {
    activity?.let {
      // All headers are removed first, so repeated calls keep exactly one banner instead of
      // stacking them.
      mainListAdapter?.removeAllHeaderView()
      mainListAdapter?.addHeaderView(BannerWrapper(it, banner))
    }
    finishRefresh()
  }
  
  override fun showMessage(unReadNum: String) {
    // The unread count can arrive after the screen has closed: there is no badge left to show it on.
    if (view == null) return
    // A blank count hides the badge; the text is still set, so "" leaves it empty.
    messageNum.visibility = if (unReadNum.isBlank()) View.GONE else View.VISIBLE
    messageNum.text = unReadNum
  }
  
  override fun hideLoading() {
    finishRefresh()
  }
  
  override fun showError(errMsg: String?) {
    finishRefresh()
    ToastUtil.showShortToast(activity, errMsg)
  }
  
  private fun finishRefresh() {
    // Clears both the load-more flag and the pull spinner, then lets the adapter reset its view
    // state before redrawing the whole list.
    isLoadMore = false
    topRefresh.isRefreshing = false
    mainListAdapter?.resetView()
    mainListAdapter?.notifyDataSetChanged()
  }
  
  internal fun refreshAdapter() {
    // The presenter adds its loading entry to the data first, and only then is the adapter told to
    // redraw, so the entry shows up.
    presenter?.addYouMayLikeLoading()
    mainListAdapter?.notifyDataSetChanged()
  }
  
  private fun updatePicSearchNewTag() {
    if (presenter?.shouldShowPicSearchTag() == true) {
      // Posting through the button runs TagPositionRunnable 100 ms later on the UI thread instead
      // of right away.
      btnPicSearch.postDelayed(TagPositionRunnable(this), 100)
    } else {
      picSearchNewTag.visibility = View.GONE
    }
  }
  
  override fun getContext(): Context? {
    // Returns the host activity, which is null while the fragment is detached.
    return activity
  }
  
  override fun getChildTag(): String {
    return MainFragment::class.java.simpleName
  }
  
  override fun createView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.widget_home_fragment_main, container, false)
  }
  
  /* ***************************************************************************
   * ******************************   Init   ***********************************
   * *************************************************************************** */
  fun registerPresenter() {
    // Does the same registration as onResume, making this fragment the navigator's listener.
    ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
        .setListener(this)
  }
  
  /* ***************************************************************************
   * ************************  Override Lifecycle   ***************************
   * *************************************************************************** */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    // The presenter is created and given this view here, before onViewCreated calls initView and
    // initData on it.
    presenter = MainPresenter()
    presenter?.setContext(this)
    // 注册广播
    context?.let {
      // The application context is used for LocalBroadcastManager; this registration is paired
      // with the unregister call in onDestroy.
      mLocalBroadcastManager = LocalBroadcastManager.getInstance(it.applicationContext)
      mLocalBroadcastManager?.registerReceiver(mBroadcast,
          IntentFilter("action_change_country"))
    }
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initView()
    presenter?.initData()
  }
  
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The flag lives in the companion, so it is shared by every instance, and the last fragment
    // whose visibility changes sets it.
    visibleFlagStatic = !hidden
  }
  
  override fun onResume() {
    super.onResume()
    // Set again on every resume, so after another screen took the navigator listener it points
    // back at this fragment.
    ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
        .setListener(this)
    updatePicSearchNewTag()
  }
  
  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
    presenter?.resetAllData()
    presenter?.clear()
    //注销广播
    mLocalBroadcastManager?.unregisterReceiver(mBroadcast)
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Cancelled or failed results are ignored. Result 101 with RESULT_OK opens the fragment at
    // 100; result 100 opens the fragment for 101 and passes on the returned extras.
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    when (requestCode) {
      101 -> {
        ExpandListenerRegistry.instance.findListener(
            HomeNavigator::class.java).showFragmentAt(this, 100)
      }
      100 -> {
        ExpandListenerRegistry.instance.findListener(
            HomeNavigator::class.java).showFragmentWithArgs(this, data?.extras, 101)
      }
    }
  }
  
  override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    // 108 covers only the camera: if the grant still doesn't show the camera as allowed, the
    // request is made again.
    if (requestCode == 108) {
      //判断相机权限是否开启
      if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
        ExpandListenerRegistry.instance.findListener(
            HomeNavigator::class.java).showFragmentAt(this, 100)
      } else {
        EasyPermissions.requestPermissions(this, 108,
            Manifest.permission.CAMERA)
      }
    } else if (requestCode == 102) {
      // 相机、存储权限已开启
      if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // For 102, navigation happens only when camera and storage are both granted. Otherwise the
        // missing one is asked for, camera first, each time with request code 102.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java).showFragment(this)
      } else if (!EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
        // 相机权限未开启
        EasyPermissions.requestPermissions(this,
            102,
            Manifest.permission.CAMERA)
      } else if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // 存储权限未开启
        EasyPermissions.requestPermissions(this,
            102,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
    }
  }
  
  override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    // 用户拒绝了该权限
    if (!EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
      ToastUtil.showLongToastRes(activity, R.string.camera_permission_denied)
    } else if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      ToastUtil.showLongToastRes(activity, R.string.storage_permission_denied)
    }
  }
  
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
      grantResults: IntArray) {
    // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
    // onPermissionsDenied on this fragment.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }
  
  /* ***************************************************************************
   * ********************************  Event  **********************************
   * *************************************************************************** */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(currency: CurrencyType) {
    Logger2.debug("---CurrencyType---", currency.currentCurrency)
    // The event can arrive before onCreate has set the presenter, or after onDestroy.
    if (presenter != null) {
      presenter!!.refreshYouMayLike()
    }
  }
  
  /* ***************************************************************************
   * *****************************  Companion   ********************************
   * *************************************************************************** */
  companion object {
    // whether the fragment is currently shown
    private var visibleFlagStatic = true
    /**
     * Lets other code read or set the shared visibility flag without a reference to a fragment
     * instance.
     */
    fun isVisibleFlag(): Boolean {
      return visibleFlagStatic
    }
    
    fun setVisibleFlagStatic(visibleFlag: Boolean) {
      visibleFlagStatic = visibleFlag
    }
  }
}
