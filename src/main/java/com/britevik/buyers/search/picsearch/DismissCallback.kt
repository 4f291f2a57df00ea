/*
 * Dialog button listener that sends the activity back through goBack.
 */
package com.britevik.buyers.search.picsearch

import com.britevik.widget.dialog.BaseDialog

internal class DismissCallback(private val activity: PicSearchActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        activity.goBack()
    }
}
