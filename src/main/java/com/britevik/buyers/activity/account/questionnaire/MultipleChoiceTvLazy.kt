/*
 * Looks up tv_multiple_choice in the QuestionnaireSourceReasonFragment's current view on each
 * invoke; if there is no view, the TextView cast throws.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R

class MultipleChoiceTvLazy(private val fragment: QuestionnaireSourceReasonFragment) : Function0<TextView> {
    override fun invoke(): TextView {
        return fragment.view?.findViewById<View>(R.id.tv_multiple_choice) as TextView
    }
}
