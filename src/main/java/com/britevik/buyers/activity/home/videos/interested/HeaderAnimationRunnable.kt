/*
 * Reads the target view from the shared Ref only when run, so the caller can set the target after
 * posting.
 */
package com.britevik.buyers.activity.home.videos.interested

import android.view.View
import android.view.animation.AnimationUtils
import com.britevik.buyers.activity.R
import kotlin.jvm.internal.Ref

internal class HeaderAnimationRunnable(private val owner: VideoListHandler, private val targetView: Ref.ObjectRef<View>) : Runnable {
  override fun run() {
    // Clearing first stops any running animation, so each run restarts from the beginning.
    targetView.element.clearAnimation()
    targetView.element.animation = AnimationUtils.loadAnimation(owner.presenter.view.theFragment.context, R.anim.anim_select_category_header)
    targetView.element.animation.start()
  }
}
