package com.britevik.buyers.activity.tm.activity

import android.widget.LinearLayout
import com.britevik.buyers.activity.R

/**
 * Looks up the contacted supplier layout on every call.
 */
internal class ContactedSupplierLayoutProvider(private val activity: ContactInfoActivity) : () -> LinearLayout {
    override fun invoke() = activity.findViewById<LinearLayout>(R.id.ll_contacted_supplier)
}
