/*
 * Binds one recommended-product card. A tap is logged to two trackers, then opens a new
 * `ProductDetailActivity` for that product. The card shows the name, image, a video tag, supplier
 * badges, and either a price or a minimum order.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendContent
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

/**
 * `comId` chooses the analytics label on click. `position` goes to SensorsTracker, while the other
 * tracker gets `helper.layoutPosition` at click time.
 */
class RecommendItemHolder(private val fragment: Fragment,
                          private val context: Context,
                          private val helper: BaseViewHolder,
                          private val recommend: ProductRecommendContent,
                          private val comId: String?,
                          private val position:Int) {

    fun bind() {
        helper.itemView.setOnClickListener {
            SensorsTracker.trackContentClick(
                "产品",
                "产品详情页",
                recommend.productId ?: "",
                recommend.comId ?: "",
                "",
                "",
                "",
                "",
                "Relate Products from This Supplier",
                position
            )
            // The same event id is logged in both branches; only the "T0033" label changes with
            // `comId`.
            if(MemberTypeChecks.isFreeActiveOrZombie(comId))
                AnalyticsTracker.instance.trackEventPairs("160002",
                    "T0017", recommend.productId ?: "",
                    "T0022", helper.layoutPosition.toString(), "T0033", "You May Like2")
            else
                AnalyticsTracker.instance.trackEventPairs("160002",
                    "T0017", recommend.productId ?: "",
                    "T0022", helper.layoutPosition.toString(), "T0033", "Related products from This Supplier")
            // The new detail screen gets only the product id, under the extra key "productId".
            fragment.startActivity(Intent(fragment.activity, ProductDetailActivity::class.java)
                .putExtra("productId", recommend.productId))
        }
        helper.setText(R.id.name, recommend.name)

        ImageLoaderUtil.displaySafeImage(context, recommend.image, helper.getView<View>(R.id.image) as ImageView)

        // Only a value of exactly 1 shows the video tag.
        if (recommend.hasVideo == 1) {
            helper.getView<ImageView>(R.id.iv_tag_video).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv_tag_video).visibility = View.GONE
        }

        bindMemberInfo(helper, recommend)
        // Trade terms are always hidden on these cards.
        helper.setVisible(R.id.trade_terms_layout, false)

        // A price takes priority over a minimum order. The unit is `prodPriceUnit`, else
        // `orderUnit`, else empty; for example, a price with an empty `prodPriceUnit` and
        // `orderUnit` "Piece" shows "/Piece".
        if(!TextUtils.isEmpty(recommend.priceText)) {
            helper.setVisible(R.id.price_layout, true)
            helper.setVisible(R.id.min_order_layout, false)
            helper.setText(R.id.price, recommend.priceText)
            if (!TextUtils.isEmpty(recommend.prodPriceUnit)) {
                helper.setText(R.id.price_unit, String.format("/%s", recommend.prodPriceUnit))
            } else if (!TextUtils.isEmpty(recommend.orderUnit)) {
                helper.setText(R.id.price_unit, String.format("/%s", recommend.orderUnit))
            } else {
                helper.setText(R.id.price_unit, "")
            }
        } else if (!TextUtils.isEmpty(recommend.minOrder)) {
            helper.setVisible(R.id.price_layout, false)
            helper.setVisible(R.id.min_order_layout, true)
            // A purely numeric minimum gets the order unit appended, so "100" with "Pieces" shows
            // "100 Pieces". Other text such as "100-200" is shown as it is.
            if (TextUtils.isDigitsOnly(recommend.minOrder)) {
                helper.setText(R.id.min_order, String.format("%s %s", recommend.minOrder?:"", recommend.orderUnit))
            } else {
                helper.setText(R.id.min_order, recommend.minOrder)
            }
        } else {
            helper.setVisible(R.id.price_layout, false)
            // INVISIBLE rather than GONE keeps the row's space, so the card keeps its height.
            helper.getView<LinearLayout>(R.id.min_order_layout).visibility = View.INVISIBLE
        }
    }

    /**
     * The badge row shows only for advanced or diamond members. Advanced shows the gold badge and
     * otherwise the diamond one. The audited badge is checked only inside that row.
     */
    private fun bindMemberInfo(holder: BaseViewHolder, content: ProductRecommendContent) {
        if (MemberTypeChecks.isAdvanced(content.memberType) || MemberTypeChecks.isDiamondMember(content.memberType)) {
            holder.setVisible(R.id.member_info_layout, true)
            if (MemberTypeChecks.isAdvanced(content.memberType)) {
                holder.setVisible(R.id.gold_member, true)
                holder.setVisible(R.id.diamond_member, false)
            } else {
                holder.setVisible(R.id.gold_member, false)
                holder.setVisible(R.id.diamond_member, true)
            }
            if (MemberTypeChecks.isAuditSupplier(content.auditType)) {
                holder.setVisible(R.id.audited_supplier, true)
            } else {
                holder.setVisible(R.id.audited_supplier, false)
            }
        } else {
            holder.setVisible(R.id.member_info_layout, false)
        }
    }

}
