/*
 * Fragment that hosts the interested-videos list and creates an InterestedVideosPresenter each
 * time its view is created. Refreshes reach the presenter's onRefreshRequested from startRefresh
 * and from a PresenterStartRunnable posted 500 ms after view creation; startRefresh is called by
 * the empty-state button and by a confirmed chooser result. If showNoCategory is called while
 * there is no view, it only sets pendingRefresh, and onViewCreated replays it.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView.Status
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@Instrumented
class InterestedVideosFragment : Fragment(), InterestedContract.View {

  /**
   * The view lookups run on every access, so they always use the current view. None may be read
   * before the view is created.
   */
  override val theFragment: Fragment by lazy(FragmentSelfProvider(this))
  override val interestedVideoList get() = VideoListFinder(this).invoke()
  override val statusView get() = StatusViewFinder(this).invoke()
  override val floatingTop get() = FloatingTopFinder(this).invoke()
  override val swipeRefreshLayout get() = SwipeRefreshFinder(this).invoke()
  private val refreshLayout get() = RefreshLayoutFinder(this).invoke()
  /**
   * Null until onViewCreated, so onFragmentVisible and startRefresh skip the presenter call before
   * then.
   */
  internal var presenter: InterestedContract.Presenter? = null
  /**
   * Set by showNoCategory when there is no view. A RESULT_OK from the chooser clears it, and
   * nothing else shown does. Until that happens, each view creation shows the no-category state
   * again.
   */
  override var pendingRefresh: Boolean = false

  private fun setupSwipeColors() {
    swipeRefreshLayout.setColorSchemeResources(
        android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light)
  }

  /**
   * Does nothing until a presenter exists.
   */
  fun onFragmentVisible() {
    presenter?.onResumeLoad()
  }

  /**
   * Swaps the status view for the refresh layout, asks the presenter to reload, then shows the
   * spinner. A view is required, because the finders use view!!.
   */
  fun startRefresh() {
    statusView.visibility = View.GONE
    refreshLayout.visibility = View.VISIBLE
    presenter?.onRefreshRequested()
    refreshLayout.isRefreshing = true
  }

  /**
   * Can be called without a view; in that case it only records pendingRefresh.
   */
  fun showNoCategory() {
    if (view != null) {
      statusView.visibility = View.VISIBLE
      // swipeRefreshLayout and refreshLayout both resolve R.id.srl_refresh, so this hides the same
      // layout that startRefresh shows.
      swipeRefreshLayout.visibility = View.GONE
      statusView.mode = Status.VideosNoCategory
    } else {
      pendingRefresh = true
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 200 is the request code used when opening the category chooser
    if (requestCode == 200) {
      // A cancelled chooser leaves the current state and pendingRefresh unchanged.
      if (resultCode == Activity.RESULT_OK) {
        pendingRefresh = false
        startRefresh()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // If the fragment still holds a view, that view is returned instead of inflating the layout
    // again.
    return view ?: inflater.inflate(R.layout.fragment_interested, container, false)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    VdsAgent.onFragmentResume(this)
    super.onResume()
    SensorsDataAutoTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Creating the presenter here means that presenter calls made before the first view creation
    // are skipped.
    presenter = InterestedVideosPresenter(this)
    setupSwipeColors()
    presenter?.onViewAttached()
    // The first load runs 500 ms later through PresenterStartRunnable. This is queued whether or
    // not pendingRefresh is set.
    swipeRefreshLayout.postDelayed(PresenterStartRunnable(this), 500L)

    // Replays a no-category request made before the view existed; the posted refresh above still
    // fires afterwards.
    if (pendingRefresh) {
      showNoCategory()
    }

    // Re-attached on every view creation, because each view has its own status view.
    statusView.setButtonOnClickListener(EmptyButtonClickListener(this))
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    VdsAgent.onFragmentHiddenChanged(this, hidden)
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  override fun onPause() {
    super.onPause()
    VdsAgent.onFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }
}
