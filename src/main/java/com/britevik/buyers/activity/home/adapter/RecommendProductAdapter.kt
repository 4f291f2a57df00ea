/*
 * Binds a recommended-product tile with span size 2. The image is loaded into iv_recommend, and
 * the video tag is shown only when hasVideo is exactly 1; otherwise it is hidden, so a reused
 * holder does not keep a stale tag.
 */
package com.britevik.buyers.activity.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.RecommendProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class RecommendProductAdapter : ViewHolderWrapper<RecommendProduct>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendProduct) {
        val ivRecommend = holder.getView(R.id.iv_recommend) as ImageView
        val ivTagVideo = holder.getView(R.id.iv_tag_video) as ImageView
        ImageLoaderUtil.displayImage(ivRecommend.context, item.image, ivRecommend)
        if (item.hasVideo == 1) {
            ivTagVideo.visibility = View.VISIBLE
        } else {
            ivTagVideo.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder: ViewHolder = ViewHolder.create(parent, R.layout.item_home_may_like)
        return holder
    }

    /**
     * Two, compared with 3 for history cards and Int.MAX_VALUE for the banner, special, tag and
     * RFQ rows.
     */
    override fun getSpanSize(item: RecommendProduct?): Int {
        return 2
    }
}
