/*
 * Finds the personal-use list in the fragment's current view on each call, so it works only after
 * onCreateView has returned a view.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.support.v7.widget.RecyclerView
import com.britevik.buyers.activity.R

internal class PersonalUseRvLazy(private val fragment: QuestionnaireSourceReasonFragment) : () -> RecyclerView {
    override fun invoke(): RecyclerView =
        fragment.view?.findViewById(R.id.rv_personal_use) as RecyclerView
}
