/*
 * Finds the activity's ConstraintLayout with id R.id.root afresh on every invocation.
 */
package com.britevik.buyers.search.picsearch.result

import android.support.constraint.ConstraintLayout
import com.britevik.buyers.search.R

private class RootLayoutFinder(
        private val activity: PicSearchResultActivity)
    : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return activity.findViewById(R.id.root)
    }
}
