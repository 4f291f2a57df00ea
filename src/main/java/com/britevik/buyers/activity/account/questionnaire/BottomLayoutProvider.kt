/*
 * Supplies the layout wrapping the bottom button by looking it up in the activity's views on every
 * invocation.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

internal class BottomLayoutProvider(private val activity: QuestionnaireActivity) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_questionnaire_bottom_btn)
    }


}
