/*
 * Wraps the lookup of the send-inquiry button in ContactInfoActivity as a zero-argument function.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.LinearLayout
import com.britevik.buyers.activity.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BtnSendInquiryFinder(val activity: ContactInfoActivity) : Lambda<LinearLayout>(0),
    Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        // Searches the view tree on every call, so invoke only after the activity's layout is set.
        return activity.findViewById<LinearLayout>(R.id.btn_send_inquiry)
    }
}
