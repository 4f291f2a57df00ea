/*
 * Home screen that swaps bottom-navigation tab fragments into one container through a
 * FragmentSwitcher, which onCreate builds before initView shows the home tab and acts on any push
 * or H5 extras in the launch intent. onCreate then starts the privacy check, crash log upload,
 * config fetch, port list prefetch and compare config check. A later intent can select a tab by
 * name. A lazily created ShareManager receives activity results, permission results and share
 * callbacks. Storage permission under request code 101 downloads the update held in updateData.
 * The back key either leaves fullscreen video or builds an exit confirmation dialog.
 */
package com.britevik.buyers.activity.home

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.ShareElementInfo
import com.hw.ycshareelement.transition.IShareElementSelector
import com.britevik.business.modle.response.Update
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.customerservice.CustomerServiceUtil
import com.britevik.buyers.activity.message.CountryLocator
import com.britevik.buyers.activity.message.PrivacyHelper
import com.britevik.buyers.activity.message.UpdateHelper
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.activity.push.MessageParamsMap
import com.britevik.buyers.activity.push.PushMessageNavigator
import com.britevik.buyers.home.feature.FeatureFragment
import com.britevik.buyers.home.main.MainFragment
import com.britevik.buyers.widget.rfq.leaflets.LeafletsFragment
import com.britevik.buyers.widget.rfq.my.send.portname.PortNameManager
import com.britevik.common.log.ToastUtil
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.components.action.ActionLauncher
import com.britevik.components.launcher.CompareConfig
import com.britevik.components.launcher.HomeBottomNavigationType
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.components.module.h5.H5SchemeObj
import com.britevik.components.share.ShareManager
import com.britevik.components.share.ShareResultCallback
import com.britevik.push.flags.PushState
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.VideoPlayerManager
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.FragmentSwitcher
import com.britevik.widget.common.util.LanguageUtil
import com.britevik.widget.common.util.ParcelUtil
import com.britevik.widget.dialog.TwoBtnDialog
import com.umeng.socialize.bean.SHARE_MEDIA

class HomeActivity : BaseCompatActivity(), EasyPermissions.PermissionCallbacks, ShareResultCallback {

    /**
     * 底部Navigation的代理
     */
    internal val navView: BottomNavigationView by lazy {
        // Resolved on first access, which must come after setContentView; an earlier access would
        // find no view for this non-null property.
        findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
    }

    private val onNavItemSelectedListener = BottomNavListener(this)

    /**
     * 首页Fragment
     */
    internal var homeFragment: MainFragment? = null
    internal var eSourcingFragment: LeafletsFragment? = null
    /**
     * Null until the video tab creates it; onResume forwards its own resume to this fragment only
     * when it exists.
     */
    internal var videosFragment: FeatureFragment? = null
    internal var myAccountFragment: MyAccountFragment? = null
    /**
     * Assigned in onCreate before initView, which needs it to show the home fragment; any earlier
     * use throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentUtils : FragmentSwitcher
    /**
     * Set by UpdateDownloadCallback just before it asks for storage permission, then read when
     * request 101 is granted.
     */
    internal var updateData: Update? = null
    /**
     * Stays null until getSharePresenter first needs it; setSharePre can replace or clear it.
     */
    private var sharePresenter: ShareManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        StatusBarUtils.setLightStatusBar(this, false)
        StatusBarUtils.setTranslucentStatus(this)
        fragmentUtils = FragmentSwitcher(R.id.home_fragment_container, supportFragmentManager)
        // True while this activity exists; onDestroy sets it back to false.
        PushState.activityStarted = true
        initView()

        AnalyticsTracker.instance.trackEvent("3100011", "T0067", CustomerServiceUtil.buildTrackParams())

        PrivacyHelper.checkPrivacy(this, HomeStartupAction(this))
        uploadCrashLog()
        getConfigInfo()

        preRequestPortList()

