/*
 * Reruns input handling on the mail fragment's mailAddressMact field after every edit. Only the
 * after-change callback does work; the other two TextWatcher callbacks are left empty.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.text.Editable
import android.text.TextWatcher
import com.britevik.buyers.activity.customerservice.InputUtils

class MailAddressTextWatcher internal constructor(private val presenter: QuestionnaireMailFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // The field is read from the fragment at each edit, so it must be set before any text
        // change arrives.
        InputUtils.handleInput(presenter.mailAddressMact)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
