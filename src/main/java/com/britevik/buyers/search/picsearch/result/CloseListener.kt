/*
 * Dialog button listener that ends the activity by calling finish when its button is clicked.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.widget.dialog.BaseDialog

internal class CloseListener(private val activity: PicSearchResultActivity) : BaseDialog.OnButtonClickListener {
    override fun onClick() {
        activity.finish()
    }
}
