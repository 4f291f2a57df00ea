/*
 * Looks up the source-type list in the fragment's current view on each call, so the cast fails
 * when there is no view.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class SourceTypeRvLazy(private val fragment: SourceTypeFragment) : () -> RecyclerView {
    override fun invoke(): RecyclerView =
        fragment.view?.findViewById(R.id.rv_source_type) as RecyclerView
}
