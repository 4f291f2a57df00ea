/*
 * Binds a browsing-history product card with span size 3. The card holds an image whose height is
 * half the computed width, a video tag, a title, up to two supplier badges, either a price or a
 * minimum order, and a favorite button. The visibility of every optional view is set on each bind,
 * so nothing carries over when a holder is reused for another item.
 */
package com.britevik.buyers.activity.home.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class ProductHistoryAdapter : ViewHolderWrapper<ProductHistory>() {
    override fun onBindViewHolder(holder: ViewHolder, item: ProductHistory) {
        val rlProductImage = holder.getView(R.id.rl_product_image) as RelativeLayout
        val ivImage = holder.getView(R.id.iv_image) as ImageView
        val ivTagVideo = holder.getView(R.id.iv_tag_video) as ImageView
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        val ivItemImage1 = holder.getView(R.id.iv_item_image1) as ImageView
        val ivItemImage2 = holder.getView(R.id.iv_item_image2) as ImageView

        val llPrice = holder.getView(R.id.ll_price) as LinearLayout
        val tvPrice = holder.getView(R.id.tv_price) as TextView
        val tvPriceUnit = holder.getView(R.id.tv_price_unit) as TextView
        val llMinOrder = holder.getView(R.id.ll_min_order) as LinearLayout
        val tvMinOrder = holder.getView(R.id.tv_min_order) as TextView

        val btnFavorite = holder.getView(R.id.btn_favorite) as Button

        // Both rows start hidden, and the price and minimum-order checks below turn at most one of
        // them back on.
        llPrice.visibility = View.GONE
        llMinOrder.visibility = View.GONE

        // Screen width minus the 40f conversion, halved for the image height. For example, a
        // screen width of 1080 with a conversion result of 120 gives a width of 960 and a height
        // of 480. Only the height is applied.
        val width = CommonUtils.getScreenWidth(ivImage.context) - InputUtils.dpToPx(ivImage.context, 40f)
        rlProductImage.layoutParams = rlProductImage.layoutParams.apply { 
            height = width / 2
        }

        ImageLoaderUtil.displayImage(ivImage.context, item.productImageUrl, ivImage)
        // The video tag shows only when hasVideo equals "1" (case-insensitive); null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(item.hasVideo) && item.hasVideo.equals("1", ignoreCase = true)) {
            ivTagVideo.visibility = View.VISIBLE
        } else {
            ivTagVideo.visibility = View.GONE
        }
        tvTitle.text = item.productName
        // isAdvanced is checked before isDiamondMember, so a value that matches both gets the gold
        // badge.
        if (MemberTypeChecks.isAdvanced(item.goldMember)) {
            ivItemImage1.visibility = View.VISIBLE
            ivItemImage1.setBackgroundResource(R.drawable.ic_supplier_gold_member)
        } else if (MemberTypeChecks.isDiamondMember(item.goldMember)) {
            ivItemImage1.visibility = View.VISIBLE
            ivItemImage1.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
        } else {
            ivItemImage1.visibility = View.GONE
        }
        if (MemberTypeChecks.isAuditSupplier(item.as_)) {
            ivItemImage2.visibility = View.VISIBLE
            ivItemImage2.setBackgroundResource(R.drawable.ic_supplier_as)
        } else {
            ivItemImage2.visibility = View.GONE
        }

        // Minimum order is only shown when there is no price
        var hasPrice = true
        // Blank prices such as "  " count as missing. For "US$5.00/Piece" the slash is at index 7,
        // so the price is "US$5.00" and the unit is "/Piece", with the unit keeping the slash.
        // Without a slash the whole string is the price and the unit is cleared.
        if (!TextUtils.isEmpty(item.unitPrice) && item.unitPrice.trim().isNotEmpty()) {
            // Split "amount/unit" into the price and its unit
            val skipIndex = item.unitPrice.indexOf("/")
            llPrice.visibility = View.VISIBLE
            // A slash at index 0 fails skipIndex > 0, so the whole string becomes the price, and
            // the unit below is also the whole string.
            tvPrice.text = item.unitPrice.substring(0, if (skipIndex > 0) skipIndex else item.unitPrice.length)
            if (skipIndex > -1) {
                tvPriceUnit.text = item.unitPrice.substring(skipIndex)
            } else {
                tvPriceUnit.text = ""
            }
        } else {
            llPrice.visibility = View.GONE
            hasPrice = false
        }

        if (!hasPrice && !TextUtils.isEmpty(item.minOrder)) {
            llMinOrder.visibility = View.VISIBLE
            tvMinOrder.text = item.minOrder
        } else {
            llMinOrder.visibility = View.GONE
        }

        // Without a current user the button always shows unfavorited, whatever isfavorite holds.
        // Only the exact string "true" marks a favorite.
        if (UserSession.getCurrentUser() != null) {
            if ("true" == item.isfavorite) {
                btnFavorite.setBackgroundResource(R.drawable.btn_product_favorite_home)
            } else {
                btnFavorite.setBackgroundResource(R.drawable.btn_product_unfavorite_home)
            }
        } else {
            btnFavorite.setBackgroundResource(R.drawable.btn_product_unfavorite_home)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder.create(parent, R.layout.item_home_history)
    }

    override fun getSpanSize(item: ProductHistory?): Int {
        return 3
    }
}
