/*
 * Shows search results in a two-column grid. Positions below HEADER_COUNT are header rows, then
 * there is one cell per entry of productList, then one loading row while showLoading is true.
 * getItemCount, getItemViewType and getSpanSize all use this same position layout, so they must
 * change together. getSpanSize is what lets the header and loading rows fill both columns.
 * updateProduct runs the base binding, then fills a ProductGridViewHolder with badges, price or
 * fallback text, and click callbacks that look up the product when clicked.
 */
package com.britevik.buyers.activity.search.result.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter
import com.britevik.common.log.StringUtils2
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

/**
 * Product in 2 columns grid
 */
class ProductGridAdapter : ProductResultBaseAdapter() {

    // header and loading more items take the full row, products one column
    fun getSpanSize(position: Int): Int {
        // Header positions return a span of 2 so they take the whole row.
        if (position < HEADER_COUNT) {
            return 2
        }
        // check if the layout has loading more item
        return if (showLoading && position == itemCount - 1) {
            // The last position is the loading row only while showLoading is true. For example,
            // with HEADER_COUNT 1, 4 products and loading on, itemCount is 6 and position 5 spans
            // 2.
            2
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        // Headers plus products. If HEADER_COUNT were 1 and there were 4 products, this gives 5,
        // or 6 with the loading row.
        val count = HEADER_COUNT + productList.size
        return if (showLoading) count + 1 else count
    }

    // 1: header, 2: product, 5: loading more
    override fun getItemViewType(position: Int): Int {
        // These type codes must match the branches in onCreateViewHolder.
        if (position < HEADER_COUNT) {
            return 1
        }
        // check if the layout has loading more item
        return if (showLoading && position == itemCount - 1) {
            // Type 5 goes only to the final position and only while showLoading is true. Every
            // other non-header position is a product.
            5
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type inflates its own layout without attaching it to the parent, which
        // RecyclerView requires.
        when (viewType) {

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.search_result_number_header, parent, false)
                return HeaderViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gridlist_item_product_result_search, parent, false)
                return ProductGridViewHolder(view)

            }

            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_loading_more, parent, false)
                return LoadingViewHolder(view)
            }
        }
        // Any type not handled above falls back to a product cell, so a holder is always returned.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gridlist_item_product_result_search, parent, false)
        return ProductGridViewHolder(view)
    }

    override fun getProduct(position: Int): SearchProduct {
        // Subtracts the header rows to turn an adapter position into a list index. The position
        // must be a product row; a header or loading position gives a negative or too-large index.
        val realPosition = position - HEADER_COUNT
        return productList[realPosition]
    }

    override fun updateProduct(holder: ProductViewHolder, position: Int) {
        // The base binding runs first, so the grid-specific settings below take precedence.
        super.updateProduct(holder, position)
        (holder as? ProductGridViewHolder)?.contactSupplierText?.text = ""
        val product = getProduct(position)
        // Holders of other classes stop here after the base binding. For grid holders, the cast
        // also smart-casts holder for the lines below.
        holder as? ProductGridViewHolder ?: return
        // Only the exact value 1 shows the video tag; any other value hides it.
        if (product.hasVideo == 1) {
            holder.ivTagVideo.visibility = View.VISIBLE
        } else {
            holder.ivTagVideo.visibility = View.GONE
        }
        // The image URL is trimmed, so stray spaces around it do not reach the loader.
        ImageLoaderUtil.displaySafeImage(holder.productImage.context, product.image.trim(), holder.productImage)
        // The advanced check runs first, so a member type that passes both checks gets the gold
        // icon. INVISIBLE keeps the icon's space in the row.
        if (MemberTypeChecks.isAdvanced(product.memberType)) {
            holder.memberIcon.visibility = View.VISIBLE
            holder.memberIcon.setBackgroundResource(R.drawable.ic_supplier_gold_member)
        } else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
            holder.memberIcon.visibility = View.VISIBLE
            holder.memberIcon.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
        } else {
            holder.memberIcon.visibility = View.INVISIBLE
        }
        if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
            holder.auditIcon.visibility = View.VISIBLE
            holder.auditIcon.setBackgroundResource(R.drawable.ic_supplier_as)
        } else {
            holder.auditIcon.visibility = View.INVISIBLE
        }
        // hide the type icon layout when both icons are hidden
        holder.supplierTypeLayout.visibility = if (holder.memberIcon.visibility == View.INVISIBLE && holder.auditIcon.visibility == View.INVISIBLE) {
            // The icon row is hidden only when neither badge is shown.
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        holder.productName.text = product.name
        // unitPrice is higher priority than minOrder or tradeTerm
        // when unitPrice is empty, show minOrder or tradeTerm
        if (!product.unitPrice.isNullOrEmpty()) {
            // A non-empty unitPrice can still fail to format. In that case the fallback shows the
            // minimum order only; the trade term is not checked on this path.
            val unitPriceFormat = InputUtils.formatUnitPrice(product.unitPrice)
            if (unitPriceFormat != null) {
                holder.priceLayout.visibility = View.VISIBLE
                holder.otherLayout.visibility = View.GONE
                holder.price.text = unitPriceFormat
                if (!product.prodPriceUnit.isNullOrEmpty()) {
                    holder.priceUnit.visibility = View.VISIBLE
                    // The unit is shown after the price with a leading slash, so a unit of "Piece"
                    // appears as "/Piece".
                    holder.priceUnit.text = "/${product.prodPriceUnit}"
                } else {
                    holder.priceUnit.visibility = View.GONE
                }
            } else {
                holder.priceLayout.visibility = View.GONE
                if (!StringUtils2.isEmpty(product.minOrder)) {
                    holder.otherName.text = holder.otherName.context.getString(R.string.min_order)
                    holder.otherValue.text = product.minOrder
                    holder.otherLayout.visibility = View.VISIBLE
                } else {
                    holder.otherLayout.visibility = View.GONE
                }
            }
        } else {
            holder.priceLayout.visibility = View.GONE
            // Without a unit price, the fallback order is minimum order, then trade term, then
            // nothing.
            if (!product.minOrder.isNullOrEmpty()) {
                holder.otherName.text = holder.otherName.context.getString(R.string.min_order)
                holder.otherValue.text = product.minOrder
                holder.otherLayout.visibility = View.VISIBLE
            } else {
                if (!product.tradeTerm.isNullOrEmpty()) {
                    holder.otherName.text = holder.otherName.context.getString(R.string.trade_terms)
                    holder.otherValue.text = product.tradeTerm
                    holder.otherLayout.visibility = View.VISIBLE
                } else {
                    holder.otherLayout.visibility = View.GONE
                }
            }
        }

        changeItemColor(holder.productImage, holder.productName, product)

        // The position is read again at click time, so items inserted or removed after binding
        // still resolve to the clicked product. NO_POSITION, used while an item is being removed
        // or laid out, skips the callback.
        holder.contactSupplierText.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) contactClickListener?.invoke(getProduct(holder.adapterPosition))
        }
        holder.itemView.setOnClickListener {
            // The item click passes both the product and its current adapter position.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) itemClickListener?.invoke(getProduct(holder.adapterPosition), holder.adapterPosition)
        }
    }

    /**
     * Looks up each child view by id once, when the holder is created. Because holders are
     * recycled, updateProduct sets the visibility of every optional view on each bind instead of
     * relying on what a previous product left there.
     */
    inner class ProductGridViewHolder(itemView: View) : ProductViewHolder(itemView) {

        /**
         * Product image
         */
        val productImage: ImageView = itemView.findViewById(R.id.product_item_image)

        /**
         * Video label
         */

        val ivTagVideo: ImageView = itemView.findViewById(R.id.iv_tag_video)

        /**
         * Product name
         */
        val productName: TextView = itemView.findViewById(R.id.product_item_name)

        /**
         * Product price layout
         */
        val priceLayout: LinearLayout = itemView.findViewById(R.id.ll_product_price)

        /**
         * Product price
         */
        val price: TextView = itemView.findViewById(R.id.product_price)

        /**
         * Product unit in Product price
         */
        val priceUnit: TextView = itemView.findViewById(R.id.product_price_unit)

        /**
         * Product layout that shows unPrice is null
         */
        val otherLayout: LinearLayout = itemView.findViewById(R.id.ll_product_other)

        /**
         * Product key shows unPrice is null
         */
        val otherName: TextView = itemView.findViewById(R.id.product_other_name)

        /**
         * Product value shows unPrice is null
         */
        val otherValue: TextView = itemView.findViewById(R.id.product_other_value)

        /**
         * Product's supplier icon layout
         */
        val supplierTypeLayout: LinearLayout = itemView.findViewById(R.id.product_item_supplier_type_linearLayout)

        /**
         * Product's supplier icon
         */
        val memberIcon: ImageView = itemView.findViewById(R.id.product_item_image1)

        /**
         * Product's supplier audit icon
         */
        val auditIcon: ImageView = itemView.findViewById(R.id.product_item_image2)

        /**
         * Product contact text
         */
        val contactSupplierText: TextView = itemView.findViewById(R.id.product_item_contact_supplier)

    }

}
