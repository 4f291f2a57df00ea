/*
 * Supplies the activity's arrow_view LeftTriangleIndicateView as a function result, calling
 * findViewById again on each invocation.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.view.LeftTriangleIndicateView

internal class ArrowViewFinder(private val activity: ChooseCategoriesActivity): () -> LeftTriangleIndicateView {

    override fun invoke(): LeftTriangleIndicateView = activity.findViewById(R.id.arrow_view)
}
