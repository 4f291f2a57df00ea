package com.britevik.buyers.widget.rfq.post.form

import android.support.constraint.ConstraintLayout
import android.view.View

import com.britevik.buyers.widget.rfq.R

/**
 * Looks up the unit layout; it throws if the fragment has no view.
 */
internal class UnitLayoutLookup(
  private val owner: BaseRfqPostFragment
) : Function0<ConstraintLayout> {
  public override fun invoke(): ConstraintLayout = owner.view?.findViewById<View>(R.id.widget_rfq_post_unit_layout) as ConstraintLayout
}
