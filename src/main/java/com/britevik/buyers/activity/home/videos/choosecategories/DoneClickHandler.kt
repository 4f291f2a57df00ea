/*
 * Handles the done button by logging the click, showing a loading dialog the user cannot dismiss,
 * building a comma-separated code list from the presenter's top categories and submitting it.
 * ResultFinishHandler and SubmitErrorHandler both receive this handler, and each closes the dialog
 * on its outcome.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.view.View
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.LoadingDialog

/**
 * Upload the user's chosen categories
 */
internal class DoneClickHandler(val presenter: ChooseCategoriesPresenter) : (View) -> Unit {

    override fun invoke(p1: View) {
        onDoneClicked(p1)
    }

    /**
     * Submit the codes of the selected sub-categories
     */
    fun onDoneClicked(v: View) {
        AnalyticsTracker.instance.buildRequestFromPairs("160033")
        LoadingDialog.getInstance().showNotCancelable(presenter.view.activity,
                presenter.view.activity.getString(R.string.loading))
        // The strings from SubSelectedCodesJoiner for the filtered top categories are joined with
        // commas; if no category passes the filter, the list is an empty string.
        val subCategoryCodeList = presenter.topCategories.asSequence()
                .filter(SubSelectedNotEmptyFilter)
                .map(SubSelectedCodesJoiner)
                .joinToString(",")
        val callbacks = ApiCallbacks<Any>(
                success = ResultFinishHandler(this),
                error = SubmitErrorHandler(this)
        )
        MemberApi.submitCategories(subCategoryCodeList, callbacks)
    }
}
