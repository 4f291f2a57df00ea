/*
 * Shows up to the first three products of a list as tiles with an image, a name and a video badge,
 * and opens the product detail screen when one is tapped. On each tap the handler either passes
 * the position as a string, the product and the company id to the registered ProductItemListener,
 * or, if none is set, sends an analytics event. Both paths then start ProductDetailActivity with
 * the product's productId. The company id and listener are read when the tap happens, so setting
 * them later still affects rows already shown.
 */
package com.britevik.buyers.activity.search.result.companyproduct

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.search.SearchCompanyProduct
import com.britevik.buyers.widget.product.detail.ProductDetailActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.util.ImageLoaderUtil

class CompanyProductAdapter(val context: Context, val lists: List<SearchCompanyProduct>) : RecyclerView.Adapter<CompanyProductAdapter.MyViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Overwritten on every bind, so it holds only the last bound item; the click handler reads
     * from lists by position instead.
     */
    private var product : SearchCompanyProduct? = null
    private var companyId:String? = null
    private var onItemClick: ProductItemListener?=null

    override fun getItemCount(): Int {
        // Caps the count at three: 5 products give 3 rows, 2 products give 2.
        return if(lists.size <= 3) lists.size else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = inflater.inflate(R.layout.companyproduct_icon_list_item,null)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        product = lists[position]
        ImageLoaderUtil.displayImage(context, product?.productImgUrl, holder.productIcon)
        // A badge shows only when hasVideo is exactly 1. Both branches set visibility because
        // recycled holders keep the previous item's state.
        if (product != null && product!!.hasVideo == 1) {
            holder.videoTag.visibility = View.VISIBLE
        } else {
            holder.videoTag.visibility = View.GONE
        }
        holder.productName.text = product?.productName
        // The holder is stored as the tag so the click handler can find the row's current
        // position.
        holder.itemView.tag = holder

        holder.itemView.setOnClickListener {
            val holder = it.tag as MyViewHolder
            // Taps are ignored when the holder has no position, such as while its item is being
            // removed.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            lists[holder.adapterPosition].also { productItem ->
                if(onItemClick != null) {
                    onItemClick!!.onProductClick(holder.adapterPosition.toString(), productItem, companyId)
                } else {
                    AnalyticsTracker.buildRequestFromPairs(
                        "160002",
                        "T0022", holder.adapterPosition.toString(),
                        "T0017", productItem.productId)
                }
                // The detail screen opens on both paths, whether or not a listener is set.
                context.startActivity(Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("productId", productItem.productId)
                })
            }
        }
    }

    fun setCompanyId(id: String?) {
        companyId = id
    }

    fun setOnItemClick(value: ProductItemListener?) {
        onItemClick = value
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productIcon: ImageView = itemView.findViewById(R.id.iv_product_icon_item)
        var videoTag: ImageView = itemView.findViewById(R.id.iv_tag_video)
        var productName: TextView = itemView.findViewById(R.id.tv_product_name)
    }

    interface ProductItemListener{
        fun onProductClick(position: String?, product: SearchCompanyProduct, companyId:String?)
    }
}
