/*
 * Finds the top header scroll view in the activity by id, allowing a null result.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.R

internal class TopHeaderFinder(private val activity: CompareTableActivity) : Function0<ScrollTableHorizontalScrollView?> {
  override fun invoke(): ScrollTableHorizontalScrollView? = activity.findViewById(R.id.top_header)
}
