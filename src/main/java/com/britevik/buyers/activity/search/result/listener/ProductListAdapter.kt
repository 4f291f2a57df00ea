/*
 * Binds search-result rows for a RecyclerView list. onCreateViewHolder maps each view type number
 * to a holder built from its own layout, and any type not listed gets the product row layout.
 * updateProduct first runs the base adapter's binding, then, for product rows only, fills the
 * image, badges, price, minimum order and click handlers from the product at that position. Each
 * badge and layout whose visibility depends on the data is set on every branch, because recycled
 * holders would otherwise keep the previous row's state.
 */
package com.britevik.buyers.activity.search.result.listener

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter
import com.britevik.buyers.activity.search.result.relatedsearches.RelatedSearchesView
import com.britevik.components.view.autofittextview.AutofitTextView
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

open class ProductListAdapter : ProductResultBaseAdapter() {

    /**
     * Inflating with attachToRoot false lets the parent's layout params apply while leaving the
     * RecyclerView to attach the view itself. Type 4 is the only row built directly as a view
     * instead of inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_number_header, parent, false))
            5 -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_loading_more, parent, false))
            3 -> AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.productlist_item_advertisement, parent, false))
            4 -> RelatedSearchesHolder(RelatedSearchesView(parent.context))
            6 -> RFQViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_sourcing_requset, parent, false))
            else -> ProductItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_result_product, parent, false))

        }
    }

    /**
     * The base binding runs and the product is fetched before the type check, so holders that are
     * not product rows still get the base binding and then return here.
     */
    override fun updateProduct(holder: ProductViewHolder, position: Int) {
        super.updateProduct(holder, position)
        val product = getProduct(position)
        if (holder !is ProductItemViewHolder) return
        // hasVideo is nullable, so a null value gives null from toInt, fails the comparison with
        // 1, and hides the video tag.
        if (product.hasVideo?.toInt() == 1) {
            holder.videoTagImage.visibility = View.VISIBLE
        } else {
            holder.videoTagImage.visibility = View.GONE
        }
        val context = holder.productImage.context
        // The image URL is trimmed before loading, so surrounding whitespace is not passed to the
        // loader.
        ImageLoaderUtil.displaySafeImage(context, product.image.trim(), holder.productImage)

        // The advanced check comes first, so a member type that passes both checks shows the gold
        // icon. INVISIBLE keeps the badge's space in the row.
        if (MemberTypeChecks.isAdvanced(product.memberType)) {
            holder.goldImage.visibility = View.VISIBLE
            holder.goldImage.setBackgroundResource(R.drawable.ic_supplier_gold_member)
        } else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
            holder.goldImage.visibility = View.VISIBLE
            holder.goldImage.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
        } else {
            holder.goldImage.visibility = View.INVISIBLE
        }

        if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
            holder.asImage.visibility = View.VISIBLE
        } else {
            holder.asImage.visibility = View.INVISIBLE
        }
        // This depends on both badges having been set above in this same call. The container hides
        // only when neither badge is showing.
        if (holder.goldImage.visibility == View.INVISIBLE && holder.asImage.visibility == View.INVISIBLE) {
            holder.supplierTypeLayout.visibility = View.INVISIBLE
        } else {
            holder.supplierTypeLayout.visibility = View.VISIBLE
        }
        holder.nameText.text = product.name
        // The price row shows only when unitPrice is non-empty and formatPrice returns non-null. A
        // prodPriceUnit of "Piece" gives "/Piece". An empty unit writes an empty string so that
        // recycled text is cleared.
        if (!TextUtils.isEmpty(product.unitPrice)) {
            val unitPrice = InputUtils.formatPrice(product.unitPrice)
            if (unitPrice != null) {
                holder.priceLayout.visibility = View.VISIBLE
                holder.priceText.text = unitPrice
                if (!TextUtils.isEmpty(product.prodPriceUnit)) {
                    holder.unitText.text = "/" + product.prodPriceUnit
                } else {
                    holder.unitText.text = ""
                }
            } else {
                holder.priceLayout.visibility = View.INVISIBLE
            }
        } else {
            holder.priceLayout.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(product.minOrder)) {
            // Trimming every char up to a space removes spaces and control characters. A minOrder
            // of "  " is non-empty but trims to empty, so the order row is hidden.
            if ("" != product.minOrder.trim({ it <= ' ' })) {
                holder.orderLayout.visibility = View.VISIBLE
                holder.minOrderText.text = product.minOrder
            } else {
                holder.orderLayout.visibility = View.INVISIBLE
            }
        } else {
            holder.orderLayout.visibility = View.INVISIBLE
        }
        // The term row is hidden for every product.
        holder.termLayout.visibility = View.GONE
        changeItemColor(holder.itemView, holder.nameText, product)

        holder.contactSupplier.maxLines = 1
        // The position is read when the click happens, not captured at bind time, so a click after
        // items were inserted or removed maps to the current item. NO_POSITION, such as for a
        // removed row, is ignored, and unset listeners are skipped.
        holder.contactSupplier.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) contactClickListener?.invoke(getProduct(holder.adapterPosition))
        }
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) itemClickListener?.invoke(getProduct(holder.adapterPosition), holder.adapterPosition)
        }

    }

    /**
     * Each view is looked up once when the holder is created and then reused on every bind.
     */
    inner class ProductItemViewHolder(itemView: View) : ProductViewHolder(itemView) {
        val productImage: ImageView = itemView.findViewById(R.id.product_item_image)
        val videoTagImage: ImageView = itemView.findViewById(R.id.iv_tag_video)
        val nameText: TextView = itemView.findViewById(R.id.product_item_name)
        val priceLayout: LinearLayout = itemView.findViewById(R.id.product_item_price_linearLayout)
        val orderLayout: LinearLayout = itemView.findViewById(R.id.product_item_order_linearLayout)
        val termLayout: LinearLayout = itemView.findViewById(R.id.product_item_term_linearLayout)
        val supplierTypeLayout: LinearLayout = itemView.findViewById(R.id.product_item_supplier_type_linearLayout)

        val priceText: TextView = itemView.findViewById(R.id.product_item_price)
        val unitText: TextView = itemView.findViewById(R.id.product_item_unit)
        val minOrderText: TextView = itemView.findViewById(R.id.product_item_minorder)
        val tradeText: TextView = itemView.findViewById(R.id.product_item_trade)
        val asImage: ImageView = itemView.findViewById(R.id.product_item_as_imageView)
        val goldImage: ImageView = itemView.findViewById(R.id.product_item_gold_imageView)
        val contactSupplier: AutofitTextView = itemView.findViewById(R.id.product_item_contact_supplier)
    }
}
