/*
 * Looks up the activity's page status view on every call and returns it as the questionnaire
 * page's empty-state view.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewProvider(private val activity: QuestionnaireActivity) : () -> BuyerPageEmptyView {
    override fun invoke(): BuyerPageEmptyView {
        return activity.findViewById(R.id.broadcast_page_status)
    }
}
