/*
 * Submits the chosen categories when the dialog's confirm button is tapped. The chosen codes are
 * joined with commas, a non-cancelable loading dialog is shown, and followCategories is called. On
 * success llDialog is hidden, the following page is shown and the presenter reloads videos. On
 * failure the returned message is shown. Both callbacks dismiss the loading dialog first.
 */
package com.britevik.buyers.activity.home.videos

import android.text.TextUtils
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.module.home.SimpleCategory
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.ToastUtil
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.dialog.LoadingDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SubmitClickListener(
    private val owner: VideosFragment,
    private val selectedCategories: List<SimpleCategory>
) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        AnalyticsTracker.instance.buildRequestFromPairs("160033")
        // Example: codes "12", "34", "56" with only the first and last chosen give "12,34"; with
        // nothing chosen the result is an empty string.
        val categories = selectedCategories.asSequence().filter(ChosenCategoryFilter::isChosen)
            .joinToString(",", transform = CategoryCodeSelector::invoke)

        // With nothing chosen, no request is sent and no loading dialog appears, but the click is
        // still tracked below.
        if (!TextUtils.isEmpty(categories)) {
            LoadingDialog.getInstance().showNotCancelable(owner.context, owner.getString(R.string.loading))
            MemberApi.followCategories(categories, ApiCallbacks(null, { x ->
                LoadingDialog.getInstance().dismiss()
                owner.llDialog.visibility = View.GONE
                owner.showFollowingFragment()
                // presenter is nullable, so the reload is skipped when none is attached.
                owner.presenter?.reloadVideos()
            }, { s, result ->
                LoadingDialog.getInstance().dismiss()
                ToastUtil.showShortText(owner.context, result)
            }))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
