/*
 * Function object that finds the title-bar back button of QRCodeResultActivity, used there as a
 * lazy initializer.
 */
package com.britevik.buyers.activity.qrcode

import android.widget.ImageView
import com.britevik.buyers.activity.R

internal class BackButtonLoader(private val activity: QRCodeResultActivity) : () -> ImageView {

    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
