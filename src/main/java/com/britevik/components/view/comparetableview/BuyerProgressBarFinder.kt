/*
 * Resolves the buyer progress bar from the compare table activity's layout by id each time it is
 * invoked.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.R
import com.britevik.widget.common.view.BuyerProgressBar

internal class BuyerProgressBarFinder(private val activity: CompareTableActivity) : Function0<BuyerProgressBar> {
  override fun invoke(): BuyerProgressBar = activity.findViewById(R.id.progressbar_layout)

}
