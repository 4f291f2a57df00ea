/*
 * A no-argument action for HomeActivity that starts an update check with false and an
 * UpdateDownloadCallback built from itself, then shows the language switch prompt.
 */
package com.britevik.buyers.activity.home

import com.britevik.buyers.activity.message.UpdateHelper

internal class HomeStartupAction(internal val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // 检查升级
        UpdateHelper.checkUpdate(activity, false, UpdateDownloadCallback(this))
        // 切换语言提示
        activity.showSwitchLanguage()
    }
}
