/*
 * Opens the country picker when the flag image in the most-popular title bar is tapped, and starts
 * it for a result so the chosen country comes back to
 * `MostPopularProductsActivity.onActivityResult`.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.account.login.CountryActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CountryPickerClickListener(private val activity: MostPopularProductsActivity) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val intent = Intent(activity, CountryActivity::class.java)
        intent.putExtra("KEY_SELECTED_COUNTRY_NAME", "")
        intent.putExtra("KEY_HIDE_MOST_POPULAR", true)
        // Request code 0 is never checked on return: any `RESULT_OK` reply that carries data is
        // treated as a country choice.
        activity.startActivityForResult(intent, 0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
