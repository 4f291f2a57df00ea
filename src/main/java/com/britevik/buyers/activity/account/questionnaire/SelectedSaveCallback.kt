/*
 * Completes a plain contact submission. On success it saves the email for type "2" through the
 * presenter, records the questionnaire type and refreshes CompareConfig. Failures and errors do
 * nothing, so nothing is stored locally.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.components.launcher.CompareConfig
import com.britevik.components.launcher.QuestionnaireStore
import com.britevik.httpclient.HttpCallback

class SelectedSaveCallback constructor(private val presenter: MailAddressPresenter,
                                       private val type: String?,
                                       private val email: String?) : HttpCallback() {

    override fun onSuccess(o: Any?) {
        MailAddressPresenter.saveMailAddress(presenter,type, email)
        QuestionnaireStore.setQuestionnaireType(type)
        CompareConfig.getInstance().refresh()
    }

    override fun onFailure(code: String?) {

    }

    override fun onError(code: String?, msg: String?) {

    }
}
