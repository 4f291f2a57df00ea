/*
 * Looks up the title register button in the PostFragment's current view on each call, and throws
 * when there is no view.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R

internal class RegisterButtonLookup(
  private val owner: PostFragment
) : Function0<TextView> {
  public override fun invoke(): TextView = owner.view?.findViewById<View>(R.id.title_register_button) as TextView
}
