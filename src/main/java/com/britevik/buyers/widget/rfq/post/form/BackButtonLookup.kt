/*
 * Finds the title back button in the PostFragment's current view on each call, and throws when
 * that fragment has no view.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.ImageView

import com.britevik.buyers.widget.rfq.R

internal class BackButtonLookup(
  private val owner: PostFragment
) : Function0<ImageView> {
  public override fun invoke(): ImageView = owner.view?.findViewById<View>(R.id.common_title_back_button) as ImageView
}
