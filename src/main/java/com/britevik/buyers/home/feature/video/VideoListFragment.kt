/*
 * Shows the video feed as a two-column staggered grid with swipe-to-refresh, backed by a
 * VideoViewModel. onCreateView inflates the root view once and returns that same instance on later
 * calls. onActivityCreated then connects the adapter, spacing and refresh listener, starts
 * observing the view model's videos, networkState and refreshState, and finally resets the list. A
 * retry from the adapter and a pull-to-refresh both go through the same view model.
 */
package com.britevik.buyers.home.feature.video

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.britevik.buyers.home.R
import com.britevik.buyers.home.feature.viewmodel.VideoViewModel
import com.britevik.widget.common.analytics.AnalyticsTracker

class VideoListFragment  : Fragment() {

    /**
     * VideoViewModelProvider serves as the initializer. The view model is created on the first
     * access to model.value, from any of this class's methods.
     */
    private val model: Lazy<VideoViewModel> = lazy(VideoViewModelProvider)

    private fun initRecyclerView() {
        val glideRequestManager = Glide.with(this)
        // The adapter's retry action calls straight into the view model's retry.
        val adapter = VideoAdapter(glideRequestManager) { model.value.retry() }
        view!!.findViewById<RecyclerView>(R.id.list)
            .apply {
                this.adapter = adapter
                val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                this.layoutManager = staggeredGridLayoutManager
                // The root view, and so this list, is kept across view recreations: its spacing is
                // added only once.
                if (itemDecorationCount == 0) this.addItemDecoration(
                    GridSpacingDecoration(
                        requireContext(),
                        staggeredGridLayoutManager
                    )
                )
            }
        model.value.videos.observe(this,
            VideoListObserver(adapter)
        )
        model.value.networkState.observe(this,
            NetworkStateObserver(adapter))
    }

    /**
     * Scrolls to the top and submits a null list. If the adapter is not a VideoAdapter, only the
     * scroll happens.
     */
    private fun resetList() {
        view!!.findViewById<RecyclerView>(R.id.list).scrollToPosition(0)
        (view!!.findViewById<RecyclerView>(R.id.list).adapter as? VideoAdapter)
            ?.submitList(null)
    }

    /**
     * Restoring consists only of the reset.
     */
    private fun restoreList() {
        resetList()
    }

    private fun initSwipeRefresh() {
        model.value.refreshState.observe(this,
            ViewStateObserver(this))
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
            setOnRefreshListener(RefreshListener(this@VideoListFragment))
        }
    }

    /**
     * Public entry point for other code to request a refresh from the view model.
     */
    fun refreshVideos() {
        model.value.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        initSwipeRefresh()
        restoreList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is inflated with no parent, so layout params declared on the layout's root
        // element are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.widget_home_fragment_feature_video, null)
        }
        return rootView
    }

    /**
     * The field is never cleared, so the same view is reused after onDestroyView.
     */
    private var rootView: View? = null

    override fun onResume() {
        super.onResume()
        // The page is tracked on every resume, not just the first.
        AnalyticsTracker.instance.trackPage("P0115")
    }

    companion object {

        /**
         * Calling this creates the view model if no earlier access has created it.
         */
        fun getViewModel(VideoListFragment: VideoListFragment): VideoViewModel {
            return VideoListFragment.model.value
        }
    }

    /**
     * Maps view ids to looked-up views until clearViewCache is called.
     */
    private val cachedViews: HashMap<Int, View?> = HashMap()

    fun findCachedView(viewID: Int): View? {
        var view = cachedViews[viewID]
        // A stored null counts as a miss, so an id not found in the view is looked up again on the
        // next call.
        if (view == null) {
            var currentRootView = getView()
            // Before onCreateView, or after the view is destroyed, this returns null without
            // caching anything.
            if (currentRootView == null) {
                return null
            }
            view = currentRootView.findViewById(viewID)
            cachedViews.put(viewID, view)
        }
        return view
    }

    fun clearViewCache() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references taken from the view that has just been destroyed.
        clearViewCache()
    }

}
