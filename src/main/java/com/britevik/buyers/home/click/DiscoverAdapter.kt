/*
 * Shows the paged list of suppliers, and may add one extra row at the end that shows the current
 * network state. The paged items come from the PagedListAdapter, and networkState decides whether
 * the extra row exists. Item count, view type and the change notifications all use that same
 * decision. Each row type is matched to a holder factory by using its layout id as the view type.
 * Holder attach and detach events are passed on so the holders can react.
 */
package com.britevik.buyers.home.click

import android.arch.paging.PagedListAdapter
import android.support.v4.app.Fragment
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.britevik.buyers.home.R
import com.britevik.buyers.home.feature.video.NetworkStateViewHolder
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.buyers.home.paging.NetworkState

class DiscoverAdapter(
        private var fragment: Fragment,
        private val glide: RequestManager,
        private val retryCallback: () -> Unit
) : PagedListAdapter<SupplierInfo, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback: DiffUtil.ItemCallback<SupplierInfo> = DiscoverDiffCallback()

        fun getDiffCallback() = diffCallback
    }

    /**
     * Null and LOADED both mean there is no footer row.
     */
    private var networkState: NetworkState? = null

    private fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

    /**
     * Works out the footer's presence before and after the change so that exactly one insert,
     * remove or change event is sent. For example, with 20 loaded items and a move from LOADED to
     * LOADING, the footer appears and the adapter calls notifyItemInserted(20), giving a count of
     * 21.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val oldNetworkState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() counts only the paged items, so it is the footer's own
                // position.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && oldNetworkState != newNetworkState) {
            // The footer stays but shows a different state, so only the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer only while hasExtraRow holds, so every other position
        // maps to a supplier row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.widget_home_network_state_item
        } else {
            R.layout.widget_home_video_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.widget_home_video_item -> (holder as DiscoverItemViewHolder).bind(getItem(position))
            // The footer binds to the adapter's own state and not to a paged item.
            R.layout.widget_home_network_state_item -> (holder as NetworkStateViewHolder).bind(networkState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.widget_home_video_item -> DiscoverItemViewHolder.create(fragment, parent, glide)
            R.layout.widget_home_network_state_item -> NetworkStateViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each holder type gets its own attach hook, and other holder types are ignored.
        when (holder) {
            is DiscoverItemViewHolder -> holder.onViewAttachedFromWindow()
            is NetworkStateViewHolder -> holder.onViewAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is DiscoverItemViewHolder -> holder.onViewDetachedFromWindow()
        }
    }

    /**
     * Payloads are ignored and every partial update does a full bind, which fits the diff
     * callback, since it never returns a payload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }
}
