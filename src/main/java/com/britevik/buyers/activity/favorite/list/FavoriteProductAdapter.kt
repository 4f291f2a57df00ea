/*
 * Paged RecyclerView adapter for favorite products, whose items are Int counts, SearchProduct
 * entries and an optional trailing network-state footer. Layout resource ids serve as view types.
 * getItemViewType chooses the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from the item at that position. These three must stay in step, because
 * an unknown type throws. Edit mode, selected ids, the selection callback and the network state
 * are inherited and handed to the holders.
 */
package com.britevik.buyers.activity.favorite.list

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.BaseFavoriteAdapter
import com.britevik.buyers.activity.favorite.CountViewHolder
import com.britevik.buyers.activity.favorite.product.FavoriteProductViewHolder
import com.britevik.buyers.home.feature.video.NetworkStateViewHolder
import com.britevik.widget.common.module.search.SearchProduct

class FavoriteProductAdapter(
        private val glide: RequestManager,
        private val retryCallback: () -> Unit
) : BaseFavoriteAdapter<SearchProduct>(diffCallback) {

    /**
     * Set by the owning screen; while null, product holders receive no long-click callback.
     */
    override var itemLongClickListener: ((SearchProduct, Int) -> Unit)? = null

    companion object {
        /**
         * One shared instance, typed on Any because the list holds both Int headers and products.
         */
        val diffCallback: DiffUtil.ItemCallback<Any> = ProductDiffCallback()
    }

    /**
     * Set by the owning screen; while null, product holders receive no contact callback.
     */
    override var contactClickListener: ((SearchProduct) -> Unit)? = null

    /**
     * Set by the owning screen; while null, product holders receive no item-click callback.
     */
    override var itemClickListener: ((SearchProduct, Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer test runs first, so when hasFooter() is true the last position is always
            // the network-state row. Otherwise an Int item is a count header, and anything else is
            // treated as a product.
            hasFooter() && position == itemCount - 1 -> R.layout.widget_home_network_state_item
            getItem(position) is Int -> R.layout.search_result_number_header
            else -> R.layout.favorite_product_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The cast assumes every item that is not an Int is a SearchProduct; any other type
            // throws ClassCastException here.
            R.layout.favorite_product_item -> (holder as FavoriteProductViewHolder).bind(
                    getItem(position) as SearchProduct,
                    position,
                    editMode,
                    selectedIds
            )
            R.layout.widget_home_network_state_item -> (holder as NetworkStateViewHolder).bind(networkState)
            // The Int count is formatted into the product_favorite_count_tips string.
            R.layout.search_result_number_header -> {
                (holder as CountViewHolder).setProductNum(
                        holder.itemView.context.getString(R.string.product_favorite_count_tips,
                                getItem(position).toString()))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The listener values are read when the holder is created, so reassigning a listener
            // later does not reach holders that already exist.
            R.layout.favorite_product_item -> FavoriteProductViewHolder.create(parent, glide, itemClickListener, contactClickListener, itemLongClickListener, onSelectChanged)
            R.layout.search_result_number_header -> CountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_number_header, parent, false))
            R.layout.widget_home_network_state_item -> NetworkStateViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
