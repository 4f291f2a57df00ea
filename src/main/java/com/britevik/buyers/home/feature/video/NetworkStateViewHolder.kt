/*
 * The holder shows one NetworkState in the last row of a paged list. The retry button's listener
 * and onViewAttached both lead to the retryCallback that the adapter supplies through create. The
 * last bound state is kept in a field so that onViewAttached can decide whether to retry.
 */
package com.britevik.buyers.home.feature.video

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.britevik.buyers.home.R
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.paging.NetworkState2

/**
 * The last row of a paged list: a spinner while a page loads, the message and a retry button
 * when one failed.
 */
class NetworkStateViewHolder(view: View, val retryCallback: () -> Unit) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val errorMsg: TextView = view.findViewById(R.id.error_msg)
    private val retry: TextView = view.findViewById(R.id.retry_button)
    /**
     * Stays null until bind is first called.
     */
    private var networkState: NetworkState? = null

    init {
        retry.setOnClickListener(ViewClickListener(this))
    }

    fun bind(networkState: NetworkState?) {
        this.networkState = networkState
        // For a null state every comparison is false, so the spinner, the retry button and the
        // message are all hidden. For example, FAILED with msg "timeout" shows the retry button
        // and the text, but not the spinner.
        val failed = networkState?.status == NetworkState2.FAILED || networkState?.status == NetworkState2.INITERROR
        progressBar.visibility = if (networkState?.status == NetworkState2.RUNNING) View.VISIBLE else View.GONE
        retry.visibility = if (failed) View.VISIBLE else View.GONE
        errorMsg.visibility = if (networkState?.msg != null) View.VISIBLE else View.GONE
        errorMsg.text = networkState?.msg
    }

    /**
     * Coming back into view after a failed page retries it.
     */
    fun onViewAttached() {
        // Only FAILED retries by itself on reattach. INITERROR shows the retry button but waits
        // for a tap.
        if (networkState?.status == NetworkState2.FAILED) {
            retryCallback.invoke()
        }
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateViewHolder {
            // The view is inflated with attachToRoot false because the RecyclerView adds the row
            // itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.widget_home_network_state_item, parent, false)
            return NetworkStateViewHolder(view, retryCallback)
        }
    }
}
