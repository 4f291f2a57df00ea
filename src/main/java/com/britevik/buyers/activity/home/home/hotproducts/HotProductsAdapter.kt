/*
 * Binds one SearchProduct into a grid cell. It loads the image, shows or hides the video tag and
 * the supplier badges, and writes the price and minimum order as colored HTML text. The base
 * wrapper creates each holder from the item layout and then calls the bind method for every
 * product shown. Each bind sets the visibility of every view again, so a reused cell keeps nothing
 * from its last product. Clicks go to the shared ProductClickListener, which reads the product
 * back from the cell's tag.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

// Hot Products Special专辑上的商品项适配器
open class HotProductsAdapter(
        private val hideMinOrderWhenPriced: Boolean = false) : ViewHolderWrapper<SearchProduct>() {

    /**
     * Called by the wrapper only when a new holder is needed; rebound holders reuse this inflated
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder.create(viewGroup, R.layout.item_hot_products_special)
    }

    override fun onBindViewHolder(rvHolder: ViewHolder, searchProduct: SearchProduct) {
        val ivTagVideo = rvHolder.getView<ImageView>(R.id.iv_tag_video)
        val productItemImage = rvHolder.getView<ImageView>(R.id.product_item_image)
        val productItemGoldImage = rvHolder.getView<ImageView>(R.id.product_item_gold_imageView)
        val productItemAsImage = rvHolder.getView<ImageView>(R.id.product_item_as_imageView)
        val supplierTypeLayout = rvHolder.getView<LinearLayout>(R.id.product_item_supplier_type_linearLayout)
        val productItemName = rvHolder.getView<TextView>(R.id.product_item_name)
        val productPriceUnit = rvHolder.getView<TextView>(R.id.product_price_unit)
        val productMinOrder = rvHolder.getView<TextView>(R.id.product_minorder)
        val rlItemSpecial = rvHolder.getView<RelativeLayout>(R.id.rl_item_special)


        val hasVideo = searchProduct.hasVideo
        // The tag shows only when hasVideo is present and its integer value is 1; null, 0 or any
        // other value hides it.
        if (hasVideo == null || hasVideo == null || 1 != hasVideo.toInt()) { // 隐藏视频标签
            ivTagVideo.visibility = View.GONE
        } else {
            ivTagVideo.visibility = View.VISIBLE
        }

        ImageLoaderUtil.displaySafeImage(productItemImage.context, searchProduct.image, productItemImage)
        // The advanced check runs before the diamond check, so a member type that passes both gets
        // the gold badge.
        if (MemberTypeChecks.isAdvanced(searchProduct.memberType)) {
            productItemGoldImage.visibility = View.VISIBLE
            productItemGoldImage.setBackgroundResource(R.drawable.ic_supplier_gold_member)
        } else if (MemberTypeChecks.isDiamondMember(searchProduct.memberType)) {
            productItemGoldImage.visibility = View.VISIBLE
            productItemGoldImage.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
        } else {
            productItemGoldImage.visibility = View.GONE
        }

        if (MemberTypeChecks.isAuditSupplier(searchProduct.auditType)) {
            productItemAsImage.visibility = View.VISIBLE
            productItemAsImage.setBackgroundResource(R.drawable.ic_supplier_as)
        } else {
            productItemAsImage.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the badge row's space in the layout when neither badge
        // applies.
        if (productItemGoldImage.visibility == View.GONE && productItemAsImage.visibility == View.GONE) {
            supplierTypeLayout.visibility = View.INVISIBLE
        } else {
            supplierTypeLayout.visibility = View.VISIBLE
        }
        val name = searchProduct.name
        productItemName.text = name ?: ""
        // Both lines start hidden on every bind and turn visible only when their data passes the
        // checks below.
        productPriceUnit.visibility = View.GONE
        productMinOrder.visibility = View.GONE
        val unitPrice = searchProduct.unitPrice
        // A value such as "5.00/Piece" splits into two parts: "5.00" in #E4474A, then "/Piece" in
        // #888888. A value with two or more slashes gives more than two parts, so the price stays
        // hidden.
        if (unitPrice != null && unitPrice.contains("/")) { // 单价
            val parts = unitPrice.split("/")

            if (parts.size == 2) {
                var htmlMinOrder = "<font color=#E4474A>" + parts[0]
                htmlMinOrder += "</font>"
                htmlMinOrder += "<font color=#888888>"
                htmlMinOrder += "/"
                htmlMinOrder += parts[1]
                htmlMinOrder += "</font>"
                productPriceUnit.text = Html.fromHtml(htmlMinOrder)
                productPriceUnit.visibility = View.VISIBLE
            }
        }

        val minOrder = searchProduct.minOrder
        // The text is the localized min-order label in #888888 followed by the value in #555555.
        // Any non-null value shows the line, even an empty one.
        if (minOrder != null) { // 最小订单量

            var htmlMinOrder = "<font color=#888888>" + productMinOrder.context.getResources().getString(R.string.min_order)
            htmlMinOrder += "</font>"
            htmlMinOrder += "<font color=#555555>"
            htmlMinOrder += minOrder
            htmlMinOrder += "</font>"
            productMinOrder.text = Html.fromHtml(htmlMinOrder)
            productMinOrder.visibility = View.VISIBLE

        }
        // With the flag set, a shown price hides the min-order line. If the price did not parse,
        // the min-order line stays.
        if (hideMinOrderWhenPriced && productPriceUnit.visibility == View.VISIBLE) {
            productMinOrder.visibility = View.GONE
        }
        // The tag carries the product to ProductClickListener, which casts it back. One listener
        // object serves every cell.
        rlItemSpecial?.tag = searchProduct

        rlItemSpecial?.setOnClickListener(ProductClickListener)
    }
}
