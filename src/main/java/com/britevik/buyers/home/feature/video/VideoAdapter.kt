/*
 * Shows a paged list of videos and, while a load is pending or has failed, one status row after
 * them. View types are layout ids, so type lookup, holder creation and binding all switch on the
 * same two values. setNetworkState must see each state change so that the row is inserted, removed
 * or redrawn.
 */
package com.britevik.buyers.home.feature.video

import android.arch.paging.PagedListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.britevik.buyers.home.R
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.module.video.VideoItem

class VideoAdapter(private val glide: RequestManager, private val retryCallback: () -> Unit)
    : PagedListAdapter<VideoItem, RecyclerView.ViewHolder>(diffCallback) {
    private var networkState: NetworkState? = null
    /**
     * The status row exists for any non-null state other than LOADED.
     */
    private fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

    companion object {
        val diffCallback: DiffUtil.ItemCallback<VideoItem> = object : DiffUtil.ItemCallback<VideoItem>() {
            override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                // Two items are the same video when their azureVideoUrl matches, and equals then
                // decides whether that video's content changed.
                return oldItem.azureVideoUrl == newItem.azureVideoUrl
            }

            override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: VideoItem, newItem: VideoItem): Any? {
                // No payload is given, so changed items get a full rebind.
                return null
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 videos and a loading state, itemCount is 21 and position 20 is the status row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.widget_home_network_state_item
        } else {
            R.layout.widget_home_video_item
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.widget_home_video_item ->
                (holder as VideoItemViewHolder).bind(getItem(position), position)
            R.layout.widget_home_network_state_item ->
                (holder as NetworkStateViewHolder).bind(networkState)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.widget_home_video_item ->
                VideoItemViewHolder.create(parent, glide)

            R.layout.widget_home_network_state_item ->
                NetworkStateViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NetworkStateViewHolder) {
            holder.itemView.layoutParams?.apply {
                // In a staggered grid the status row spans all columns instead of sitting in one.
                if (this is StaggeredGridLayoutManager.LayoutParams) {
                    isFullSpan = true
                }
            }
            holder.onViewAttached()
        } else if (holder is VideoItemViewHolder) {
            holder.onViewAttachedToWindow()
        }
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        // Both old values are read before the field is replaced, since hasExtraRow reads the
        // field.
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()

        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The row sits right after the data items, so super.getItemCount() is its index:
                // going from LOADING to LOADED with 20 videos removes position 20.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The row stays but shows a new state, so only the last position is redrawn.
            notifyItemChanged(itemCount - 1)
        }
    }
}
