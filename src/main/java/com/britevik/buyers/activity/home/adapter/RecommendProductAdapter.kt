package com.britevik.buyers.activity.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.RecommendProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.senierr.adapter.a.e_2
import com.senierr.adapter.a.j_2

class RecommendProductAdapter : j_2<RecommendProduct>() {

    override fun a(holder: e_2, item: RecommendProduct) {
        val ivRecommend = holder.getView(R.id.iv_recommend) as ImageView
        val ivTagVideo = holder.getView(R.id.iv_tag_video) as ImageView
        ImageLoaderUtil.displayImage(ivRecommend.context, item.image, ivRecommend)
        // hasVideo is numeric here, not the string flag used for ProductHistory, and only 1 shows
        // the tag. Both branches set visibility so recycled views reset.
        if (item.hasVideo == 1) {
            ivTagVideo.visibility = View.VISIBLE
        } else {
            ivTagVideo.visibility = View.GONE
        }
    }

    override fun b(parent: ViewGroup): e_2 {
        val holder: e_2 = e_2.a(parent, R.layout.item_home_may_like)
        return holder
    }

    override fun b(item: RecommendProduct?): Int {
        return 2
    }
}
