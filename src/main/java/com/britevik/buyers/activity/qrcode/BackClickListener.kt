/*
 * Ends QRCodeResultActivity with RESULT_OK, which the caller that started it for a result
 * receives.
 */
package com.britevik.buyers.activity.qrcode

import android.app.Activity
import android.view.View

internal class BackClickListener(private val activity: QRCodeResultActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
