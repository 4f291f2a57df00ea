/*
 * Feeds a RecyclerView of search results laid out as header rows, then one row per product, then
 * an optional loading row at the end. The view type picked for a position tells onCreateViewHolder
 * which layout and holder to inflate. Adapter positions are offset by HEADER_COUNT, so getProduct
 * subtracts it before indexing productList. updateProduct runs the base class binding first, then
 * for product rows fills image, badges, price, minimum order and the click listeners, all of which
 * follow the row's current adapter position.
 */
package com.britevik.buyers.activity.search.result.smalllanguage

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter
import com.britevik.components.view.autofittextview.AutofitTextView
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks

open class ProductResultListForSmallLanguageAdapter : ProductResultBaseAdapter() {

    override fun getItemCount(): Int {
        // Count is header rows plus products plus one footer while showLoading is true; e.g.
        // HEADER_COUNT 1, 10 products and loading on gives 12.
        return HEADER_COUNT + productList.size + (if (showLoading) 1 else 0)
    }

    // View types: 1 = result count header, 5 = loading footer, 2 = product item
    override fun getItemViewType(position: Int): Int {
        return when {
            position < HEADER_COUNT -> 1
            // The footer is only the last position and only while loading; with 12 items, position
            // 11 is the footer and positions 1 to 10 are products.
            showLoading && position == itemCount - 1 -> 5
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.search_result_number_header, parent, false))
            5 -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.list_item_loading_more, parent, false))
            else -> ProductListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_result_product, parent, false))
        }
    }

    /**
     * Child views are looked up once per holder, so later binds of a recycled row only set values.
     */
    inner class ProductListViewHolder(itemView: View) : ProductResultBaseAdapter.ProductViewHolder(itemView) {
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

        val asImageView: ImageView = itemView.findViewById(R.id.product_item_as_imageView)
        val goldImageView: ImageView = itemView.findViewById(R.id.product_item_gold_imageView)

        val contactSupplierView: AutofitTextView = itemView.findViewById(R.id.product_item_contact_supplier)


    }


    override fun getProduct(position: Int): SearchProduct {
        // Only product positions may be passed; with HEADER_COUNT 1, position 3 reads
        // productList[2], while position 0 would give index -1.
        val realPosition = position - HEADER_COUNT
        return productList[realPosition]
    }

    override fun updateProduct(holder: ProductResultBaseAdapter.ProductViewHolder, position: Int) {
        super.updateProduct(holder,position)
        val product = getProduct(position)
        when (holder) {
            is ProductListViewHolder -> {

                holder.run {

                    // Visibility is set in both branches because holders are recycled, so a row
                    // last bound to a video product would otherwise keep its tag.
                    if (product.hasVideo == 1) videoTagImage.visibility = View.VISIBLE else videoTagImage.visibility = View.GONE

                    ImageLoaderUtil.displaySafeImage(productImage.context, product.image.trim(), productImage)

                    // Gold is checked before diamond, so a member type that passes both checks
                    // shows the gold badge.
                    if (MemberTypeChecks.isAdvanced(product.memberType)) {
                        goldImageView.visibility = View.VISIBLE
                        goldImageView.setBackgroundResource(R.drawable.ic_supplier_gold_member)
                    } else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
                        goldImageView.visibility = View.VISIBLE
                        goldImageView.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
                    } else {
                        goldImageView.visibility = View.INVISIBLE
                    }

                    if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
                        asImageView.visibility = View.VISIBLE
                    } else {
                        asImageView.visibility = View.INVISIBLE
                    }

                    // The badge row is hidden only when both badges are invisible; this reads the
                    // visibilities set just above, so it must stay after them.
                    if (goldImageView.visibility == View.INVISIBLE && asImageView.visibility == View.INVISIBLE) {
                        supplierTypeLayout.visibility = View.INVISIBLE
                    } else {
                        supplierTypeLayout.visibility = View.VISIBLE
                    }

                    nameText.text = product.name

                    // The price row shows only when unitPrice is non-empty and formatPrice returns
                    // non-null; otherwise the whole row is GONE.
                    if (!TextUtils.isEmpty(product.unitPrice)) {
                        val price = InputUtils.formatPrice(product.unitPrice)
                        if (price != null) {
                            priceLayout.visibility = View.VISIBLE
                            priceText.text = price
                            if (!TextUtils.isEmpty(product.prodPriceUnit)) {
                                // A unit of "Piece" displays as "/Piece"; the else branch clears
                                // the text so a recycled row keeps no old unit.
                                unitText.text = "/" + product.prodPriceUnit
                            } else {
                                unitText.text = ""
                            }
                        } else {
                            priceLayout.visibility = View.GONE
                        }
                    } else {
                        priceLayout.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(product.minOrder)) {
                        // Trimming every character up to a space treats a whitespace-only value as
                        // absent, yet the untrimmed value is what gets displayed.
                        val trimmedMinOrder = product.minOrder.trim { it <= ' ' }
                        if ("" != trimmedMinOrder) {
                            orderLayout.visibility = View.VISIBLE
                            minOrderText.text = product.minOrder
                        } else {
                            orderLayout.visibility = View.GONE
                        }

                    } else {
                        orderLayout.visibility = View.GONE
                    }

                    // The term row is hidden for every product in this adapter.
                    termLayout.visibility = View.GONE

                    changeItemColor(holder.itemView, nameText, product)

                    // The position is read at click time, not captured at bind, so the product
                    // matches the row after inserts or removals; NO_POSITION, as during removal,
                    // skips the callback, and a null listener does nothing.
                    contactSupplierView.setOnClickListener {
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) contactClickListener?.invoke(getProduct(holder.adapterPosition))
                    }
                }
                holder.itemView.setOnClickListener {
                    // The position passed to the listener is the adapter position, header offset
                    // included, not the productList index.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) itemClickListener?.invoke(getProduct(holder.adapterPosition), holder.adapterPosition)
                }

            }
        }
    }

}
