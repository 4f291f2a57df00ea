package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

/**
 * Looks up the valid-date view; it throws if the fragment has no view.
 */
internal class ValidDateLookup(
  private val owner: BaseRfqPostFragment
) : Function0<TextView> {
  public override fun invoke(): TextView = owner.view?.findViewById<View>(R.id.widget_rfq_post_valid_date) as TextView
}
