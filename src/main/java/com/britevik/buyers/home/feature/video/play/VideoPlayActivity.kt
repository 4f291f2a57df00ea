/*
 * Plays one product video, passed in the intent as a VideoItem, in full screen under a product
 * card that shows the name, price, minimum order and a favourite heart. onCreate requests the
 * shared-element enter transition, creates the favourite presenter, fills the views and wires the
 * listeners, then lets the transition start. Each onResume goes full screen and refreshes the
 * favourite state from the server. It then either schedules autoplay 500 ms later or shows a Wi-Fi
 * prompt. The favourite flag lives on the VideoItem, and setFavoriteStatus redraws the heart after
 * every check, toggle or presenter callback.
 */
package com.britevik.buyers.home.feature.video.play

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.IShareElements
import com.hw.ycshareelement.transition.ShareElementInfo
import com.britevik.buyers.home.R
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.home.feature.video.VideoItemShareElementInfo
import com.britevik.buyers.home.module.video.VideoItem
import com.britevik.buyers.home.view.HomeVideoPlayer
import com.britevik.components.favorite.FavoriteContact
import com.britevik.components.favorite.ProductFavoritePresenter
import com.britevik.components.module.CheckResult
import com.britevik.components.module.FavouriteType
import com.britevik.components.video.BuyerVideoPlayer
import com.britevik.components.video.VideoEventReporter
import com.britevik.components.video.VideoRelateType
import com.britevik.common.log.ToastUtil
import com.britevik.httpclient.HttpCallback
import com.britevik.router.Router
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.videoplayer.JZVideoPlayerStandard
import com.britevik.videoplayer.PlayerUtils
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession

class VideoPlayActivity : BaseCompatActivity(), FavoriteContact.View, IShareElements {

    companion object {
        /**
         * Product detail is started with this code. onActivityResult sends its analytics event for
         * every returning result, this one included, but does further work only for the login code
         * 98.
         */
        const val PRODUCT_DETAIL_REQUEST_CODE = 222
    }

    private val close: ImageView by lazy {
        findViewById<ImageView>(R.id.close)
    }
    private val player: BuyerVideoPlayer by lazy {
        findViewById<BuyerVideoPlayer>(R.id.videoplayer)
    }
    private val prodImg: ImageView by lazy {
        findViewById<ImageView>(R.id.prodImg)
    }
    private val prodName: TextView by lazy {
        findViewById<TextView>(R.id.prodName)
    }
    internal val favorite: ImageView by lazy {
        findViewById<ImageView>(R.id.favorite)
    }
    internal val price: TextView by lazy {
        findViewById<TextView>(R.id.price)
    }
    internal val minOrder: TextView by lazy {
        findViewById<TextView>(R.id.minOrder)
    }
    private val touchView: View by lazy {
        findViewById<View>(R.id.touchview)
    }
    private var favoritePresenter: FavoriteContact.Presenter? = null
    /**
     * Set when a login started by favoriteClick returns, so the next checkFavorite is skipped once
     * and cannot overwrite the add or remove that has just been requested.
     */
    private var noNeedCheckFavorite: Boolean = false
    /**
     * Read from the intent on first access. Every member here uses it directly, so the activity
     * must be started with this extra.
     */
    internal val product by lazy {
        intent.getParcelableExtra<VideoItem>("videoItem")
    }
    /**
     * Falls back to 0 when there are no extras or no such key. It is used only as an analytics
     * value in jumpToProductDetail.
     */
    private val position: Int by lazy {
        intent?.extras?.getInt("position") ?: 0
    }

    override fun getContext(): Context = this

