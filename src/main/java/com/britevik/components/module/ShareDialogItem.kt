package com.britevik.components.module

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * One channel of the share dialog: its icon, its name and the platform it shares to.
 */
data class ShareDialogItem(val iconRes: Int, val titleRes: Int, val shareType: SHARE_MEDIA)
