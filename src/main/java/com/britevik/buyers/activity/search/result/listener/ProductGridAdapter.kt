/*
 * Supplies the view holders and cell binding for a two-column grid of search results.
 * onCreateViewHolder picks a holder from the numeric view type. Every type it does not list
 * becomes a product cell. updateProduct builds on the base binding and fills a product cell: the
 * video tag, the supplier badges, one price or fallback line, and click callbacks that look up the
 * product only when tapped. canShowSubscribe gives the span of each position, so headers, the
 * related-searches slot, RFQ rows and the loading footer span both columns.
 */
package com.britevik.buyers.activity.search.result.listener

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter
import com.britevik.buyers.activity.search.result.relatedsearches.RelatedSearchesView
import com.britevik.common.log.StringUtils2
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ProductGridAdapter : ProductResultBaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 1, 3, 4, 5 and 6 map to the header, ad, related searches, loading and RFQ
        // holders.
        when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.search_result_number_header, parent, false)
                return HeaderViewHolder(view)
            }
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.gridlist_item_product_search_result_ad, parent, false)
                return AdViewHolder(view)
            }
            6 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.list_item_sourcing_requset, parent, false)
                return RFQViewHolder(view)
            }
            4 -> {
                // This holder's view is built in code rather than inflated, so it gets no layout
                // params from the parent here.
                val view = RelatedSearchesView(parent.context)
                return RelatedSearchesHolder(view)
            }
            5 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.list_item_loading_more, parent, false)
                return LoadingViewHolder(view)
            }
        }
        // Any view type not matched above, including unexpected values, falls through to a product
        // grid cell.
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.gridlist_item_product_result_search, parent, false)
        return ProductGridViewHolder(view)
    }

    override fun updateProduct(
        holder: ProductViewHolder,
        position: Int
    ) {
        super.updateProduct(holder, position)
        // The base holder's compare button may be absent, so the text is cleared only when it
        // exists.
        holder.compareButton?.text = ""
        val product = getProduct(position)
        // Holders that are not grid cells keep only the base binding and the cleared compare text.
        if (holder !is ProductGridViewHolder) {
            return
        }
        holder.apply {
            // Only a value of exactly 1 shows the tag. Any other value hides it and frees its
            // space.
            when (product.hasVideo) {
                1 -> {
                    videoTag.visibility = View.VISIBLE
                }
                else -> {
                    videoTag.visibility = View.GONE
                }
            }
            ImageLoaderUtil.displaySafeImage(productImage.context, product.image.trim(), productImage)
            // The advanced check runs first, so a member type that passes both checks shows the
            // gold icon.
            if (MemberTypeChecks.isAdvanced(product.memberType)) {
                memberIcon.visibility = View.VISIBLE
                memberIcon.setBackgroundResource(R.drawable.ic_supplier_gold_member)
            } else if (MemberTypeChecks.isDiamondMember(product.memberType)) {
                memberIcon.visibility = View.VISIBLE
                memberIcon.setBackgroundResource(R.drawable.ic_supplier_diamond_member)
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                memberIcon.visibility = View.INVISIBLE
            }


            if (MemberTypeChecks.isAuditSupplier(product.auditType)) {
                auditIcon.visibility = View.VISIBLE
                auditIcon.setBackgroundResource(R.drawable.ic_supplier_as)
            } else {
                auditIcon.visibility = View.INVISIBLE
            }



            // Both icon branches above set VISIBLE or INVISIBLE on every bind, so this check reads
            // the state of the current product. The badge row hides only when neither badge shows.
            if (memberIcon.visibility == View.INVISIBLE && auditIcon.visibility == View.INVISIBLE) {
                supplierTypeLayout.visibility = View.INVISIBLE
            } else {
                supplierTypeLayout.visibility = View.VISIBLE
            }


            productName.text = product.name
            // A non-empty unit price that formats shows the price line. One that fails to format
            // falls back to minimum order. An empty price tries minimum order and then trade
            // terms.
            if (!TextUtils.isEmpty(product.unitPrice)) {
                val price = InputUtils.formatPrice(product.unitPrice)
                if (price != null) {
                    priceLayout.visibility = View.VISIBLE
                    otherLayout.visibility = View.INVISIBLE
                    priceView.text = price
                    if (!TextUtils.isEmpty(product.prodPriceUnit)) {
                        priceUnitView.visibility = View.VISIBLE
                        // For a unit of "piece", the unit view shows "/piece" after the formatted
                        // price.
                        priceUnitView.text = "/" + product.prodPriceUnit
                    } else {
                        priceUnitView.visibility = View.GONE
                    }

                } else {
                    // GONE here, unlike INVISIBLE in the empty-price branch, so an unformattable
                    // price releases its space. This branch never falls back to trade terms.
                    priceLayout.visibility = View.GONE
                    if (!StringUtils2.isEmpty(product.minOrder)) {
                        otherNameView.text = otherNameView.context.getString(R.string.min_order)
                        otherValueView.text = product.minOrder
                        otherLayout.visibility = View.VISIBLE
                    } else {
                        otherLayout.visibility = View.INVISIBLE
                    }
                }
            } else {
                priceLayout.visibility = View.INVISIBLE
                // Minimum order takes precedence; trade terms show only when there is no unit
                // price and no minimum order.
                if (!TextUtils.isEmpty(product.minOrder)) {
                    otherNameView.text = otherNameView.context.getString(R.string.min_order)
                    otherValueView.text = product.minOrder
                    otherLayout.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(product.tradeTerm)) {
                    otherNameView.text = otherNameView.context.getString(R.string.trade_terms)
                    otherValueView.text = product.tradeTerm
                    otherLayout.visibility = View.VISIBLE
                } else {
                    otherLayout.visibility = View.INVISIBLE
                }
            }
            changeItemColor(productImage, productName, product)
            // Listeners are replaced on every bind. They read holder.adapterPosition at click
            // time, so a recycled or moved cell reports its current product.
            contactSupplierView.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    VdsAgent.onClick(this, v)
                    // A holder that has been removed or is not bound reports NO_POSITION, so the
                    // tap is ignored. The click is still passed to both tracking calls.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) contactClickListener?.invoke(getProduct(holder.adapterPosition))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                @Instrumented
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    VdsAgent.onClick(this, v)
                    // The item callback receives both the product and its current adapter
                    // position.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) itemClickListener?.invoke(getProduct(holder.adapterPosition), holder.adapterPosition)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }

    // Returns how many of the two grid columns the item at this position spans
    fun canShowSubscribe(position: Int): Int {
        // Header rows span both columns.
        if (position < HEADER_COUNT) {
            return 2
        }
        // When the loading footer is shown, it is the last position and spans both columns.
        if (showLoading && position == itemCount - 1) {
            return 2
        }
        // This slot sits after the first 4 * 2 = 8 grid cells past the headers. It takes the full
        // width only when related searches exist; otherwise it spans one column like a normal
        // cell.
        if (HEADER_COUNT + 4 * 2 == position) {
            return if (relatedSearchesList.isNotEmpty()) {
                2
            } else {
                1
            }
        }
        // RFQ rows span both columns. Every other position fills one column.
        if (isRFQPosition(position)) {
            return 2
        }
        return 1
    }


    /**
     * Looks up every child view once, when the holder is created. As an inner class, it can only
     * be created through an adapter instance.
     */
    inner class ProductGridViewHolder(itemView: View) : ProductViewHolder(itemView) {
        val productImage: ImageView = itemView.findViewById(R.id.product_item_image)
        val videoTag: ImageView = itemView.findViewById(R.id.iv_tag_video)
        val productName: TextView = itemView.findViewById(R.id.product_item_name)
        val priceLayout: LinearLayout = itemView.findViewById(R.id.ll_product_price)
        val priceView: TextView = itemView.findViewById(R.id.product_price)
        val priceUnitView: TextView = itemView.findViewById(R.id.product_price_unit)
        val otherLayout: LinearLayout = itemView.findViewById(R.id.ll_product_other)
        val otherNameView: TextView = itemView.findViewById(R.id.product_other_name)
        val otherValueView: TextView = itemView.findViewById(R.id.product_other_value)
        val supplierTypeLayout: LinearLayout =
            itemView.findViewById(R.id.product_item_supplier_type_linearLayout)
        val memberIcon: ImageView = itemView.findViewById(R.id.product_item_image1)
        val auditIcon: ImageView = itemView.findViewById(R.id.product_item_image2)
        val contactSupplierView: TextView = itemView.findViewById(R.id.product_item_contact_supplier)
    }
}
