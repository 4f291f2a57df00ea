/*
 * Lazy initializer returning QRCodeResultActivity's title TextView, which onCreate fills with the
 * scan result title.
 */
package com.britevik.buyers.activity.qrcode

import android.widget.TextView
import com.britevik.buyers.activity.R

internal class TitleViewLoader(private val activity: QRCodeResultActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.common_title_name)
    }
}
