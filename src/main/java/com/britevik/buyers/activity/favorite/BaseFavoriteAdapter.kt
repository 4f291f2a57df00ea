/*
 * Base paged-list adapter for favorite lists, adding an edit mode with a list of selected ids and
 * an optional footer row driven by the network state. The footer is one extra item after the paged
 * items whenever networkState is neither null nor the default state. The networkState setter
 * compares the footer before and after the change to tell RecyclerView whether that row was
 * inserted, removed or changed. Click, contact, long-click and selection-change callbacks are
 * nullable function fields for owners to set.
 */
package com.britevik.buyers.activity.favorite

import android.arch.paging.PagedListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.britevik.buyers.home.feature.video.NetworkStateViewHolder
import com.britevik.buyers.home.paging.NetworkState

abstract class BaseFavoriteAdapter<T>(diffCallback: DiffUtil.ItemCallback<Any>) : PagedListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    //选中的id
    var selectedIds = mutableListOf<String>()

    //是否编辑状态
    var editMode = false
        set(value) {
            field = value
            // Any assignment, even of the same value, drops the current selection.
            selectedIds.clear()
        }

    open var itemClickListener: ((T, Int) -> Unit)? = null
    open var contactClickListener: ((T) -> Unit)? = null
    open var itemLongClickListener: ((T, Int) -> Unit)? = null
    var onSelectChanged: (() -> Unit)? = null

    /**
     * Current network state of the adapter. This is used to display loading or error messages in
     * the list.
     */
    var networkState: NetworkState? = null
        set(newNetworkState) {
            val previousState = field
            val hadExtraRow = hasFooter()
            field = newNetworkState
            val hasExtraRow = hasFooter()
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    // super.getItemCount() counts paged items only, so it is also the footer's
                    // position; with 10 items the footer sits at index 10.
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                // Here itemCount already includes the footer, so itemCount - 1 is the footer's
                // position.
                notifyItemChanged(itemCount - 1)
            }
        }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    protected fun hasFooter(): Boolean {
        return networkState != null && networkState != NetworkState.defaultState()
    }

    open override fun getItem(position: Int): Any? = super.getItem(position)


    /**
     * Payloads are ignored, so every partial update rebinds the whole holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NetworkStateViewHolder) {
            holder.onViewAttached()
        }
    }
}
