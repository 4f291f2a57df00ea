/*
 * Finds the content view inside the adapter's topScorll view by id and casts it to LinearLayout on
 * each call.
 */
package com.britevik.components.view.comparetableview

import android.view.View
import android.widget.LinearLayout
import com.britevik.components.R

internal class ContentLayoutFinder(private val adapter: ScrollTableAdapter) : Function0<LinearLayout> {
  override fun invoke(): LinearLayout = adapter.topScorll.findViewById<View>(R.id.content) as LinearLayout
}
