/*
 * Declares one check on a TextView with tips text, answering with a Boolean.
 */
package com.britevik.buyers.widget.rfq.callback

import android.widget.TextView

interface InputValidator {

    fun validateText(view: TextView?, tips: String?) : Boolean
}
