/*
 * Supplies the shared title bar's name view by looking it up in the activity's views on each call.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleNameProvider(private val activity: QuestionnaireActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }

}
