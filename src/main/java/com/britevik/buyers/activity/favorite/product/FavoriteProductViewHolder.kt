/*
 * Binds one favorited SearchProduct into a row of a RecyclerView list, showing its image, video
 * tag, name, price, minimum order and supplier badges. In selection mode it also shows a check
 * image that reflects whether the product id is in the caller's selectedIds list. The companion's
 * create inflates the row and builds the holder, and the adapter then calls bind for each
 * position. Clicks are handled by listener objects that receive this holder and the product, so
 * they can reach the public callback properties, which callers may replace after creation.
 */
package com.britevik.buyers.activity.favorite.product

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.components.view.autofittextview.AutofitTextView
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

class FavoriteProductViewHolder(
    view: View,
    private val glide: RequestManager,
    var itemClickListener: ((SearchProduct, Int) -> Unit)?,
    var contactClickListener: ((SearchProduct) -> Unit)?,
    var itemLongClickListener: ((SearchProduct, Int) -> Unit)?,
    var onSelectChanged: (() -> Unit)?

) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup,
                   glide: RequestManager,
                   itemClickListener: ((SearchProduct, Int) -> Unit)?,
                   contactClickListener: ((SearchProduct) -> Unit)?,
                   itemLongClickListener: ((SearchProduct, Int) -> Unit)?,
                   onSelectChanged: (() -> Unit)?): FavoriteProductViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_product_item, parent, false)
            return FavoriteProductViewHolder(view, glide, itemClickListener, contactClickListener, itemLongClickListener, onSelectChanged)
        }

    }

    /**
     * Each view is looked up on first use and then cached, so later rebinds of a recycled holder
     * skip findViewById.
     */
    private val imageView by lazy { view.findViewById<ImageView>(R.id.iv_product_item_image) }

    private val ivTagVideo: ImageView by lazy { view.findViewById<ImageView>(R.id.iv_tag_video) }

    private val name: TextView by lazy { view.findViewById<TextView>(R.id.tv_product_item_name) }

    private val priceLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_product_item_price) }

    private val orderLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_product_item_order) }

    private val termLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_product_item_term) }

    private val supplierTypeLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_product_item_supplier_type) }

    private val productPrice: TextView by lazy { view.findViewById<TextView>(R.id.tv_product_item_price) }

    private val productUnit: TextView by lazy { view.findViewById<TextView>(R.id.tv_product_item_unit) }

    private val productMinOrder: TextView by lazy { view.findViewById<TextView>(R.id.tv_product_item_min_order) }

    private val productTrade: TextView by lazy { view.findViewById<TextView>(R.id.tv_product_item_trade) }

    private val productAs: ImageView by lazy { view.findViewById<ImageView>(R.id.iv_product_item_as) }

    private val productGold: ImageView by lazy { view.findViewById<ImageView>(R.id.iv_product_item_gold) }

    private val contactSupplier: AutofitTextView by lazy { view.findViewById<AutofitTextView>(R.id.tv_product_item_contact) }

    private val selectImg by lazy { view.findViewById<ImageView>(R.id.iv_product_item_select) }

    private val compare by lazy { view.findViewById<TextView>(R.id.tv_product_item_compare) }

    /**
     * When product is null nothing is touched, and the row keeps whatever the previous bind set.
     * selectedIds is the caller's own list, and it is passed by reference to the toggle listener.
     */
    fun bind(product: SearchProduct?, position: Int, selectAble: Boolean, selectedIds: MutableList<String>) {
        product?.let {
            compare.visibility = View.GONE
            selectImg.visibility = if (selectAble) View.VISIBLE else View.GONE
            selectImg.setImageResource(if (selectedIds.contains(product.productId)) R.drawable.ic_favorite_choose_select else R.drawable.ic_favorite_choose_unselect)
            // A new listener is set on each bind, so a recycled row always acts on its current
            // product.
            selectImg.setOnClickListener(FavoriteToggleListener(this, selectedIds, product))
            //视频角标
            if(it.hasVideo != null && it.hasVideo == 1){
                ivTagVideo.visibility=View.VISIBLE
            }else{
                ivTagVideo.visibility=View.GONE
            }
            // The !! throws if image is null, so every bound product must carry an image string.
            ImageLoaderUtil.displaySafeImage(imageView.context, product.image!!.trim(), imageView)
            // The checks run in order, so a member type that passes both isAdvanced and
            // isDiamondMember gets the gold icon.
            if (MemberTypeChecks.isAdvanced(product.memberType)) {
                productGold.visibility = View.VISIBLE
                productGold.setBackgroundResource(R.drawable.ic_supplier_gold_member)
            } else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
                productGold.visibility = View.VISIBLE
                productGold.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows stay aligned.
                productGold.visibility = View.INVISIBLE
            }

            if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
                productAs.visibility = View.VISIBLE
            } else {
                productAs.visibility = View.INVISIBLE
            }
            // This reads the visibilities set just above, so it must stay after both badge blocks.
            // The container is hidden only when neither badge is shown.
            if (productGold.visibility == View.INVISIBLE && productAs.visibility == View.INVISIBLE) {
                supplierTypeLayout.visibility = View.INVISIBLE

            } else {
                supplierTypeLayout.visibility = View.VISIBLE
            }
            name.text = product.name


            // The price row is shown only when unitPrice is non-empty and formatPrice returns
            // non-null; otherwise the whole layout is hidden.
            if (!TextUtils.isEmpty(product.unitPrice)) {
                val price = InputUtils.formatPrice(product.unitPrice)
                if (price != null) {
                    priceLayout.visibility = View.VISIBLE
                    productPrice.text = price
                    // The unit is cleared when missing so a recycled row does not keep an old
                    // unit. For example, a unit of "pcs" shows as "/pcs".
                    if (!TextUtils.isEmpty(product.prodPriceUnit)) productUnit.text = "/" + product.prodPriceUnit else productUnit.text = ""
                } else {
                    priceLayout.visibility = View.INVISIBLE
                }
            } else {
                priceLayout.visibility = View.INVISIBLE
            }
            if (!TextUtils.isEmpty(product.minOrder)) {
                // This trim removes every char up to and including space, so a value like "  "
                // passes isEmpty but is then hidden. The text itself is set untrimmed.
                if ("" != product.minOrder!!.trim { it <= ' ' }) {
                    orderLayout.visibility = View.VISIBLE
                    productMinOrder.text = product.minOrder
                } else {
                    orderLayout.visibility = View.INVISIBLE
                }
            } else {
                orderLayout.visibility = View.INVISIBLE
            }
            // The term row is hidden on every bind.
            termLayout.visibility = View.GONE
            contactSupplier.maxLines = 1
            contactSupplier.setOnClickListener(ProductClickListener(this, product))
            // selectAble is passed in so the click listeners can tell selection mode from normal
            // mode.
            itemView.setOnClickListener(ProductItemClickListener(this, selectAble, product))
            itemView.setOnLongClickListener(ProductLongClickListener(this,selectAble,product))
        }
    }
}
