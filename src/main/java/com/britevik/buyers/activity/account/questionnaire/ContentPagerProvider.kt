/*
 * Looks up the questionnaire content pager in the activity on every call, and returns a nullable
 * type so callers must handle a missing view.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.R
import com.britevik.components.view.NoScrollViewPager

internal class ContentPagerProvider(private val activity : QuestionnaireActivity) : () -> NoScrollViewPager? {

    override fun invoke(): NoScrollViewPager? {
        return  activity.findViewById(R.id.vp_questionnaire_content)
    }
}
