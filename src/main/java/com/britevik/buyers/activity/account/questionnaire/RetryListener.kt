/*
 * Retries the questionnaire load from a dialog button by showing the loading indicator and then
 * calling the activity's loadData.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.widget.dialog.BaseDialog

internal class RetryListener(private val activity: QuestionnaireActivity) : BaseDialog.OnButtonClickListener{
    override fun onClick() {
        activity.showLoading()
        activity.loadData()
    }

}
