/*
 * Handles the no-Wi-Fi dialog's continue button. It stores consent, closes the dialog, reports
 * event 103 and starts the video.
 */
package com.britevik.videoplayer

import com.britevik.common.SharedPrefs
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

internal class WifiAllowListener(private val player: JZVideoPlayerStandard, private val dialog: TwoBtnDialog) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        //选择继续播放
        SharedPrefs.getInstance().putBoolean("isAllowNoWifiVideoPlay", true)
        // The in-memory flag applies to this session, while the stored preference persists.
        JZVideoPlayer.allowNoWifiPlay = true
        dialog.dismiss()
        player.onEvent(103)
        player.startVideo()
    }
}
