/*
 * Adapts the paged favorites list, which mixes Int count entries with SearchCompany items, to
 * three kinds of rows: a count header, a company row and a trailing network-state footer. Layout
 * resource ids also serve as view type ids, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder stay in agreement by matching the same constants. Each company row receives the
 * click listeners declared here, plus the inherited selection callback, edit mode and selected
 * ids.
 */
package com.britevik.buyers.activity.favorite.adapter

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.favorite.BaseFavoriteAdapter
import com.britevik.buyers.activity.favorite.CountViewHolder
import com.britevik.buyers.activity.module.search.SearchCompany
import com.britevik.buyers.home.feature.video.NetworkStateViewHolder

/**
 * 说明： 收藏夹里的品牌商界面的 RecyclerView 适配器
 */
class FavoriteSupplierAdapter(
        private val glide: RequestManager,
        private val retryCallback: () -> Unit
) : BaseFavoriteAdapter<SearchCompany>(DIFF_CALLBACK) {

    companion object {
        /**
         * One shared callback instance is used, and it compares entries as Any because the list
         * holds both counts and companies.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = CompanyDiffCallback()
    }

    /**
     * This must be set before company rows are created, because onCreateViewHolder passes each new
     * holder the value held at that moment.
     */
    override var itemClickListener: ((SearchCompany, Int) -> Unit)? = null
    override var itemLongClickListener: ((SearchCompany, Int) -> Unit)? = null

    /**
     * 根据位置返回 item type
     * */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer check runs first, so with a footer the last position is always the
            // footer; for example, with 11 items, position 10 is the footer.
            hasFooter() && position == itemCount - 1 -> {
                R.layout.widget_home_network_state_item
            }
            // Any entry that is an Int becomes a count header row.
            this.getItem(position) is Int -> {
                R.layout.search_result_number_header
            }
            else -> R.layout.favorite_company_item
        }
    }

    /**
     * 绑定数据
     * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts below are valid because onCreateViewHolder builds each holder for the
        // same view type.
        when (getItemViewType(position)) {
            R.layout.favorite_company_item -> (holder as FavoriteCompanyViewHolder).bind(
                    getItem(position) as SearchCompany,
                    position,
                    editMode,
                    selectedIds
            )
            R.layout.search_result_number_header -> {
                // The count value is converted to text and inserted into the count tips string.
                val title = holder.itemView.context.getString(
                        R.string.company_favorite_count_tips,
                        getItem(position).toString()
                )
                (holder as CountViewHolder).setProductNum(title)
            }
            // The footer shows the inherited networkState at the time it is bound.
            R.layout.widget_home_network_state_item -> (holder as NetworkStateViewHolder).bind(networkState)
        }
    }

    /**
     * 创建ViewHolder
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type that is not one of the three layout ids throws an exception.
        return when (viewType) {
            R.layout.favorite_company_item -> {
                FavoriteCompanyViewHolder.create(
                        parent,
                        glide,
                        itemClickListener,
                        itemLongClickListener,
                        onSelectChanged
                )
            }
            R.layout.search_result_number_header -> {
                // Passing false gives the view its layout params from the parent without attaching
                // it, which RecyclerView requires.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.search_result_number_header, parent, false)
                CountViewHolder(view)
            }
            R.layout.widget_home_network_state_item -> {
                NetworkStateViewHolder.create(parent, retryCallback)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
