/*
 * Shows a two-page video pager with a tab strip and a category-picking overlay, and serves as the
 * View in the videos contract. onActivityCreated creates a VideoTabsPresenter, asks it for
 * categories and videos, and records whether a user is logged in. Each onResume compares the
 * current login state with that record and calls either the reload and login-changed path or
 * onLoginUnchanged. The presenter can call showChooseCategoriesDialog, which fills and shows the
 * overlay only once per fragment instance.
 */
package com.britevik.buyers.activity.home.videos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.HomeBaseFragment
import com.britevik.buyers.activity.home.videos.choosecategories.ChooseCategoriesActivity
import com.britevik.buyers.activity.module.home.SimpleCategory
import com.britevik.components.launcher.StatusBarUtils
import com.britevik.videoplayer.JZVideoPlayer
import com.britevik.widget.PagerSlidingTabStrip
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.dialog.LoadingDialog
import org.jetbrains.anko.internals.AnkoInternals

class VideosFragment : HomeBaseFragment(), VideosContract.View {

    /**
     * Returns this fragment itself, exposed through the View interface.
     */
    override val theFragment: VideosFragment by lazy {
        this@VideosFragment
    }

    /**
     * These lazy lookups use rootView!!, so reading them while rootView is null throws; touch them
     * only after the fragment's view exists.
     */
    override val pagerTab: PagerSlidingTabStrip by lazy {
        rootView!!.findViewById<PagerSlidingTabStrip>(
            R.id.pager_tab
        )
    }

    override val pager: ViewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.pager_content) }

    private var presenter: VideosContract.Presenter? = null
    private var mContext: Context? = null
    /**
     * Login state from the last check; onResume compares the current state with it.
     */
    private var loginStatus: Boolean = false
    /**
     * Stays true until the overlay is first requested; onResume also uses it to choose between
     * loading videos and hiding the overlay.
     */
    var isFirst = true
    private val llDialog by lazy { rootView!!.findViewById<LinearLayout>(R.id.ll_dialog) }
    private val titleLayout by lazy { rootView!!.findViewById<LinearLayout>(R.id.title_layout) }

    override fun showChooseCategoriesDialog(list: List<SimpleCategory>) {
        // Any later call returns here, so the overlay is built at most once per instance.
        if (!isFirst) return
        isFirst = false
        // isFirst is already false, so if the fragment has no context yet the overlay is skipped
        // and is not shown on later calls either.
        mContext?.let { ctx ->
            AnalyticsTracker.instance.recordPageView("P0084")
            llDialog.visibility = View.VISIBLE
            JZVideoPlayer.E()

            // Consumes taps on the overlay so they do not reach the pager behind it.
            llDialog.setOnClickListener(EmptyClickListener)
            val adapter = HotCategoriesAdapter(list)
            val footer = LayoutInflater.from(ctx).inflate(R.layout.footer_hot_categories, null)
            adapter.addFooterView(footer)
            // Opens the full category chooser with the currently chosen categories (chooseFlag
            // true) as a JSON string under "selected". Request code 200 is the one
            // onActivityResult checks.
            footer.setOnClickListener {
                AnalyticsTracker.instance.recordButtonClicked("160030", "T0046", "2")
                startActivityForResult(
                    AnkoInternals.createIntent(
                        requireActivity(), ChooseCategoriesActivity::class.java,
                        arrayOf("selected" to
                                JSON.toJSONString(list.filter {
                                    it.chooseFlag
                                }))
                    ), 200
                )
                llDialog.visibility = View.GONE
            }

            val rvHotCategories: RecyclerView = llDialog.findViewById(R.id.rv_hot_categories)
            val tvDone: TextView = llDialog.findViewById(R.id.tv_done)
            val tvCancel: TextView = llDialog.findViewById(R.id.skip)

            rvHotCategories.adapter = adapter
            rvHotCategories.layoutManager =
                LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)

            // Item taps, Done and Skip each get their own listener, and all of them receive this
            // fragment.
            adapter.setOnItemClickListener(CategoryClickListener(this, list, adapter, tvDone))

            tvDone.setOnClickListener(SubmitClickListener(this, list))

            tvCancel.setOnClickListener(CancelClickListener(this))
        }
    }

    override fun hideDialog() {
        llDialog.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        pagerTab.apply {
            setCurrentTabTextColorResource(R.color.color_e64545)
        }

        // presenter is null until this line, so the presenter?. calls before this point do
        // nothing.
        presenter = VideoTabsPresenter(this)
        presenter?.loadCategories()
        presenter?.loadVideos()
        // Saved after the loads start, as the baseline for the first onResume comparison.
        loginStatus = UserSession.currentUser != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the chooser (request 200) switches to the first page and
        // reloads videos; other results are ignored.
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showFollowingFragment()
                    presenter?.reloadVideos()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onResume() {
        super.onResume()

        // Example: created while logged out (loginStatus false), then a user logs in elsewhere. On
        // return currentUser is non-null, so true != false and this branch runs. Updating
        // loginStatus at the end sends the next resume to the else branch.
        if ((UserSession.currentUser != null) != loginStatus) {
            if (isFirst) {
                presenter?.loadVideos()
            } else {
                llDialog.visibility = View.GONE
            }
            presenter?.reloadVideos()
            presenter?.onLoginChanged()
            loginStatus = UserSession.currentUser != null
        } else {
            presenter?.onLoginUnchanged()
        }
        AnalyticsTracker.instance.recordPageView("P0026")
        // Closes the shared loading dialog if it is still showing when the screen resumes.
        if (LoadingDialog.getInstance().isShowing) {
            LoadingDialog.getInstance().dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // The cast assumes titleLayout sits in a FrameLayout. The top margin equals the status
            // bar height so the title is drawn below it.
            val params = titleLayout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = StatusBarUtils.getStatusBarHeight(it)
        }
    }

    override fun showFollowingFragment() {
        llDialog.visibility = View.GONE
        // showFollowingFragment selects page 0 and showDiscoverFragment selects page 1. Both
        // switches are animated and both hide the overlay first.
        pager.setCurrentItem(0, true)
    }

    override fun showDiscoverFragment() {
        llDialog.visibility = View.GONE
        pager.setCurrentItem(1, true)
    }

    override fun getTheContext(): Context? {
        return this.mContext
    }

    fun isDialogShowing() : Boolean {
        return llDialog.visibility == View.VISIBLE
    }

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_videos, container, false)
    }

    /**
     * The child tag is the fully qualified class name.
     */
    override fun getChildTag(): String = VideosFragment::class.java.name

    companion object {
        const val TYPE_GUEST = "0"
        const val TYPE_LOGGED_IN = "1"
        const val TYPE_UNKNOWN = "0"
    }
}
