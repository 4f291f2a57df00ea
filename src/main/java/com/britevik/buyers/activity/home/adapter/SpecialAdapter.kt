/*
 * Fills a three-slot block (one left, two stacked on the right) from the first SpecialObject in
 * specialObjects, showing each slot's contentName and loading its contentPic1. The String item and
 * any further objects are ignored. The list must be assigned before binding; when it is null or
 * empty the views are left as they were, which on a reused holder means the earlier content.
 */
package com.britevik.buyers.activity.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.components.module.specail.SpecialObject
import com.britevik.widget.common.util.ImageLoaderUtil
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class SpecialAdapter : ViewHolderWrapper<String>() {
    var specialObjects: MutableList<SpecialObject>? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder: ViewHolder = ViewHolder.create(parent, R.layout.item_home_not_miss)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        val tvTitleLeft = holder.getView(R.id.tv_title_left) as TextView
        val ivImageLeft = holder.getView(R.id.iv_image_left) as ImageView
        val tvTitleRightTop = holder.getView(R.id.tv_title_right_top) as TextView
        val ivImageRightTop = holder.getView(R.id.iv_image_right_top) as ImageView
        val tvTitleRightBottom = holder.getView(R.id.tv_title_right_bottom) as TextView
        val ivImageRightBottom = holder.getView(R.id.iv_image_right_bottom) as ImageView
        // Any exception thrown while reading left, rightUp or rightDown, such as from a null slot,
        // is printed and swallowed. Slots filled before the failure keep their new values, and the
        // rest stay unchanged.
        try {
            if (specialObjects != null && specialObjects!!.size > 0) {
                tvTitleLeft.text = specialObjects!![0].left.adsContent.contentName
                ImageLoaderUtil.displayImage(ivImageLeft.context, specialObjects!![0].left.adsContent.contentPic1, ivImageLeft)
                tvTitleRightTop.text = specialObjects!![0].rightUp.adsContent.contentName
                ImageLoaderUtil.displayImage(ivImageRightTop.context, specialObjects!![0].rightUp.adsContent.contentPic1, ivImageRightTop)
                tvTitleRightBottom.text = specialObjects!![0].rightDown.adsContent.contentName
                ImageLoaderUtil.displayImage(ivImageRightBottom.context, specialObjects!![0].rightDown.adsContent.contentPic1, ivImageRightBottom)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getSpanSize(item: String?): Int {
        return Int.MAX_VALUE
    }
}
