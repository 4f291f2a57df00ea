/*
 * Turns the contact-detail HTTP result into a view state: a load error, the empty page, or the
 * stored contact shown.
 */
package com.britevik.buyers.activity.tm.activity

import com.britevik.buyers.activity.module.contact.ContactInfoResponse
import com.britevik.httpclient.HttpCallback

/**
 * 联系人信息 HTTP 回调。
 * 处理联系人详情请求的成功与失败回调。
 */
class ContactInfoCallback(private val presenter: ContactInfoPresenter) : HttpCallback() {

    override fun onError(msg: String?) {
        // Skips UI work once the activity is gone or finishing, because the response can arrive
        // after the page is left.
        val activity = presenter.getLiveActivity()
        if (activity == null) return

        presenter.getBaseViewOf().showLoadError()
    }

    override fun onFailure(code: String?, msg: String?) {
        val activity = presenter.getLiveActivity()
        if (activity == null) return

        presenter.getBaseViewOf().showEmptyPage()
    }

    override fun onSuccess(data: Any?) {
        val activity = presenter.getLiveActivity()
        if (activity == null) return

        // The contact is stored before it is shown, so later clicks that read the presenter see
        // the same object.
        presenter.setContactInfo((data as ContactInfoResponse).content)
        presenter.getBaseViewOf().hideLoading()
        presenter.getBaseViewOf().showContactInfo(presenter.getContactInfo())
    }
}