    private fun initData() {

        // The reporter is set on JZVideoPlayer itself, not on this player instance.
        JZVideoPlayer.setJzUserAction(VideoEventReporter())

        // The player gets the product's video URL and a BuyerVideoInfo holding the product id and
        // video type, with empty strings when either is null.
        findViewById<HomeVideoPlayer>(R.id.videoplayer).setUp(product.azureVideoUrl, 4,
                BuyerVideoPlayer.Companion.BuyerVideoInfo("", product.prodId ?: "", product.videoType ?: "", false,
                    VideoRelateType.PRODUCT.value, "0", true))
        findViewById<HomeVideoPlayer>(R.id.videoplayer).setLoadThumb(VideoImageLoader(this))
        if (isAfterLOLLIPOP()) {
            // Names the thumbnail so the shared-element transition can pair it with the view from
            // the previous screen. transitionName exists only from Lollipop on.
            findViewById<HomeVideoPlayer>(R.id.videoplayer).thumbImageView.transitionName = "videoImage"
        }

        Glide.with(this).load(product.videoImageUrl).apply(RequestOptions().placeholder(R.drawable.ic_image_loading)).into(prodImg)
        prodName.text = product.prodName
        price.text = product.getPriceOrMinOrder(this, R.color.color_e4474a)
        minOrder.text = SpannableString(getString(R.string.widget_home_youmaylike_minorder) + product.minOrder)
        // Both texts are compared as plain strings. If the price line reads exactly like the
        // minimum-order line, the second one is hidden so the same text is not shown twice.
        if (price.text.toString() == minOrder.text.toString()) {
            minOrder.visibility = View.GONE
        }

        // Draws the heart from the flag carried in the intent. The server check in onResume may
        // then change it.
        setFavoriteStatus()
    }

