/*
 * A home fragment with a tab strip above a view pager. Attaching stores the context, and view
 * creation pushes the title bar below the status bar. Activity creation builds a presenter, asks
 * it to initialise data and records login state, which onResume compares with the current session.
 * The shared currentTab is set here when the fragment is shown again, and also by the page change
 * handler.
 */
package com.britevik.buyers.home.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.britevik.buyers.home.HomeBaseFragment
import com.britevik.buyers.home.R
import com.britevik.common.log.Logger2
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.widget.PagerSlidingTabStrip
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.dialog.LoadingDialog

class FeatureFragment : HomeBaseFragment(), FeatureContract.View {

    private var presenter: FeatureContract.Presenter? = null
    private var mContext: Context? = null
    private var loginStatus = false  // if login on

    override val theFragment: FeatureFragment by lazy { this }
    /**
     * These lookups dereference fragmentView with !!, so reading them before the view exists
     * throws.
     */
    override val pagerTab: PagerSlidingTabStrip by lazy { fragmentView!!.findViewById<PagerSlidingTabStrip>(R.id.pager_tab) }
    override val pager: ViewPager by lazy { fragmentView!!.findViewById<ViewPager>(R.id.pager_content) }
    private val titleLayout: LinearLayout by lazy { fragmentView!!.findViewById<LinearLayout>(R.id.tv_title_layout) }


    override fun getChildTag(): String {
        return FeatureFragment::class.java.simpleName
    }

    /**
     * Returns the context saved in onAttach, which is null before attach.
     */
    override fun getContext(): Context? {
        return mContext
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pagerTab.setCurrentTabTextColorResource(R.color.color_e64545)
        presenter = HomeTabsPresenter(this)
        presenter?.initData()
        // Recorded after initData so that onResume can detect a later login or logout.
        loginStatus = UserSession.getCurrentUser() != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also {
            Logger2.debug("onViewCreated", fragmentView?.toString())
            val params = titleLayout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = StatusBarUtils.getStatusBarHeight(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Only pages 0 and 1 send an analytics request; on other pages only currentTab is
            // updated.
            when (pager.currentItem) {
                0 -> {
                    AnalyticsTracker.buildRequestFromPairs("160029")
                }
                1 -> {
                    AnalyticsTracker.buildRequestFromPairs("160028")

                }
            }
            currentTab = pager.currentItem
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only when login state has changed since the last check; the presenter gets a logout
        // call and then a login call whichever way it changed.
        if ((UserSession.getCurrentUser() != null) != loginStatus) {
            presenter?.onUserLogout()
            presenter?.onUserLogin()
            loginStatus = UserSession.getCurrentUser() != null
        }

        AnalyticsTracker.trackView("P0026")


        // Closes a loading dialog that is still open when the screen resumes.
        if (LoadingDialog.getInstance().isShowing) {
            LoadingDialog.getInstance().dismiss()
        }
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.widget_home_fragment_feature, container, false)
    }


    companion object {
        /**
         * Shared by all instances; written on reshow here and by PageChangeHandler when a page is
         * selected.
         */
        var currentTab = 0
    }
}
