/*
 * Contract between the send-result screen and its presenter: the view offers four state renderers,
 * a price layout and its Activity, while the presenter takes data through updateData and answers
 * email, temp-user and direct-send queries.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.app.Activity
import com.britevik.widget.common.module.user.TempUserInfo

interface SendResultMvpContract {

    interface Presenter {
        fun getEmail(): String
        fun getTempUserInfo(): TempUserInfo?
        fun isDirectSend(): Boolean
        fun updateData(state: String?, type: String?, email: String?, tempUserInfo: TempUserInfo?, mailSendTarget: String, sendFromProduct: Boolean,
                       inquiryId: String, extra: String?, source: String?, isTempUser:Boolean)
    }

    interface ResultView {
        fun showDefaultState()
        fun showFirstState()
        fun showSecondState()
        fun showThirdState()
        fun showPriceLayout()
        fun getActivity(): Activity
    }

}