    private fun initEvents() {
        // A tap on the overlay toggles play and pause. currentState is set by hand after onEvent
        // so the next tap sees the new state, and any other state ignores the tap.
        touchView.setOnClickListener {
            val player = findViewById<HomeVideoPlayer>(R.id.videoplayer)
            if (player?.currentState == JZVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                player.onEvent(JZVideoPlayerStandard.ON_CLICK_STOP)
                player.currentState = JZVideoPlayerStandard.CURRENT_STATE_PAUSE
            } else if (player?.currentState == JZVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                player.onEvent(JZVideoPlayerStandard.ON_CLICK_START_ICON)
                player.currentState = JZVideoPlayerStandard.CURRENT_STATE_PLAYING
            }
        }

        // The product card appears once the player reports two thirds. Nothing here hides it
        // again.
        findViewById<HomeVideoPlayer>(R.id.videoplayer).onTwoThirds = {
            findViewById<LinearLayout>(R.id.productLayout)?.run {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                }
            }
        }
        findViewById<HomeVideoPlayer>(R.id.videoplayer).onBeforeTwoThirds = { }
        // On a player error, the card is shown only while the top layout is visible.
        findViewById<HomeVideoPlayer>(R.id.videoplayer).onError = {
            if (findViewById<ConstraintLayout>(R.id.topLayout)?.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.productLayout)?.run {
                    if (visibility == View.GONE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_btn).setOnClickListener {
            // Remembered for this activity, so later resumes autoplay without asking again; the
            // player itself asks again off Wi-Fi unless it is told too.
            enableNoWifiPlay = true
            JZVideoPlayer.allowNoWifiPlay = true
            val player = findViewById<HomeVideoPlayer>(R.id.videoplayer)
            // If the video has not started yet, the start button is clicked as a user would.
            if (player?.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL) {
                player.startButton?.performClick()
            } else if (player?.currentState == JZVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                player.onEvent(JZVideoPlayerStandard.ON_CLICK_START_ICON)
            }
            // The prompt is hidden whichever state the player was in.
            findViewById<ConstraintLayout>(R.id.ll_tips)?.visibility = View.GONE
        }
        // The empty listener takes taps on the prompt so they do not reach the touch view or the
        // player beneath it.
        findViewById<ConstraintLayout>(R.id.ll_tips).setOnClickListener { }

        close.setOnClickListener {
            // Closing goes through onBackPressed, so the volume update and the return transition
            // run there too.
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.productLayout).setOnClickListener(ClickListenerAdapter(ProductDetailJumpHandler(this)))
        favorite.setOnClickListener(ClickListenerAdapter(FavoriteClickHandler(this)))
    }

    private fun isAfterLOLLIPOP(): Boolean {
        val sdkVersion = Build.VERSION.SDK_INT
        return sdkVersion >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * Logs the list position and product id, then opens product detail through the router with
     * PRODUCT_DETAIL_REQUEST_CODE, so the return comes back through onActivityResult.
     */
    internal fun jumpToProductDetail(v: View) {
        AnalyticsTracker.buildRequestFromPairs("160002"
                , "T0022", position.toString()
                , "T0017", product.prodId ?: ""
                , "T0045", "0")
        Router.getInstance().build("ProductDetailActivity").with("productId", product.prodId).start(this@VideoPlayActivity, PRODUCT_DETAIL_REQUEST_CODE)
    }

    /**
     * FLAG_FULLSCREEN hides the status bar. From API 16 the layout flags also hide navigation, and
     * from 19 IMMERSIVE keeps the bars hidden until the user swipes. This runs on every resume
     * because the system may clear these flags while the activity is away.
     */
    private fun fullScreen() {
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 19) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    /**
     * On Lollipop and later, the library prepares the return transition before the normal finish
     * runs.
     */
    override fun finishAfterTransition() {
        if (isAfterLOLLIPOP()) {
            YcShareElement.finishAfterTransition(this, this)
        }
        super.finishAfterTransition()
    }

    /**
     * Falls back to an empty VideoItem when the extra is missing.
     */
    override fun getShareElements(): Array<ShareElementInfo<Parcelable>> =
            arrayOf(VideoItemShareElementInfo(findViewById<HomeVideoPlayer>(R.id.videoplayer).thumbImageView, product ?: VideoItem()))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        AnalyticsTracker.buildRequestFromPairs("160037",
                "T0017", product?.prodId ?: ""
                    , "T0035", product?.azureVideoUrl ?: ""
                    , "T0065", "0")

        // -1 is RESULT_OK, and 98 is the login request from favoriteClick. The flag is set first
        // because onResume runs after this method. The click is then repeated so the favourite
        // action the user started goes through once logged in.
        if ((-1 == resultCode) && (requestCode == 98)) {
            noNeedCheckFavorite = true
            favoriteClick(favorite)
        }
    }

    override fun onBackPressed() {
        // The volume update runs before the activity starts to finish.
        findViewById<HomeVideoPlayer>(R.id.videoplayer).updateVolume()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window transitions have to be set before setContentView. postStartTransition comes last
        // so the thumbnail already has its transition name and content.
        if (isAfterLOLLIPOP()) {
            YcShareElement.setEnterTransitions(this, this)
        }

        setContentView(R.layout.widget_home_featur_video_play)
        // The presenter receives the activity as its context.
        favoritePresenter = ProductFavoritePresenter()
        favoritePresenter?.setContext(this)

        initData()
        initEvents()

        if (isAfterLOLLIPOP()) {
            YcShareElement.postStartTransition(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is cleared after the base class has run its own destroy.
        favoritePresenter?.clear()
    }

    override fun onPause() {
        super.onPause()
        findViewById<HomeVideoPlayer>(R.id.videoplayer)?.let {
            // Cancels any pending autoplay so the video cannot start after the activity is paused.
            // In state 1 all videos are released, and every other state goes through
            // goOnPlayOnPause.
            it.removeCallbacks(resumeRunnable)
            if (it.currentState == 1) {
                JZVideoPlayer.releaseAllVideos()
            } else {
                JZVideoPlayer.goOnPlayOnPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage("P0116")
        fullScreen()
        checkFavorite()
        // Autoplays only on Wi-Fi or after the user has accepted the prompt. Removing the runnable
        // before posting it means repeated resumes leave only one run pending.
        if (enableNoWifiPlay || PlayerUtils.isWifiConnected(this)) {
            // Looked up as a nullable FrameLayout because only the View post methods are needed.
            val thumb = findViewById<FrameLayout?>(R.id.videoplayer)
            thumb?.run {
                removeCallbacks(resumeRunnable)
                postDelayed(resumeRunnable, 500)
            }
        } else {
            // Without Wi-Fi the player is not started. After 500 ms the volume is updated, and the
            // prompt text, its button label and the voice setting visibility are set.
            findViewById<HomeVideoPlayer>(R.id.videoplayer).postDelayed(Runnable {
                findViewById<HomeVideoPlayer>(R.id.videoplayer)?.updateVolume()
            }, 500)
            findViewById<ConstraintLayout>(R.id.ll_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tips).text = getString(R.string.video_play_wifi)
            findViewById<TextView>(R.id.tv_btn).text = getString(R.string.widget_home_ok)
            findViewById<HomeVideoPlayer>(R.id.videoplayer)?.updateVoiceSettingVisibility()
        }
    }

    /**
     * A plain field, so it resets to false whenever the activity is created again.
     */
    private var enableNoWifiPlay: Boolean = false

    /**
     * Posted by onResume with a 500 ms delay and cancelled in onPause. It starts playback by
     * clicking the start button as a user would.
     */
    private val resumeRunnable = Runnable {
        findViewById<HomeVideoPlayer>(R.id.videoplayer)?.startButton?.performClick()
        findViewById<HomeVideoPlayer>(R.id.videoplayer)?.updateVolume()
    }

    /**
     * Skips exactly one check after a login return, then resets the flag. A CheckResult sets the
     * product's flag and redraws the heart, while failures and any other data leave the heart as
     * it is.
     */
    private fun checkFavorite() {
        if (noNeedCheckFavorite) {
            noNeedCheckFavorite = false
            return
        }
        HomeDataRepository.checkSource(object : HttpCallback() {
            override fun onSuccess(data: Any?) {
                if (data is CheckResult) {
                    product.setFavorite(data.result)
                    setFavoriteStatus()
                }
            }

            override fun onFailure(msg: String?) {
            }

        }, product.prodId, FavouriteType.Product.toString())
    }

    /**
     * A logged-out user is sent to login with code 98, and onActivityResult then calls this again.
     * Logged-in users toggle on the current flag, logging 120001 for add or 120002 for remove. The
     * presenter's result arrives in onFavoriteUpdated or onFavoriteError.
     */
    internal fun favoriteClick(v: View) {
        if (UserSession.getCurrentUser() == null) {
            Router.getInstance().build("LoginActivity").with("loginTarget", "clickForFavorite").start(this, 98)
        } else {
            if (!product.hasFavorite()) {
                AnalyticsTracker.buildRequestFromPairs("120001"
                        , "T0017", product.prodId ?: ""
                        , "T0006", product.comId ?: ""
                        , "T0047", "1")
                favoritePresenter?.addFavorite(product.prodId, product.prodName, favorite)
            } else {
                AnalyticsTracker.buildRequestFromPairs("120002"
                        , "T0017", product.prodId ?: ""
                        , "T0006", product.comId ?: ""
                        , "T0047", "1")
                favoritePresenter?.removeFavorite(product.prodId, favorite)
            }
        }
    }

    private fun setFavoriteStatus() {
        // Compares the constantState of the card background with the red-corner drawable to tell
        // which background is in use. A red card gets white hearts and any other background gets
        // the normal hearts, either filled or empty according to the flag.
        if (findViewById<LinearLayout>(R.id.productLayout).background?.constantState == ContextCompat.getDrawable(this, R.drawable.widget_home_red_conner)?.constantState) {
            favorite.setImageResource(if (product.hasFavorite()) R.drawable.widget_home_favorite_wihte_full else R.drawable.widget_home_favorite_wihte)
        } else {
            favorite.setImageResource(if (product.hasFavorite()) R.drawable.widget_home_favorite_normal_full else R.drawable.widget_home_favorite_normal)
        }
    }

    /**
     * Redrawing from the unchanged flag puts the heart back to its state before the click.
     */
    override fun onFavoriteError(errorCode: String?, failedMsg: String?) {
        ToastUtil.showLongToast(context, failedMsg)
        setFavoriteStatus()
    }

    override fun onFavoriteUpdated(isFavorite: Boolean, displayView: ImageView?) {
        if (isFavorite) {
            ToastUtil.showLongToastRes(context, R.string.widget_home_favorite_add_success)
        } else {
            ToastUtil.showLongToastRes(context, R.string.widget_product_detail_favorite_del_success)
        }
        // The product's flag follows the presenter's result, so the next click chooses add or
        // remove correctly.
        product.setFavorite(isFavorite)
        setFavoriteStatus()
    }

}
