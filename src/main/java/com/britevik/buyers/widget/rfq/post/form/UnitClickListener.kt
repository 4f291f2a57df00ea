/*
 * Tapping the unit field logs an analytics event and opens the unit chooser. The chooser gets the
 * last saved unit, or the first unit string as the default.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.content.Intent
import android.view.View
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.post.unit.QuantityUnitActivity
import com.britevik.common.SharedPrefs
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class UnitClickListener(private val fragment: BaseRfqPostFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.instance.trackEvent("140011")

        val quantityUnitIntent = Intent(fragment.activity, QuantityUnitActivity::class.java)
        quantityUnitIntent.putExtra("latestQuantityUnit", SharedPrefs.getInstance().getString("latestQuantityUnit",fragment.getString(R.string.widget_rfq_quantity_unit_item1)))
        // The activity is started from the fragment, so the fragment's onActivityResult receives
        // request code 100.
        fragment.startActivityForResult(quantityUnitIntent, 100)
    }
}
