/*
 * Looks up the questionnaire activity's title back button each time it is invoked; the result may
 * be null.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class BackButtonProvider(private val activity: QuestionnaireActivity) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
