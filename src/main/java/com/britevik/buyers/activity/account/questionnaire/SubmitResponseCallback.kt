/*
 * Completes a questionnaire submission. Error codes and HTTP errors get only the
 * PresenterApiCallback base handling. On success it saves the email for type "2", refreshes
 * CompareConfig, and then requests the base config, whose reply ConfigResponseCallback puts into
 * UserSession. Unlike SelectedSaveCallback, it never records the questionnaire type.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.context.ContextHolder
import com.britevik.components.launcher.CompareConfig
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.callback.PresenterApiCallback
import com.britevik.httpclient.modle.BaseResponse

/**
 * MailAddressPresenter passes itself both as presenter and as contextHolder.
 */
class SubmitResponseCallback constructor(private val presenter: MailAddressPresenter,
                                         private val type: String?,
                                         private val email: String?,
                                         contextHolder: ContextHolder): PresenterApiCallback<BaseResponse>(contextHolder) {
    override public fun onErrorCode(errorCode: String, errMsg: String?) {
        super.onErrorCode(errorCode,errMsg)

    }

    override public fun onHttpError(httpException: HttpException, errorMessage: String?) {
        super.onHttpError(httpException,errorMessage)

    }

    override fun onSuccess(obj: BaseResponse) {
        // The base handling runs before any local saving.
        super.onSuccess(obj)
        MailAddressPresenter.saveMailAddress(presenter,type, email)
        CompareConfig.getInstance().refresh()
        // Requested only after a successful submit. A failed reply is dropped, leaving the session
        // config unchanged.
        MemberApi.getBaseConfig(ConfigResponseCallback())

    }

    override fun handleSuccess(obj: BaseResponse) {

    }
}
