/*
 * Forwards a view click to the fragment's closeTurnOnTips; as a (View) -> Unit it can be wrapped
 * by FunctionClickListener.
 */
package com.britevik.buyers.activity.home.message

import android.view.View

/**
 * 开通通知隐藏按钮点击事件处理
 *
 */
class CloseTurnOnTipsHandler(private val fragment: HomeMessageFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        onCloseTurnOnTipsClick(p1)
    }

    fun onCloseTurnOnTipsClick(view: View) {
        fragment.closeTurnOnTips(view)
    }
}
