/*
 * Looks up the activity's progress bar layout on every call and returns it as the questionnaire
 * page's progress bar.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerProgressBar

internal class ProgressBarProvider(private val activity: QuestionnaireActivity) : () -> BuyerProgressBar {
    override fun invoke(): BuyerProgressBar {
        return activity.findViewById(R.id.progressbar_layout)
    }
}
