/*
 * Returns the audit type ImageView from the contact info activity by view id on each call.
 */
package com.britevik.buyers.activity.tm.activity

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class AuditTypeIconProvider(private val activity: ContactInfoActivity) : () -> ImageView {
    override fun invoke() = activity.findViewById<ImageView>(R.id.iv_audit_type)
}
