/*
 * Looks up rv_multiple_choice in the QuestionnaireSourceReasonFragment's current view on each
 * invoke; if there is no view, the cast to RecyclerView throws.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.activity.R

class MultipleChoiceRvLazy(private val fragment: QuestionnaireSourceReasonFragment) : Function0<RecyclerView> {
    override fun invoke(): RecyclerView {
        return fragment.view?.findViewById<View>(R.id.rv_multiple_choice) as RecyclerView
    }
}
