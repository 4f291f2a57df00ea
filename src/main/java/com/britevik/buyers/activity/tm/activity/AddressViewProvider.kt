/*
 * Looks up the address TextView in the contact info activity each time it is invoked.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class AddressViewProvider(private val activity: ContactInfoActivity) : () -> TextView {
    override fun invoke() = activity.findViewById<TextView>(R.id.tv_address)
}
