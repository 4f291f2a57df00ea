package com.britevik.buyers.activity.home.videos.choosecategories

import android.app.Activity
import com.britevik.widget.dialog.LoadingDialog

/**
 * Closes the screen with an OK result once the chosen categories were submitted
 */
internal class ResultFinishHandler(private val presenter: DoneClickHandler) : (Any?) -> Unit {
    /**
     * Hides the dialog shown by DoneClickHandler, then returns RESULT_OK to the caller; the
     * payload is ignored.
     */
    override fun invoke(p1: Any?) {
        LoadingDialog.getInstance().dismiss()
        presenter.presenter.view.activity.setResult(Activity.RESULT_OK)
        presenter.presenter.view.activity.finish()
    }
}
