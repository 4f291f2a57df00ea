/*
 * Drives the two-tab videos screen. loadCategories builds a pager with the following page at index
 * 0 and the discover page at index 1. The other methods reach those pages through the pager's
 * adapter, by index or by type. loadVideos fetches the followed categories: if there are some, the
 * following page is shown; if not, that page is marked as having no category and hot categories
 * are fetched for the choose dialog. A failure shows its message and falls back to discover. The
 * adapter casts assume loadCategories has already run.
 */
package com.britevik.buyers.activity.home.videos

import android.support.v4.app.Fragment
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.videos.discover.DiscoverVideosFragment
import com.britevik.buyers.activity.home.videos.interested.InterestedVideosFragment
import com.britevik.buyers.activity.module.home.FollowedCategoriesResponse
import com.britevik.buyers.activity.module.home.HotCategoriesResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.ToastUtil
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.common.adapter.CommonFragmentPagerAdapter
import org.jetbrains.anko.support.v4.onPageChangeListener

class VideoTabsPresenter(var view: VideosContract.View) : VideosContract.Presenter {

    override fun loadCategories() {
        val manager = view.theFragment.childFragmentManager
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        titles.add(view.theFragment.getString(R.string.following))
        titles.add(view.theFragment.getString(R.string.Discover))
        fragments.add(InterestedVideosFragment())
        fragments.add(DiscoverVideosFragment())

        // Titles and fragments are added in the same order, so each tab title matches its page;
        // getItem(0) and getItem(1) below rely on this order.
        view.pager.adapter = CommonFragmentPagerAdapter(titles, fragments, manager)
        view.pagerTab.setViewPager(view.pager)
        view.pager.onPageChangeListener(PageListenerInstaller::install)
    }

    override fun onLoginUnchanged() {
        val adapter = view.pager.adapter as CommonFragmentPagerAdapter
        // Clears cached content on both pages without starting a new load.
        adapter.fragments.forEach { page ->
            if (page is DiscoverVideosFragment) {
                page.clearVideos()
            }else if(page is InterestedVideosFragment){
                page.clearViewCache()
            }
        }
    }

    override fun onLoginChanged() {
        val adapter = view.pager.adapter as CommonFragmentPagerAdapter
        val pageDis = adapter.getItem(1)
        // The refresh happens only once the discover page has created its view; otherwise the call
        // does nothing.
        if (pageDis is DiscoverVideosFragment && pageDis.view != null) {
            pageDis.showVideoList()
        }
    }

    override fun loadVideos() {
        view.hideDialog()
        // The dialog is hidden before the request, whatever the result turns out to be.
        MemberApi.getFollowedCategories(ApiCallbacks(null, onFollowedLoaded, onFailure))
    }

    override fun reloadVideos() {
        val adapter = view.pager.adapter as CommonFragmentPagerAdapter
        val items = adapter.getItem(0)
        if (items is InterestedVideosFragment) {
            // The loaded flag is reset first, so the page loads again later even when its view
            // doesn't exist yet; startRefresh runs only when it does.
            items.setLoaded(false)
            if (items.view != null) {
                items.startRefresh()
            }
        }
    }

    private var onFollowedLoaded: (Any?) -> Unit = {
        (it as FollowedCategoriesResponse?)?.apply {
            if (hasFollowedCategories()) {
                view.showFollowingFragment()
            } else {
                // show hot categories
                val adapter = view.pager.adapter as CommonFragmentPagerAdapter
                val items = adapter.getItem(0)
                if (items is InterestedVideosFragment) {
                    items.showNoCategory()
                }

                // Only a success callback is given here, so a failed hot-categories request calls
                // nothing in this presenter.
                MemberApi.getHotCategories(ApiCallbacks(null, onHotLoaded))
            }
        }
    }

    /**
     * The first argument is ignored. The context check skips the toast when the view is detached,
     * but the switch to discover still happens.
     */
    private var onFailure: (String?, String?) -> Unit = { _, result ->
        if (view.getTheContext() != null) {
            ToastUtil.showShortText(view.getTheContext(), result)
        }
        view.showDiscoverFragment()
    }

    private var onHotLoaded: (Any?) -> Unit = {
        (it as HotCategoriesResponse?)?.apply {
            // An empty hot-categories list opens no dialog.
            if (content.isNotEmpty()) {
                view.showChooseCategoriesDialog(content)
            }
        }
    }
}
