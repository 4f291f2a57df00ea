/*
 * Lazy initializer that finds the result content TextView; it is meaningful only after the
 * activity has set its layout.
 */
package com.britevik.buyers.activity.qrcode

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class ContentViewLoader(private val activity: QRCodeResultActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.qrcode_result_content)
    }
}
