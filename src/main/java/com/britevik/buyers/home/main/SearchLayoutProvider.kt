package com.britevik.buyers.home.main

import android.support.constraint.ConstraintLayout
import android.view.View
import com.britevik.buyers.home.R

internal class SearchLayoutProvider(private val fragment: MainFragment) : () -> ConstraintLayout {

    /**
     * Needs the fragment's view; with a null view the cast throws an exception.
     */
    override fun invoke(): ConstraintLayout {
        return fragment.view?.findViewById<View>(R.id.home_search_layout) as ConstraintLayout
    }
}
