/*
 * Extends the parent video player with buyer controls: a contact button, a favorite star and a
 * voice button, each wired to a replaceable click listener. Per-video data travels as a positional
 * parameter list (title, product id, video type, favorite, relate type, page type, voice flag)
 * that setUp hands to the parent, and that later reads and writes address by index 3 and 6. The
 * three listeners are mirrored into the parent's buyerActions list at indexes 0, 1 and 2. Playback
 * and clicks are blocked below API 16, and the voice flag drives both the button's visibility and
 * the media volume.
 */
package com.britevik.components.video

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.britevik.common.log.ToastUtil
import com.britevik.components.R
import com.britevik.videoplayer.JZVideoPlayerStandard
import com.britevik.videoplayer.MediaManager

/**
 * Desp:
 * 采购端视频播放器，在[JZVideoPlayerStandard]上添加收藏，联系供应商等
 */
open class BuyerVideoPlayer : JZVideoPlayerStandard {
    /**
     * Found in init(context), so it must not be touched before that call has run.
     */
    lateinit var contactSupplier: ImageView
    lateinit var star: ImageView
    lateinit var voiceSetting: ImageView
    /**
     * The setter mirrors the listener into buyerActions at index 0, replacing an existing entry or
     * appending one.
     */
    var contactClickAction: View.OnClickListener = View.OnClickListener { }
        set(value) {
            field = value
            // Appending only lands at the right index when the slots are filled in order. On an
            // empty list, three setter calls in the order contact, star, voice give indexes 0, 1
            // and 2.
            if (buyerActions.size > 0) {
                buyerActions[0] = value
            } else {
                buyerActions.add(value)
            }
        }
    /**
     * Mirrored into buyerActions at index 1, so it relies on index 0 already being filled.
     */
    var starClickAction: View.OnClickListener = View.OnClickListener { }
        set(value) {
            field = value
            if (buyerActions.size > 1) {
                buyerActions[1] = value
            } else {
                buyerActions.add(value)
            }
        }

    /**
     * Mirrored into buyerActions at index 2, after indexes 0 and 1.
     */
    var enableVoiceAction: View.OnClickListener = View.OnClickListener { }
        set(value) {
            field = value
            if (buyerActions.size > 2) {
                buyerActions[2] = value
            } else {
                buyerActions.add(value)
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 通过 setter 把默认点击事件登记到父类的事件列表中
    init {
        // The order of these three assignments is what places the defaults at indexes 0, 1 and 2.
        contactClickAction = View.OnClickListener { }
        starClickAction = View.OnClickListener { }
        enableVoiceAction = View.OnClickListener { }
    }

    /**
     * 未开启声音时显示声音按钮，否则隐藏
     */
    private fun checkVoiceSettingShow() {
        // With fewer than 7 stored parameters, the default info has voice disabled, so the button
        // shows.
        if (!getConvertBuyerVideoInfo(*objects).isVoiceEnable()) {
            voiceSetting.visibility = View.VISIBLE
        } else {
            voiceSetting.visibility = View.GONE
        }
    }

    /**
     * 按是否开启声音设置音量
     */
    private fun setVoice() {
        if (getConvertBuyerVideoInfo(*objects).isVoiceEnable()) {
            // Full volume on both channels when voice is enabled, silence otherwise.
            MediaManager.instance().mediaInterface.setVolume(1f, 1f)
        } else {
            MediaManager.instance().mediaInterface.setVolume(0f, 0f)
        }
    }

    override fun startVideo() {
        // Below API 16 the call is dropped, so the video never starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.startVideo()
        }
    }

    override fun changeUiToPauseClear() {
        // For the full screen only the first control stays visible. Any other screen value leaves the
        // controls as they are, but the voice button is still hidden.
        when (currentScreen) {
            SCREEN_WINDOW_NORMAL, SCREEN_WINDOW_LIST -> {
                setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
            }
            SCREEN_WINDOW_FULLSCREEN -> setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
            // The literal screen value 4 gets the same visibilities as the normal and list
            // screens.
            4 -> setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
        }
        // The voice button is hidden whenever the controls are cleared, whatever the screen.
        voiceSetting.visibility = View.GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        // Re-evaluates the voice button after the parent shows the controls, because the parent
        // doesn't know about it.
        checkVoiceSettingShow()
    }

    override fun changeUiToPlayingClear() {
        // Same visibilities as changeUiToPauseClear, applied while playing. An unlisted screen
        // value changes only the voice button.
        when (currentScreen) {
            SCREEN_WINDOW_NORMAL, SCREEN_WINDOW_LIST -> {
                setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
            }
            SCREEN_WINDOW_FULLSCREEN -> setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
            4 -> setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
        }
        voiceSetting.visibility = View.GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        checkVoiceSettingShow()
    }

    override fun dissmissControlView() {
        // The normal, auto-complete and error states keep their controls. Clearing is posted, so it
        // runs after the current UI message.
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post { changeUiToPlayingClear() }
        }
    }

