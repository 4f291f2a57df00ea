/*
 * Keeps the parameters of a mail-send result and turns them into one view state. updateData stores
 * all ten arguments and at once calls updateView, so before it runs the getters return null, false
 * or an empty email. updateView shows exactly one of four states chosen from state and type, adds
 * the price layout when its three conditions hold, and opens SendMailToAnotherDialog for sends by
 * product id that came from a product, with GrowingIO told about the dialog after it is shown.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.app.Dialog
import android.app.TimePickerDialog
import android.widget.PopupMenu
import android.widget.Toast
import com.growingio.android.sdk.agent.VdsAgent
import com.britevik.buyers.activity.mail.send.SendMailToAnotherDialog
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.TempUserInfo
import com.britevik.widget.common.util.LanguageUtil

class SendResultPresenter(val view: SendResultMvpContract.ResultView): SendResultMvpContract.Presenter {

    /**
     * A state of "1" makes isDirectSend true and, in updateView, wins over every type value.
     */
    private var state: String? = null

    /**
     * A type of "1" gives the second state and "-1" the third; any other value, null included,
     * falls to the default.
     */
    private var type:String? = null

    private var email: String? = null

    private var tempUserInfo: TempUserInfo? = null

    private var mailSendTarget: String? = null

    private var sendFromProduct:Boolean = false

    private var inquiryId:String? = null

    private var extra:String? = null

    private var source:String? = null

    private var isTempUser:Boolean = false


    /**
     * Exposes isTempUser as passed to updateData; true blocks the price layout.
     */
    val isTempUserInfo: Boolean
        get() = isTempUser

    private fun isInvalidState(): Boolean {
        return "-1" == type
    }

    private fun shouldShowPriceLayout(): Boolean {
        // All three must hold, so a temp user or a missing current user never gets the price
        // layout, whatever the language.
        return (!isTempUserInfo && UserSession.getCurrentUser() != null && LanguageUtil.isGbr())
    }

    private fun isPendingState(): Boolean {
        return "1" == type
    }

    private fun updateView(){
        // Checks run in order, so state "1" with type "-1" shows the first state, not the third.
        when {
            "1" == state -> view.showFirstState()
            isPendingState() -> view.showSecondState()
            isInvalidState() -> view.showThirdState()
            else -> view.showDefaultState()
        }
        if (shouldShowPriceLayout()) {
            view.showPriceLayout()
        }
        // The dialog needs both a product-id send target and sendFromProduct true; either one
        // alone shows nothing.
        if(MailSendTarget.getValue(MailSendTarget.SendByProductId) == mailSendTarget) {
            if(sendFromProduct) {
                showSendMailToAnotherDialog(inquiryId)
            }
        }
    }

    override fun getTempUserInfo(): TempUserInfo? {
        return tempUserInfo
    }

    override fun isDirectSend(): Boolean {
        return "1" == state
    }

    override fun getEmail(): String {
        // A null email, whether never set or passed to updateData, comes back as an empty string.
        return email ?: ""
    }

    fun getSource(): String? {
        return source
    }

    fun getExtra(): String? {
        return extra
    }

    override fun updateData(state: String?, type: String?, email: String?,
                            tempUserInfo: TempUserInfo?,
                            mailSendTarget: String, sendFromProduct: Boolean, inquiryId: String, extra: String?, source: String?, isTempUser:Boolean) {
        this.state = state
        this.type = type
        this.email = email
        this.tempUserInfo = tempUserInfo
        this.mailSendTarget = mailSendTarget
        this.sendFromProduct = sendFromProduct
        this.inquiryId = inquiryId
        this.extra = extra
        this.source = source
        this.isTempUser = isTempUser
        // The view refreshes on every call, so a second call can show the dialog again.
        updateView()
    }

    private fun showSendMailToAnotherDialog(inquiryId: String?) {
        val sendMailSuccessDialog: Dialog = SendMailToAnotherDialog(
            view.getActivity(),
            inquiryId,
            false
        )
        // The dialog is shown first; each check then asks GrowingIO whether that show call matches
        // the given base class, and tracked skips the later checks once one matches.
        sendMailSuccessDialog.show()
        // GrowingIO tracking of the shown dialog, matched on the runtime class
        var tracked = false
        if (VdsAgent.isRightClass("com/britevik/buyers/activity/mail/send/SendMailToAnotherDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog(sendMailSuccessDialog)
            tracked = true
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/send/SendMailToAnotherDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast(sendMailSuccessDialog as Any as Toast)
            tracked = true
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/send/SendMailToAnotherDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog(sendMailSuccessDialog as TimePickerDialog)
            tracked = true
        }
        if (!tracked && VdsAgent.isRightClass("com/britevik/buyers/activity/mail/send/SendMailToAnotherDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu(sendMailSuccessDialog as Any as PopupMenu)
        }
    }

}
