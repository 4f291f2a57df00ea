/*
 * Checks a request name and reports the first failing rule in the target view, making it visible.
 * A name passes only when it is non-empty, ASCII, 3 to 160 characters long and not itself a valid
 * email address.
 */
package com.britevik.buyers.widget.rfq.post.validator

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.callback.InputValidator
import com.britevik.widget.common.util.CommonUtils

/**
 * 校验Sourcing Request Name是否符合要求
 */
class NameValidator : InputValidator {
    override fun validateText(targetTextView: TextView?, text: String?): Boolean {
        when {
            TextUtils.isEmpty(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_name_empty)
                return false
            }
            !CommonUtils.isAscii(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_field_lan_error)
                return false
            }
            // The !! cannot fail, since isEmpty caught null. Example: "ab" fails as too short and
            // 161 characters fail as too long, while 3 and 160 characters pass.
            text!!.length < 3 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_name_short)
                return false
            }
            text.length > 160 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_name_long)
                return false
            }
            // The email rule runs last, so an over-long email address gets the length message
            // rather than this one.
            CommonUtils.isValidEmail(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_name_email)
                return false
            }
            else -> return true
        }
    }
}
