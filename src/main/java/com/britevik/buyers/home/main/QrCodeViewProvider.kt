/*
 * Supplies the QR code ImageView as a function value, looked up by id in the fragment's view on
 * each invocation.
 */
package com.britevik.buyers.home.main

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.home.R

/**
 * [MainFragment] 的QrCode图标
 */
internal class QrCodeViewProvider(private val fragment: MainFragment) : () -> ImageView {

    override fun invoke(): ImageView {
        return fragment.view?.findViewById<View>(R.id.home_qrcode) as ImageView
    }
}
