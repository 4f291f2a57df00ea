package com.britevik.buyers.home.click

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britevik.buyers.home.R
import com.britevik.buyers.home.feature.viewmodel.DiscoverViewModel
import com.bumptech.glide.Glide

/**
 * The discover page of the videos tab: paged supplier cards, pull to refresh, and a status view
 * for an empty or failed first page.
 */
class DiscoverFragment : Fragment() {

    val viewModel: DiscoverViewModel by lazy(DiscoverViewModelProvider)
    lateinit var adapter: DiscoverAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_home_fragment_feature_video, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = DiscoverAdapter(this, Glide.with(this), RetryAction(this))
        view!!.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DiscoverItemDecoration(requireContext()))
            adapter = this@DiscoverFragment.adapter
        }
        viewModel.posts.observe(this, PagedListObserver(this))
        viewModel.networkState.observe(this, StateObserver(this))
        viewModel.refreshState.observe(this, LoadingStateObserver(this))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(RefreshListener(this))
    }

    /**
     * Back from signing in for a favourite: the list reloads, led by the supplier saved before.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    /**
     * Scrolls to the top and empties the list until the next page arrives.
     */
    fun resetList() {
        view!!.findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
        adapter.submitList(null)
    }

    /**
     * The supplier whose favourite was tapped before signing in; the next first page starts with it.
     */
    object UserSessionStore {
        private var comId: String? = null

        fun save(id: String?) {
            comId = id
        }

        fun load(): String? = comId

        fun clear() {
            comId = null
        }
    }

    companion object {
        val userSessionStore = UserSessionStore
    }
}
