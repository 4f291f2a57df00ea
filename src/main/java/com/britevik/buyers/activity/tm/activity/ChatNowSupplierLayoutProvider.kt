/*
 * Finds the supplier Chat Now view, typed as a LinearLayout, in the contact info activity on each
 * call.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

internal class ChatNowSupplierLayoutProvider(private val activity: ContactInfoActivity) : () -> LinearLayout {
    override fun invoke() = activity.findViewById<LinearLayout>(R.id.btn_chatnow_supplier)
}
