/*
 * Supplies the questionnaire screen's bottom button by looking it up in the activity's views each
 * time it is invoked.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class BottomButtonProvider(private val activity: QuestionnaireActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_questionnaire_bottom_btn)
    }

}
