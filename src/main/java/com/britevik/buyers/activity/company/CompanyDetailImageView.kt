/*
 * Builds the company's picture and video banner: a pager with an indicator, whose page list is the
 * company's pictures with the video thumbnail put first when needed. The list, the video URL and
 * the activity's VIP flag go to CompanyDetailImageAdapter. Page selections are forwarded to the
 * adapter, and playVideo and stop let the hosting screen start or stop playback. The context must
 * be a CompanyDetailActivity because it is cast when the view is built.
 */
package com.britevik.buyers.activity.company

import android.app.Activity
import android.content.Context
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.module.showroom.CompanyContent
import com.britevik.common.log.StringUtils2
import com.britevik.widget.common.view.BuyerBannerViewPager
import com.britevik.widget.viewpagerindictor.CirclePageIndicator

/**
 * 产品详情图片或视频
 */
class CompanyDetailImageView(context: Context, private val company: CompanyContent) : RelativeLayout(context) {

    private var mAdapter: CompanyDetailImageAdapter? = null

    private lateinit var imageViewPager: BuyerBannerViewPager
    private lateinit var imageIndicator: CirclePageIndicator
    /**
     * The cast throws ClassCastException unless the view is created with a CompanyDetailActivity
     * context.
     */
    private val activity: CompanyDetailActivity = context as CompanyDetailActivity
    init {
        init()
    }

    protected fun init() {
        LayoutInflater.from(context).inflate(R.layout.product_detail_image_layout, this)
        imageViewPager = findViewById(R.id.image_vp)
        imageIndicator = findViewById(R.id.image_indicator)
        // The pager height becomes the screen width minus 20 dp. For example, a 1080 px wide
        // screen at 3x density gives 1080 − 60 = 1020 px.
        val width = StringUtils2.getScreenWidth(context as Activity) - InputUtils.dp2px(context, 20f)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
        imageViewPager.layoutParams = layoutParams
        // Guarantees a non-null picList, so the `!!` below and isSingleImg can rely on it.
        if (company.picList == null) {
            company.picList = arrayListOf()
        }
        val companyId: String = company.companyId ?: ""

        // This is the company's own list, so inserting the thumbnail also changes company.picList.
        val list = company.picList!!
        if (company.needAddVideoPic()) {
            // 视频缩略图
            list.add(0, company.videoInfo.videoPicUrl)
        }
        // An empty or missing azureVideoUrl means page 0 shows a plain image instead of a player.
        val hasVideo: Boolean = !TextUtils.isEmpty(company.videoInfo?.azureVideoUrl ?: "")
        val linkUrl: String? = company.videoInfo?.azureVideoUrl

        // The product id is empty here, and activity.isVip becomes the adapter's video source
        // flag.
        mAdapter = CompanyDetailImageAdapter(context, "", companyId, list, hasVideo, linkUrl, activity, activity.isVip)
        imageViewPager.adapter = mAdapter
        // Keeps every page alive, so the page-0 player is not destroyed when the user pages away
        // from it.
        imageViewPager.offscreenPageLimit = mAdapter!!.count
        imageIndicator.setViewPager(imageViewPager)
        if (isSingleImg()) {  // if has just one picture, hide dots
            imageIndicator.visibility = View.GONE
        }
        // When there is a video, the pager timer and the indicator's next click are switched off.
        if (company.hasVideo()) {
            imageViewPager.setEnableTimer(false)
            imageIndicator.setEnableNextClick(false)
        }

        imageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mAdapter!!.onPageChanged(position)
            }
        })
    }

    /**
     * The inserted thumbnail counts as well: one picture plus a video thumbnail gives 2, so the
     * dots stay visible.
     */
    private fun isSingleImg() = company.picList?.size ?: 0 <= 1

    fun playVideo() {
        mAdapter?.autoPlayVideo()
    }

    fun stop() {
        mAdapter?.stopVideo()
    }

}
