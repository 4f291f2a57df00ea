package com.britevik.buyers.activity.message

import android.text.InputType
import android.text.method.NumberKeyListener

/**
 * Lets an input take only the given characters (IntentKeys.INPUT_ACCEPTED_CHARS: printable ASCII
 * and line breaks), as text of several lines.
 */
class InputKeyListener private constructor(private val accepted: CharArray) : NumberKeyListener() {

    override fun getAcceptedChars() = accepted

    override fun getInputType() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

    companion object {
        @JvmStatic
        fun create(acceptedChars: String) = InputKeyListener(acceptedChars.toCharArray())
    }
}
