/*
 * Player view with controls. Its init looks up the bars, buttons, progress bars, retry layout and
 * clarity label after the base class inflates jz_layout_standard. Each onState override calls the
 * base method and then sets the visibility of the seven controls through setAllControlsVisibility.
 * Clicks on the cover start playback and clicks on the clarity label open a popup listing the
 * sources; every other click goes to the base class. Playing schedules a delayed HideControlsTask.
 */
package com.britevik.videoplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import com.britevik.components.R
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * The player with its controls: top and bottom bars, start button, cover, loading and progress
 * bars, the clarity switch, and the screen's own action buttons (buyerActions).
 */
open class JZVideoPlayerStandard : JZVideoPlayer {

    /**
     * These are lateinit because they are assigned in init, which runs inside the superclass
     * constructor; an initializer would reset them afterwards.
     */
    lateinit var topContainer: ViewGroup
    lateinit var bottomContainer: ViewGroup
    lateinit var startButton: ImageView
    lateinit var thumbImageView: ImageView
    lateinit var loadingProgressBar: ProgressBar
    lateinit var bottomProgressBar: ProgressBar
    lateinit var retryLayout: View
    lateinit var clarity: TextView
    var clarityPopWindow: PopupWindow? = null
    /**
     * Its initializer runs after init, and setBuyerAction then replaces it with the caller's own
     * list object.
     */
    var buyerActions: MutableList<View.OnClickListener> = ArrayList()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.jz_layout_standard

    /**
     * super.init inflates the layout first, so the lookups below find their views. The start
     * button's listener is already set by the base class.
     */
    override fun init(context: Context) {
        super.init(context)
        topContainer = findViewById(R.id.layout_top)
        bottomContainer = findViewById(R.id.layout_bottom)
        startButton = findViewById(R.id.start)
        thumbImageView = findViewById(R.id.thumb)
        loadingProgressBar = findViewById(R.id.loading)
        bottomProgressBar = findViewById(R.id.bottom_progress)
        retryLayout = findViewById(R.id.retry_layout)
        clarity = findViewById(R.id.clarity)
        thumbImageView.setOnClickListener(this)
        clarity.setOnClickListener(this)
    }

    open fun setBuyerAction(listeners: MutableList<View.OnClickListener>) {
        buyerActions = listeners
    }

    /**
     * Shows the current source's map key; a plain address gives an empty label.
     */
    override fun onDataSet() {
        clarity.text = PlayerUtils.getClarityName(videoSources, currentSourceIndex)
    }

    /**
     * The cover starts playback only from NORMAL; clicks on the start button fall through to the
     * base class.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.thumb -> if (currentState == CURRENT_STATE_NORMAL) {
                onEvent(ON_CLICK_START_ICON)
                startVideo()
            }
            R.id.clarity -> showClarityPopup()
            else -> super.onClick(v)
        }
    }

    /**
     * Builds one TextView per source, tagged with its index for the listener, and highlights the
     * current one. For a map {HD, SD} at index 1, SD is highlighted; a plain address yields one
     * blank item.
     */
    private fun showClarityPopup() {
        val clarityLayout = LinearLayout(context)
        clarityLayout.orientation = LinearLayout.VERTICAL
        for (i in 0 until PlayerUtils.getSourceCount(videoSources)) {
            val item = TextView(context)
            item.text = PlayerUtils.getClarityName(videoSources, i)
            item.tag = i
            item.setTextColor(if (i == currentSourceIndex) Color.parseColor("#fff85959") else Color.WHITE)
            item.setOnClickListener(ClarityClickListener(this, clarityLayout))
            clarityLayout.addView(item)
        }
        // The last argument makes the popup focusable, so it takes input while it is shown.
        clarityPopWindow = PopupWindow(clarityLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Anchored to this view's bottom-end corner and raised by the clarity label's height.
        clarityPopWindow!!.showAtLocation(this, Gravity.END or Gravity.BOTTOM, 0, clarity.height)
    }

    /** Asks whether to play off Wi-Fi. */
    override fun showWifiDialog() {
        val dialog = TwoBtnDialog(context)
        dialog.setConfirmListener(WifiAllowListener(this, dialog))
        dialog.setCancelListener(WifiCancelListener(this, dialog))
        dialog.setContentMessage(context.getString(R.string.tips_not_wifi))
    }

    /**
     * Puts the view back in NORMAL and shows its idle controls.
     */
    fun cancelNoWifiPlay() {
        onStateNormal()
    }

    override fun onStateNormal() {
        super.onStateNormal()
        changeUiToNormal()
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        // Argument order is top, bottom, start, loading, cover, bottom progress, retry; while
        // preparing, only the loading spinner and the cover show.
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        changeUiToPlayingShow()
        // The controls are shown first and then queued to hide.
        dissmissControlView()
    }

    override fun onStatePause() {
        super.onStatePause()
        changeUiToPauseShow()
    }

    override fun onStateError() {
        super.onStateError()
        // Shows the start button and the retry layout only.
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
        updateStartImage()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Same visibility as NORMAL: top bar, start button and cover.
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
        updateStartImage()
    }

    open fun changeUiToNormal() {
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
        updateStartImage()
    }

    open fun changeUiToPlayingShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
        updateStartImage()
    }

    /**
     * Leaves only the bottom progress bar visible.
     */
    open fun changeUiToPlayingClear() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
    }

    open fun changeUiToPauseShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
        updateStartImage()
    }

    open fun changeUiToPauseClear() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
    }

    /** Hides the controls once the user has seen them. */
    open fun dissmissControlView() {
        // Schedules HideControlsTask for 2500 ms later, only in PREPARING, PLAYING or PAUSE. Each
        // call posts another task, and none are removed here.
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            postDelayed(HideControlsTask(this), 2500)
        }
    }

    open fun updateStartImage() {
        // Shows the pause icon only while PLAYING and the play icon in every other state.
        startButton.setImageResource(if (currentState == CURRENT_STATE_PLAYING) R.drawable.jz_click_pause else R.drawable.jz_click_play)
    }

    fun setAllControlsVisibility(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        topContainer.visibility = topCon
        bottomContainer.visibility = bottomCon
        startButton.visibility = startBtn
        loadingProgressBar.visibility = loadingPro
        thumbImageView.visibility = thumbImg
        bottomProgressBar.visibility = bottomPro
        this.retryLayout.visibility = retryLayout
    }

    companion object {
        /**
         * Copies of the base constants, so callers can reach them through this class.
         */
        const val CURRENT_STATE_NORMAL = JZVideoPlayer.CURRENT_STATE_NORMAL
        const val CURRENT_STATE_PLAYING = JZVideoPlayer.CURRENT_STATE_PLAYING
        const val CURRENT_STATE_PAUSE = JZVideoPlayer.CURRENT_STATE_PAUSE
        const val ON_CLICK_START_ICON = JZVideoPlayer.ON_CLICK_START_ICON
        const val ON_CLICK_STOP = JZVideoPlayer.ON_CLICK_STOP
    }
}
