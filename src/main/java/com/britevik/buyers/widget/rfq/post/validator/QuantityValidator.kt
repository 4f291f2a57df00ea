/*
 * Checks a quantity entry and shows the first failing message in the target view, returning false;
 * it returns true when no rule fails.
 */
package com.britevik.buyers.widget.rfq.post.validator

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.callback.InputValidator

/**
 * 检测产品数量输入框
 */
class QuantityValidator : InputValidator{
    override fun validateText(targetTextView: TextView?, text: String?): Boolean {
        when{
            TextUtils.isEmpty(text) -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_quantity_empty)
                return false
            }
            (text!!.toFloatOrNull() ?: 0f) <= 0 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_quantity_short)
                return false
            }
            // Length is checked after the value, so "12345678901" (11 characters) fails here.
            text.length > 10 -> {
                targetTextView?.visibility = View.VISIBLE
                targetTextView?.setText(R.string.widget_rfq_post_quantity_long)
                return false
            }
        }
        return true
    }
}
