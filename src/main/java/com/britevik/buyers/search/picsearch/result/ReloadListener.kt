/*
 * Dialog button listener that calls reload on the activity when clicked.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.widget.dialog.BaseDialog

internal class ReloadListener(private val activity: PicSearchResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        activity.reload()
    }
}
