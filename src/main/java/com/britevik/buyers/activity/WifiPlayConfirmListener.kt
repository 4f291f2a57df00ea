/*
 * Confirm handler for the off-Wi-Fi dialog: it records consent under "isAllowNoWifiVideoPlay",
 * which VideoPlayActivity.start reads, then opens the player with the URL.
 */
package com.britevik.buyers.activity

import android.content.Context
import android.content.Intent
import com.britevik.common.SharedPrefs
import com.britevik.widget.dialog.BaseDialog

class WifiPlayConfirmListener(val context: Context, val url:String):BaseDialog.OnButtonClickListener {

    override fun onClick() {
        SharedPrefs.getInstance().putBoolean("isAllowNoWifiVideoPlay", true)
        context.startActivity(Intent(context, VideoPlayActivity::class.java).apply {
            putExtra("targetUri", url)
        })
    }
}
