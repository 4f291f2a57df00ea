/*
 * Forwards a view click to the fragment's inquiryClick, usable wherever a (View) -> Unit callback
 * is expected.
 */
package com.britevik.buyers.activity.home.message

import android.view.View

/**
 * Inquiry点击事件处理
 *
 */
class InquiryClickHandler(private val fragment: HomeMessageFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        onInquiryClick(p1)
    }

    fun onInquiryClick(view: View) {
        fragment.inquiryClick(view)
    }
}
