/*
 * Returns the multiple-choice RecyclerView on each call by looking it up in the fragment's current
 * view. The cast throws when the view or the list is absent.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

internal class MultipleChoiceListProvider constructor(
        private val fragment: MultipleChoiceFragment) : ()-> RecyclerView{

    override operator fun invoke() =
            fragment.view?.findViewById<View>(R.id.rv_multiple_choice) as RecyclerView

}
