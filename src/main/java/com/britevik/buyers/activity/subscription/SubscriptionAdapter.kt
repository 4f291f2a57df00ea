/*
 * Binds each SubscriptionMessage to a list row: an unread dot, a title with the subscribe word in
 * bold, the formatted time and up to four product thumbnails loaded through Glide with rounded
 * corners.
 */
package com.britevik.buyers.activity.subscription

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.subscription.SubscriptionMessage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.britevik.widget.common.view.decoration.DensityUtils

class SubscriptionAdapter(datas: List<SubscriptionMessage>) : BaseQuickAdapter<SubscriptionMessage, BaseViewHolder>(R.layout.list_item_subscription, datas) {

    override fun convert(helper: BaseViewHolder, item: SubscriptionMessage) {
        helper.setVisible(R.id.un_read_dot, !item.hasRead())
        val subscriptionTitle = SpannableString(mContext.getString(R.string.new_list_of, item.subscribeWord))
        // The bold span covers the last subscribeWord.length characters, so it lands on the word
        // only when new_list_of puts the word at the end; a 12-character title with a 4-character
        // word is bolded over 8 to 12.
        subscriptionTitle.setSpan(StyleSpan(Typeface.BOLD), subscriptionTitle.length - item.subscribeWord.length, subscriptionTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_subscription_title, subscriptionTitle)
        helper.setText(R.id.tv_msg_time, item.formatTime)
        // All four image views are hidden first because rows are recycled; only views for URLs
        // present below are shown again.
        helper.setVisible(R.id.iv_product_img1, false)
        helper.setVisible(R.id.iv_product_img2, false)
        helper.setVisible(R.id.iv_product_img3, false)
        helper.setVisible(R.id.iv_product_img4, false)
        item.firstThreeProdPicUrls.forEachIndexed { index, s ->
            val imageView = helper.getView<ImageView>(when (index) {
                // Indices 0 to 2 map to the first three views, and any index of 3 or above reuses
                // the fourth view.
                0 -> R.id.iv_product_img1
                1 -> R.id.iv_product_img2
                2 -> R.id.iv_product_img3
                else -> R.id.iv_product_img4
            })
            imageView.visibility = View.VISIBLE
            Glide.with(mContext)
                    .load(s)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(mContext, 6f))))
                    .into(imageView)
        }

    }

}
