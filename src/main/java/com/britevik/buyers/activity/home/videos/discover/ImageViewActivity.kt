/*
 * Shows a company's media images in a swipeable full-screen pager, with a title bar, a caption for
 * the current image and a button to contact the supplier. The MediaInfo list from the intent is
 * filtered to entries with an image URL, and those URLs feed ImageBrowserAdapter. Pager callbacks
 * keep the caption in step with the visible page. After a swipe settles, they run a reset pass
 * over the other pages, using lastIndex and isPageChanged shared between onPageSelected and
 * onPageScrollStateChanged. Taps on a page or the pager toggle the overlay views and the system UI
 * flags together.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.activity.module.home.MediaInfo
import com.britevik.common.SharedPrefs
import com.britevik.components.imagepreview.ImageBrowserAdapter
import com.britevik.components.video.VideoType
import com.britevik.components.view.ViewPagerFixed
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.photoview.PhotoView
import com.britevik.widget.viewpagerindictor.CirclePageIndicator

class ImageViewActivity : BaseCompatActivity(), ViewPager.OnPageChangeListener {

    /**
     * Starts false, so the overlays begin visible; each tap flips it and toggleFullScreen derives
     * every visibility from it.
     */
    private var mIsFullScreen = false
    private var mCompanyName: String? = null
    private var mCompanyId: String? = null
    /**
     * After filtering it runs parallel to mImageList, so a pager position indexes both; it stays
     * null if the intent had no list, leaving the pager empty.
     */
    private var mList: ArrayList<MediaInfo>? = null
    private var mImageList = ArrayList<String>()
    private lateinit var mTitleLayout: LinearLayout
    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mImagePager: ViewPagerFixed
    private lateinit var mImageIndicator: CirclePageIndicator
    private lateinit var mImageName: TextView
    private lateinit var mContactSupplierLayout: FrameLayout
    private lateinit var mContactSupplier: View
    private lateinit var mAdapter: ImageBrowserAdapter
    /**
     * Last position reported by onPageSelected; starting at 0 means the initial page never counts
     * as a change.
     */
    private var lastIndex = 0
    /**
     * Set by onPageSelected and consumed once the scroll goes idle, so the reset pass runs once
     * per real page change.
     */
    private var isPageChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover_view_image)

        mCompanyName = intent.getStringExtra("companyName")
        mCompanyId = intent.getStringExtra("companyId")
        mList = intent.getParcelableArrayListExtra("imageList")

        // Entries without a videoImageUrl are dropped from both lists, so they stay the same length.
        mList?.forEach {
            val videoImageUrl = it.videoImageUrl
            if (videoImageUrl != null) {
                mImageList.add(videoImageUrl)
            }
        }
        mList?.removeAll { it.videoImageUrl == null }

        mTitleLayout = findViewById(R.id.common_title)
        mBack = findViewById(R.id.back)
        mTitle = findViewById(R.id.title)
        mTitle.text = mCompanyName
        mImagePager = findViewById(R.id.image_pager)
        mImageIndicator = findViewById(R.id.image_indicator)
        mImageName = findViewById(R.id.image_name)
        mContactSupplierLayout = findViewById(R.id.contact_supplier_layout)
        mContactSupplier = findViewById(R.id.contact_supplier)

        mAdapter = ImageBrowserAdapter(this@ImageViewActivity, mImageList)
        mAdapter.setClickListener(View.OnClickListener { toggleFullScreen() })

        mImagePager.adapter = mAdapter
        mImagePager.currentItem = 0
        // Keeps one page alive on each side of the current one, so the pager holds at most three
        // child views for the idle loop to walk.
        mImagePager.offscreenPageLimit = 1
        mImagePager.addOnPageChangeListener(this@ImageViewActivity)
        mImageIndicator.setViewPager(mImagePager)

        mImagePager.setOnClickListener { toggleFullScreen() }
        mBack.setOnClickListener { onBackPressed() }
        mContactSupplier.setOnClickListener { contactSupplier() }

        // IMMERSIVE only exists from API 19, so older devices get the same flags without it; the
        // status bar stays visible here because FULLSCREEN is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.decorView.systemUiVisibility = options
        }
        // The layout is drawn under the status bar, so the title needs a top margin of the status
        // bar height; this is posted to the view's queue and repeated in onResume.
        mTitleLayout.post { updateTitleMargin() }
    }

    /**
     * Acts only when the pager comes to rest after a selection change; it compares each child's
     * index in the pager with currentItem and skips the match.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (isPageChanged) {
                isPageChanged = false
                val index = mImagePager.currentItem
                val count = mImagePager.childCount
                for (i in 0 until count) {
                    if (i != index) {
                        val view = mImagePager.getChildAt(i)
                        (view as PhotoView).e()
                    }
                }
            }
        }
    }

    /**
     * Example: swiping from page 0 to 1 sets lastIndex to 1 and flags a change; a page re-selected
     * at the same position sets nothing.
     */
    override fun onPageSelected(position: Int) {
        if (lastIndex != position) {
            lastIndex = position
            isPageChanged = true
        }
    }

    /**
     * Fires repeatedly during a drag with the leftmost visible page, so dragging back from page 2
     * shows page 1's name at once; a null imageName clears the caption.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mList?.let {
            mImageName.text = it[position].imageName ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports the page view, then re-applies the title margin.
        AnalyticsTracker.trackPage("P0066")
        updateTitleMargin()
    }

    /**
     * @return 代表状态高度
     */
    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimension, in which case the title
        // gets no margin.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun updateTitleMargin() {
        val layoutParams = mTitleLayout.layoutParams as ConstraintLayout.LayoutParams
        val top = getStatusBarHeight()
        layoutParams.topMargin = top
    }

    /**
     * 切换全屏显示
     **/
    private fun toggleFullScreen() {
        // First tap: the title, caption and contact button disappear and FULLSCREEN also hides the
        // status bar; the second tap restores them and drops only FULLSCREEN. The flags are
        // distinct single bits, so adding them equals or-ing them.
        mIsFullScreen = !mIsFullScreen
        mTitleLayout.visibility = if (mIsFullScreen) View.GONE else View.VISIBLE
        mImageName.visibility = if (mIsFullScreen) View.GONE else View.VISIBLE
        mContactSupplierLayout.visibility = if (mIsFullScreen) View.GONE else View.VISIBLE
        if (mIsFullScreen) {
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                View.SYSTEM_UI_FLAG_IMMERSIVE + View.SYSTEM_UI_FLAG_FULLSCREEN +
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN +
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            else
                View.SYSTEM_UI_FLAG_FULLSCREEN + View.SYSTEM_UI_FLAG_HIDE_NAVIGATION +
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION +
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                View.SYSTEM_UI_FLAG_IMMERSIVE + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN +
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            else
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN +
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun contactSupplier() {
        // The event is logged with mCompanyId before the mail screen opens.
        AnalyticsTracker.buildRequestFromPairs("130002", "T0006", mCompanyId, "T0036", VideoType.EXPO.value)

        val intent = Intent(this, MailSendActivity::class.java)
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId))
        intent.putExtra("subject", mCompanyName)
        intent.putExtra("companyId", mCompanyId)
        intent.putExtra("companyName", mCompanyName)
        // Both preference flags are written before the launch so MailSendActivity can read them
        // when it starts.
        SharedPrefs.getInstance().putBoolean("isAddProductName", false)
        SharedPrefs.getInstance().putBoolean("isCompanyMail", true)
        // The result comes back under request code 99.
        startActivityForResult(intent, 99)
    }
}
