/*
 * Checks a description for four rules in order: empty, non-ASCII, too short and too long. The
 * first rule that matches shows its message in the target view, which is made visible, and the
 * check returns false.
 */
package com.britevik.buyers.widget.rfq.post.validator

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.callback.InputValidator
import com.britevik.widget.common.util.CommonUtils

/**
 * 检测描述输入合法性
 */
class DescriptionValidator : InputValidator {

    /**
     * On success the target view is left as it was, so an earlier message stays visible until
     * something else hides it.
     */
    override fun validateText(targetTextView: TextView?, text: String?): Boolean {
        when {
            TextUtils.isEmpty(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_description_empty)
                return false
            }
            !CommonUtils.isAscii(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_field_lan_error)
                return false
            }
            // text cannot be null here, because isEmpty already rejected null. Lengths from 10 to
            // 3999 pass, so 9 characters fail as too short and 4000 fail as too long.
            text!!.length < 10 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_description_short)
                return false
            }
            text.length >= 4000 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_description_long)
                return false
            }
            else -> return true
        }
    }
}
