/*
 * Inflates a new footer view on each call. The swipe layout's parent supplies only the layout
 * params, because attachToRoot is false.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britevik.buyers.activity.R

internal class FooterViewProvider(private val presenter: InterestedVideosPresenter) : () -> View {
  override fun invoke(): View {
    return LayoutInflater.from(presenter.view.theFragment.context).inflate(R.layout.item_choose_more_cat_footer, presenter.view.swipeRefreshLayout.parent as ViewGroup, false)
  }
}