        CompareConfig.checkCompareConfig()
    }

    private fun getConfigInfo() {
        MemberApi.fetchConfig(ConfigResponseCallback())
    }

    private fun preRequestPortList() {
        PortNameManager.instance.getPortNameFromServer()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        YcShareElement.onActivityReenter(this, resultCode, data, object : IShareElementSelector {
            // 返回时不处理共享元素
            override fun selectShareElement(list: List<ShareElementInfo<*>>?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        PushState.activityStarted = false
        // getSharePresenter creates a presenter if none exists, so release is always called, even
        // when sharing was never used.
        getSharePresenter().release(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val player = VideoPlayerManager.getCurrentPlayer()
            // When no player exists, the safe call yields null, the comparison is false and the
            // exit dialog branch runs.
            if (player?.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                JZVideoPlayer.backPress()
            } else {
                TwoBtnDialog(this).setCancelText(getString(R.string.no))
                        .setConfirmText(getString(R.string.yes))
                        .setConfirmListener(ExitDialogListener)
                        .setContentMessage(getString(R.string.Are_you_sure_to_exit))
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //处理home底部导航的切换
       if(intent != null && intent.hasExtra("targetBottomNavType")){
           // The two explicit cases and any other value all select a tab; anything not matching
           // them falls to the home tab, and setting selectedItemId runs the nav listener as if
           // the item were tapped.
           val toNavViewType=HomeBottomNavigationType.fromValue(intent.getStringExtra("targetBottomNavType"))
           when(toNavViewType){
               HomeBottomNavigationType.MY_ACCOUNT ->navView.selectedItemId= R.id.nav_account
               HomeBottomNavigationType.VIDEO ->navView.selectedItemId = R.id.nav_video
               HomeBottomNavigationType.GET_QUOTATION ->navView.selectedItemId = R.id.nav_quotation
               else ->navView.selectedItemId = R.id.nav_home
           }
       }
    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayer.goOnPlayOnPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions routes the result back to onPermissionsGranted or onPermissionsDenied,
        // because this activity is passed as the callbacks.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        // The country is refreshed on every resume, before the base class runs its own resume.
        CountryLocator.getInstance().refreshCountry(this)
        super.onResume()
        // The video fragment is told about the resume directly from here; when it has not been
        // created, the safe call skips it.
        videosFragment?.onResume()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // 下载更新所需的存储权限
        if (requestCode == 101) {
            UpdateHelper.downloadUpdate(updateData)
        }
        // Every granted request code, including 101, is also passed to the share presenter.
        getSharePresenter().onStoragePermissionGranted(requestCode)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 101) {
            // Only the update request (101) shows a toast; denial of any code still ends the share
            // presenter's loading with false.
            ToastUtil.showShortToastResource(this, R.string.storage_permission_denied)
        }
        getSharePresenter().finishLoading(false)
    }

    fun initView() {
        navView.setOnNavigationItemSelectedListener(onNavItemSelectedListener)
        //当前显示icon及未选中icon不变色
        navView.itemIconTintList = null
        resetNavigationViewParams()
        // An existing home fragment is reused; on the first call none exists, so a new
        // MainFragment is created and kept for later calls.
        val fragment = if (homeFragment != null) {
            homeFragment
        } else {
            MainFragment().also {
                this.homeFragment = it
            }
        }
        fragmentUtils.switchFragment(fragment)

        if (intent.hasExtra("messageParam")) {
            // The push payload arrives as marshalled bytes and is rebuilt with the
            // MessageParamsMap creator before its params go to the navigator.
            val map = ParcelUtil.unmarshall(intent.getByteArrayExtra("messageParam"), MessageParamsMap.CREATOR)
            PushMessageNavigator.instance.autoIntent(this, map.params)
        }

        //处理跳转H5页面的逻辑 (QuestionnaireActivity puts the object under IntentKeys.SCHEME_OBJ)
        if (intent.hasExtra(IntentKeys.SCHEME_OBJ)) {
            // The extra must hold an H5SchemeObj; the unchecked cast throws for any other type or
            // a null value.
            val mSchemeObj = intent.getParcelableExtra<Parcelable>(IntentKeys.SCHEME_OBJ) as H5SchemeObj
            ActionLauncher.handleH5Scheme(this, mSchemeObj)
        }
    }

    fun updateUnReadNum() {
        // Only a fragment that is currently visible reloads; hidden or absent ones are skipped.
        if (homeFragment?.isVisible == true) {
            homeFragment?.registerPresenter()
        }
        if (myAccountFragment?.isVisible == true) {
            myAccountFragment?.loadUserData()
        }
    }

    /**
     * 重置NavigationView的参数
     */
    internal fun resetNavigationViewParams() {
        if (navView.childCount > 0) {
            // Assumes the nav view's first child is the support library's internal menu view whose
            // children are item views.
            val navigationMenuView = navView.getChildAt(0) as BottomNavigationMenuView
            // Any cast or lookup failure stops styling the remaining items; the exception is only
            // printed, and the nav view stays usable.
            try {
                for (i in 0 until navigationMenuView.childCount) {
                    val itemView = navigationMenuView.getChildAt(i) as BottomNavigationItemView

                    // largeLabel对应的是点击后的大label的TextView
                    val mLabelLarge = itemView.findViewById<TextView>(com.britevik.buyers.activity.R.id.largeLabel)
                    // No padding, a single line and an end ellipsis make a long label end in an
                    // ellipsis instead of wrapping, both when selected and when not.
                    mLabelLarge.setPadding(0, 0, 0, 0)
                    mLabelLarge.maxLines = 1
                    mLabelLarge.ellipsize = TextUtils.TruncateAt.END

                    // smallLabel对应的是未点击时的小label的TextView
                    val mLabelSmall = itemView.findViewById<TextView>(com.britevik.buyers.activity.R.id.smallLabel)
                    mLabelSmall.setPadding(0, 0, 0, 0)
                    mLabelSmall.maxLines = 1
                    mLabelSmall.ellipsize = TextUtils.TruncateAt.END
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    internal fun showSwitchLanguage() {

        // The prompt appears only when all three LanguageUtil checks pass; otherwise nothing
        // happens.
        if (LanguageUtil.isGbr() && LanguageUtil.isSwitchableLanguage() && LanguageUtil.isShowSwitchLanguage()) {
            // Confirm goes to LanguageSwitchCallback holding this activity; cancel goes to
            // ReportCallback.
            TwoBtnDialog(this)
                    .setConfirmText(LanguageUtil.getLocalizedString(R.string.ok, this))
                    .setConfirmListener(LanguageSwitchCallback(this))
                    .setCancelText(LanguageUtil.getLocalizedString(R.string.cancel, this))
                    .setCancelListener(ReportCallback)
                    .setContentMessage(LanguageUtil.getLocalizedString(R.string.switch_language_tips, this))
        }
    }

    private fun uploadCrashLog() {
        MemberApi.uploadCrashLog()
    }

    /**
     * Returns the current presenter without creating one, so it may be null, unlike
     * getSharePresenter.
     */
    fun getSharePre(): ShareManager? {
        return sharePresenter
    }

    fun getSharePresenter(): ShareManager {
        if (sharePresenter == null) {
            sharePresenter = ShareManager(this)
        }
        return sharePresenter!!
    }

    fun setSharePre(sharePresenter: ShareManager?) {
        this.sharePresenter = sharePresenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, is forwarded to the share presenter.
        getSharePresenter().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onComplete(shareMedia: SHARE_MEDIA) {
        // The completed ShareResultCallback hands the chosen platform to the presenter to share.
        getSharePresenter().share(shareMedia)
    }

    /**
     * 分享的事件：取消分享
     */
    override fun onCancel() {
        // Reads sharePresenter directly rather than through getSharePresenter, so no presenter is
        // created here; missing title, url or subject become empty strings.
        AnalyticsTracker.instance.trackEvent(
                "210005",
                "T0017", sharePresenter?.title.orEmpty(),
                "T0006", sharePresenter?.url.orEmpty(),
                "T0045", sharePresenter?.getSubject().orEmpty(),
                "T0055", "4.12.02")
    }

}
