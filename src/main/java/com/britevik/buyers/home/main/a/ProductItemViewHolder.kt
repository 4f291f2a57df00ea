/*
 * Fills one product card from a YouMayLike item: video tag, image, supplier badges, name, and
 * either a price or a minimum-order line. bind() sets each view's visibility from the item's
 * fields. It then stores the item as the card's tag and installs a ProductClickListener, which
 * reads that tag together with this holder's context and position.
 */
package com.britevik.buyers.home.main.a

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R
import com.britevik.buyers.home.util.ShapeDrawableFactory
import com.britevik.buyers.home.module.YouMayLike
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

class ProductItemViewHolder(context: Context, helper: BaseViewHolder, product: YouMayLike, position: Int) {
    private val context: Context = context
    private val helper: BaseViewHolder = helper
    private val product: YouMayLike = product
    private val position: Int = position

    private val videoTag: ImageView = helper.getView(R.id.iv_tag_video)
    private val productImage: ImageView = helper.getView(R.id.product_item_image)
    private val goldMemberBadge: ImageView = helper.getView(R.id.product_item_image1)
    private val auditBadge: ImageView = helper.getView(R.id.product_item_image2)
    private val supplierTypeLayout: LinearLayout = helper.getView(R.id.product_item_supplier_type_linearLayout)
    private val productName: TextView = helper.getView(R.id.product_item_name)
    private val priceLayout: LinearLayout = helper.getView(R.id.ll_product_price)
    private val priceText: TextView = helper.getView(R.id.product_price)
    private val priceUnitText: TextView = helper.getView(R.id.product_price_unit)
    private val otherLayout: LinearLayout = helper.getView(R.id.ll_product_other)
    private val otherNameText: TextView = helper.getView(R.id.product_other_name)
    private val otherValueText: TextView = helper.getView(R.id.product_other_value)

    fun bind() {
        // Only the exact string "1" shows the video tag; null or any other value hides it.
        if ("1" == product.videoFlag)
            videoTag.visibility = View.VISIBLE
        else
            videoTag.visibility = View.GONE

        ImageLoaderUtil.displaySafeImage(context, product.image, productImage)
        // Advanced membership is checked before diamond, so an item matching both gets the gold
        // badge. Both badges share one ImageView.
        if (MemberTypeChecks.isAdvanced(product.memberType)) {
            goldMemberBadge.visibility = View.VISIBLE
            goldMemberBadge.setBackgroundResource(R.drawable.ic_supplier_gold_member)
        }
        else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
            goldMemberBadge.visibility = View.VISIBLE
            goldMemberBadge.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
        }
        else
            goldMemberBadge.visibility = View.GONE

        if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
            auditBadge.visibility = View.VISIBLE
            auditBadge.setBackgroundResource(R.drawable.ic_supplier_as)
        }
        else
            auditBadge.visibility = View.GONE

        // With no badge shown, the row is made INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (View.GONE == goldMemberBadge.visibility && View.GONE == auditBadge.visibility)
            supplierTypeLayout.visibility = View.INVISIBLE
        else
            supplierTypeLayout.visibility = View.VISIBLE

        productName.text = product.name

        // A non-empty price takes priority and hides the minimum-order line. A unit, if present,
        // follows a slash: price "5.00" with unit "piece" shows "5.00" and "/piece".
        if (!TextUtils.isEmpty(product.prodPrice)) {
            priceLayout.visibility = View.VISIBLE
            otherLayout.visibility = View.GONE
            priceText.text = product.prodPrice
            if (!TextUtils.isEmpty(product.prodPriceUnit)) {
                priceUnitText.visibility = View.VISIBLE
                priceUnitText.text = "/" + product.prodPriceUnit
            }
            else
                priceUnitText.visibility = View.GONE
        }
        else {
            priceLayout.visibility = View.GONE
            // Without a price, the other line shows the minimum-order label and value. If both
            // price and minOrder are empty, the card shows neither line.
            if (!TextUtils.isEmpty(product.minOrder)) {
                otherNameText.setText(R.string.widget_home_youmaylike_minorder)
                otherValueText.text = product.minOrder
                otherLayout.visibility = View.VISIBLE
            }
            else {
                otherLayout.visibility = View.GONE
            }
        }

        helper.itemView.setBackgroundDrawable(ShapeDrawableFactory.createRippleDrawable(context, R.color.white))
        // ProductClickListener casts view.tag to YouMayLike, so the tag has to be set here before
        // any click can arrive.
        helper.itemView.tag = product
        helper.itemView.setOnClickListener(ProductClickListener(this))
    }

    companion object {
        @JvmStatic
        fun getContext(holder: ProductItemViewHolder): Context = holder.context

        @JvmStatic
        fun getPosition(holder: ProductItemViewHolder): Int = holder.position
    }

}
