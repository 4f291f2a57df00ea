/*
 * Binds ProductHistory records to rows of the browsing-history list. Each call to convert sizes
 * the image box, loads the image, shows a video tag, member and audit badges, and either a parsed
 * price or a minimum order. It also sets the favorite button's icon. One favorite click listener
 * is shared by every row, and each button carries its view holder as a tag so the listener can
 * tell which row was tapped.
 */
package com.britevik.buyers.activity.history

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.components.module.db.ProductHistory
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

import java.util.ArrayList

class ProductHistoryAdapter(private val dataList: ArrayList<ProductHistory>) : BaseQuickAdapter<ProductHistory, BaseViewHolder>(R.layout.item_home_history, dataList) {
    /**
     * A single listener reused for every row's favorite button; while it is null, the buttons get
     * no click handler.
     */
    private var favoriteClick: View.OnClickListener? = null
    fun setFavoriteListener(listener: View.OnClickListener?) {
        favoriteClick = listener
    }

    /**
     * Returns the list reference passed to the constructor itself, not a copy.
     */
    fun getDataList(): ArrayList<ProductHistory> {
        return dataList
    }

    override fun convert(helper: BaseViewHolder, item: ProductHistory) {
        val rlProductImage = helper.getView<RelativeLayout>(R.id.rl_product_image)
        val ivImage = helper.getView<ImageView>(R.id.iv_image)
        val ivTagVideo = helper.getView<ImageView>(R.id.iv_tag_video)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivItemImage1 = helper.getView<ImageView>(R.id.iv_item_image1)
        val ivItemImage2 = helper.getView<ImageView>(R.id.iv_item_image2)
        val llPrice = helper.getView<LinearLayout>(R.id.ll_price)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvPriceUnit = helper.getView<TextView>(R.id.tv_price_unit)
        val llMinOrder = helper.getView<LinearLayout>(R.id.ll_min_order)
        val tvMinOrder = helper.getView<TextView>(R.id.tv_min_order)
        val btnFavorite = helper.getView<Button>(R.id.btn_favorite)
        // Becomes false when the item has no usable price, which is the only case that lets the
        // minimum order show.
        var isShow = true
        // Both rows start hidden, and the branches below decide whether each one is shown.
        llPrice.visibility = View.GONE
        llMinOrder.visibility = View.GONE

        // The image box is half as tall as the screen width minus 40dp. For example, on a 1080px
        // screen where 40dp is 120px, the width is 960 and the height is 480.
        val itemSize = CommonUtils.getScreenWidth(ivImage.context) - InputUtils.dpToPx(ivImage.context, 40f)
        val params = rlProductImage.layoutParams
        params.height = itemSize / 2
        rlProductImage.layoutParams = params

        ImageLoaderUtil.displayImage(ivImage.context, item.productImageUrl, ivImage)
        // The video tag is shown only when hasVideo is exactly "1".
        if (!TextUtils.isEmpty(item.hasVideo) && item.hasVideo.equals("1", ignoreCase = true)) {
            ivTagVideo.visibility = View.VISIBLE
        } else {
            ivTagVideo.visibility = View.GONE
        }
        tvTitle.text = item.productName
        //服务标签处理
        when {
            // Gold is checked before diamond, so a value that passes both checks shows the gold
            // badge.
            MemberTypeChecks.isAdvanced(item.goldMember) -> {
                ivItemImage1.visibility = View.VISIBLE
                ivItemImage1.setBackgroundResource(R.drawable.ic_supplier_gold_member)
            }
            MemberTypeChecks.isDiamondMember(item.goldMember) -> {
                ivItemImage1.visibility = View.VISIBLE
                ivItemImage1.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
            }
            else -> {
                ivItemImage1.visibility = View.GONE
            }
        }

        if (MemberTypeChecks.isAuditSupplier(item.as_)) {
            ivItemImage2.visibility = View.VISIBLE
            ivItemImage2.setBackgroundResource(R.drawable.ic_supplier_as)
        } else {
            ivItemImage2.visibility = View.GONE
        }

        //数据间数据兼容
        if (!TextUtils.isEmpty(item.unitPrice) && item.unitPrice.trim().length > 0) {
            val unitPrice = item.unitPrice
            val index = unitPrice.indexOf("/")
            llPrice.visibility = View.VISIBLE
            val endIndex = if (index > 0) index else unitPrice.length
            val price = unitPrice.substring(0, endIndex)
            tvPrice.text = price
            if (index > -1) {
                val priceUnit = unitPrice.substring(index)
                tvPriceUnit.text = priceUnit
            } else {
                tvPriceUnit.text = ""
            }

        } else {
            isShow = false
            llPrice.visibility = View.GONE
        }
        // The minimum order appears only when no price is shown and minOrder is non-empty.
        if (!isShow && !TextUtils.isEmpty(item.minOrder)) {
            llMinOrder.visibility = View.VISIBLE
            tvMinOrder.text = item.minOrder
        } else {
            llMinOrder.visibility = View.GONE
        }

        // With no logged-in user, every item shows the unfavorited icon whatever isfavorite holds.
        // Otherwise only the exact string "true" counts as favorited.
        if (UserSession.getCurrentUser() != null) {
            if ("true" == item.isfavorite) {
                //已收藏
                btnFavorite.setBackgroundResource(R.drawable.btn_product_favorite_home)
            } else {
                //未收藏
                btnFavorite.setBackgroundResource(R.drawable.btn_product_unfavorite_home)
            }
        } else {
            //默认未收藏
            btnFavorite.setBackgroundResource(R.drawable.btn_product_unfavorite_home)
        }
        // The holder is stored as the button's tag so the shared listener can find the tapped row.
        btnFavorite.tag = helper
        btnFavorite.setOnClickListener(favoriteClick)
    }



}
