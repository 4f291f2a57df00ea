/*
 * Handles the no-Wi-Fi dialog's cancel button. It closes the dialog, then calls the player's
 * cancelNoWifiPlay.
 */
package com.britevik.videoplayer

import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

internal class WifiCancelListener(private val player: JZVideoPlayerStandard, private val dialog: TwoBtnDialog) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        dialog.dismiss()
        player.cancelNoWifiPlay()
    }
}