    override fun updateStartImage() {
        super.updateStartImage()
        // The parent's start-image refresh doesn't cover the voice button, so it is hidden here.
        voiceSetting.visibility = View.GONE
    }

    override fun onClick(v: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.onClick(v)
        } else {
            // 系统版本过低时只提示，不播放
            when (v.id) {
                R.id.start, R.id.thumb -> {
                    // Only the start and thumb views react. Other clicks on old systems are
                    // ignored.
                    ToastUtil.showToastResWithDuration(context, R.string.system_low_to_play_video, 3000)
                }
            }
        }
    }

    override fun onCompletion() {
        super.onCompletion()
        voiceSetting.visibility = View.GONE
    }

    override fun onDataSet() {
        super.onDataSet()
        objects?.let {
            if (it.size >= 4) {
                // Index 3 holds the favorite flag. With fewer than 4 parameters, the star keeps
                // its current background.
                star.setBackgroundResource(if (it[3] == true) R.drawable.ic_favorites_red else R.drawable.ic_favorites_white)
            }
        }
    }

    override fun setBuyerAction(listeners: MutableList<View.OnClickListener>) {
        super.setBuyerAction(listeners)
        // listeners must hold at least 3 entries, or this throws IndexOutOfBoundsException. Each
        // setter overwrites its own slot in buyerActions.
        contactClickAction = listeners[0]
        starClickAction = listeners[1]
        enableVoiceAction = listeners[2]
    }

    /**
     * Only updates the stored flag. The star's background changes the next time onDataSet runs.
     */
    fun setFavorite(favorite: Boolean) {
        objects?.let {
            if (it.size >= 4) {
                it[3] = favorite
            }
        }
    }

    fun seekTo(position: Long) = MediaManager.instance().mediaInterface.seekTo(position)

    /**
     * Writes index 6. It takes effect on the next checkVoiceSettingShow or setVoice call, such as
     * the voice button's click handler.
     */
    fun setVoiceEnable(isEnable: Boolean) {
        objects?.let {
            if (it.size >= 7) {
                it[6] = isEnable
            }
        }
    }

    override fun onStatePrepared() {
        // Sets the volume before the parent's prepared handling runs.
        setVoice()
        super.onStatePrepared()
    }

    /**
     * 参数没有类型检查，已废弃，请改用带 [BuyerVideoInfo] 的 setUp
     */
    @Deprecated("Use setUp(url: String?, screen: Int, buyerVideoInfo: BuyerVideoInfo) instead"
            , ReplaceWith("setUp(url: String?, screen: Int, buyerVideoInfo: BuyerVideoInfo)")
            , level = DeprecationLevel.WARNING)
    override fun setUp(url: String?, screen: Int, vararg params: Any?) {
        super.setUp(url, screen, *params)
    }

    fun setUp(url: String?, screen: Int, buyerVideoInfo: BuyerVideoInfo) {
        // The argument order must match the indexes read by getConvertBuyerVideoInfo, onDataSet,
        // setFavorite and setVoiceEnable.
        super.setUp(url, screen, buyerVideoInfo.getVideoTitle(), buyerVideoInfo.getProductId(), buyerVideoInfo.getVideoType(),
                buyerVideoInfo.isFavorite(), buyerVideoInfo.getRelateType(), buyerVideoInfo.getPageType(), buyerVideoInfo.isVoiceEnable())
    }


    override fun setUp(dataSourceObjects: Array<Any>, defaultUrlMapIndex: Int, screen: Int, vararg params: Any) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, *params)
        // With fewer than 7 params this is an all-default info, whose empty video type is matched
        // by neither check below.
        val bvi = getConvertBuyerVideoInfo(*params)
        // Operate videos with no relation, and showroom videos, lose the contact and star buttons.
        // Nothing in this class makes them visible again.
        if ((params.size >= 5 && isOperateVideo(bvi)) || isShowRoomVideo(bvi)) {
            contactSupplier.visibility = View.GONE
            star.visibility = View.GONE
        }
    }


    override fun init(context: Context) {
        super.init(context)
        contactSupplier = findViewById(R.id.iv_contact_supplier)
        star = findViewById(R.id.iv_star)
        voiceSetting = findViewById(R.id.voice)
        // Each handler reads the property at click time, so assigning a new action later takes
        // effect without rebinding.
        contactSupplier.setOnClickListener { contactClickAction.onClick(it) }
        star.setOnClickListener { starClickAction.onClick(it) }
        voiceSetting.setOnClickListener {
            // The action runs first, so any change it makes to the voice flag is seen by the
            // visibility and volume refresh that follows.
            enableVoiceAction.onClick(it)
            checkVoiceSettingShow()
            setVoice()
        }
    }

    /**
     * Both the type and the relation must match. An operate video with any other relation keeps
     * its buttons.
     */
    private fun isOperateVideo(buyerVideoInfo: BuyerVideoInfo) =
        VideoType.fromValue(buyerVideoInfo.getVideoType()) == VideoType.OPERATE && VideoRelateType.fromValue(buyerVideoInfo.getRelateType()) == VideoRelateType.NONE

    private fun isShowRoomVideo(buyerVideoInfo: BuyerVideoInfo) =
        VideoType.fromValue(buyerVideoInfo.getVideoType()) == VideoType.SHOWROOM


    companion object {
        /******************************page type****************************************************/
        const val PAGE_TYPE_DISCOVER = "0"
        const val PAGE_TYPE_PRODUCT_DETAIL = "1"
        const val PAGE_TYPE_VIDEO = "2"
        const val PAGE_TYPE_VIP_PRODUCT_DETAIL = "3"
        /***********************************************************************************************/


        fun getConvertBuyerVideoInfo(vararg params: Any): BuyerVideoInfo {
            // Exactly the first 7 entries are cast in the order setUp writes them. A value of the
            // wrong type throws ClassCastException, and fewer than 7 entries give all defaults.
            return if (params.size >= 7) {
                BuyerVideoInfo(params[0] as String, params[1] as String, params[2] as String, params[3] as Boolean,
                        params[4] as String, params[5] as String, params[6] as Boolean)
            } else {
                BuyerVideoInfo()
            }
        }

        /**
         * Each field defaults to an empty string or false, which is what an unconverted parameter
         * list yields.
         */
        class BuyerVideoInfo (private var videoTitle: String = "", private var productId: String = "", private var videoType: String = "",
                private var favorite: Boolean = false, private var relateType: String = "", private var pageType: String = "",
                private var voiceEnable: Boolean = false) {
            fun getVideoTitle(): String {
                return videoTitle ?: ""
            }

            fun setVideoTitle(videoTitle: String) {
                this.videoTitle = videoTitle
            }

            fun getProductId(): String {
                return productId ?: ""
            }

            fun setProductId(productId: String) {
                this.productId = productId
            }

            fun getVideoType(): String {
                return videoType ?: ""
            }

            fun setVideoType(videoType: String) {
                this.videoType = videoType
            }

            fun isFavorite(): Boolean {
                return favorite ?: false
            }

            fun setFavorite(favorite: Boolean) {
                this.favorite = favorite
            }

            fun getRelateType(): String {
                return relateType ?: ""
            }

            fun setRelateType(relateType: String) {
                this.relateType = relateType
            }

            fun getPageType(): String {
                return pageType ?: ""
            }

            fun setPageType(pageType: String) {
                this.pageType = pageType
            }

            fun isVoiceEnable(): Boolean {
                return voiceEnable ?: false
            }

            fun setVoiceEnable(voiceEnable: Boolean) {
                this.voiceEnable = voiceEnable
            }
        }


    }
}
