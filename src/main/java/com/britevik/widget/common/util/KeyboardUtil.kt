/*
 * Shows and hides the soft keyboard through the system InputMethodManager. It works either on a
 * given view or on whichever view has focus in an activity. The view overloads return without
 * effect when the context is null or yields no manager. The activity overloads check for null,
 * then catch any exception and print its stack trace.
 */
package com.britevik.widget.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager


object KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(context: Context?, v: View) {

        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The hide call is skipped when the manager reports no active input.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        }

    }


    /**
     * 显示软键盘
     */
    fun showKeyboard(context: Context?, view: View) {
        // The keyboard is requested only when the view actually took focus; otherwise nothing
        // happens.
        if (view.requestFocus()) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideKeyboard(activity: Activity?) {
        try {
            if (activity != null && activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    //获取当前界面焦点
                    val focusView: View? = activity.currentFocus
                    // The window token comes from the view that currently has focus, and
                    // HIDE_NOT_ALWAYS is passed as the flag.
                    imm.hideSoftInputFromWindow(focusView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showKeyboard(activity: Activity?) {
        try {
            if (activity != null && activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.currentFocus, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
