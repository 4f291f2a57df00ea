/*
 * Handles the saved-answers request started by QuestionnairePresenter.loadData. Every outcome
 * hides the loading indicator and shows the questionnaire with the presenter's current lists,
 * provided the context is still a QuestionnaireActivity. Success first stores the response and
 * refreshes the saved reasons. Failure and error show the earlier selectedResponse, which is null
 * on a first load.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class SelectedResponseCallback internal constructor(private val presenter: QuestionnairePresenter) : HttpCallback() {
    override fun onFailure(message: String?) {
        // A transport failure is turned into an error with the UNKNOWN code, so both paths share
        // the same screen handling.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onError(errorCode: String, message: String?) {
        super.onError(errorCode, message)
        if (presenter.hasContext()) {
            (presenter.getContext() as? QuestionnaireActivity)?.hideLoading()
            (presenter.getContext() as? QuestionnaireActivity)?.showQuestionnaire(
                presenter.selectedResponse,
                presenter.sourceReasonList,
                presenter.personalUseList,
                presenter.sourceReasonBList,
                presenter.sourceTypeList
            )
        }

    }

    override fun onSuccess(data: Any?) {
        // A response of another type becomes null. refreshSelectedReasons then finds no codes and
        // leaves the stored selection unchanged, while still passing a null type and email to the
        // store.
        presenter.selectedResponse = data as? QuestionnaireSelectedResponse
        presenter.refreshSelectedReasons()
        if (presenter.hasContext()) {
            (presenter.getContext() as? QuestionnaireActivity)?.hideLoading()
            (presenter.getContext() as? QuestionnaireActivity)?.showQuestionnaire(
                presenter.selectedResponse,
                presenter.sourceReasonList,
                presenter.personalUseList,
                presenter.sourceReasonBList,
                presenter.sourceTypeList
            )
        }
    }

}
