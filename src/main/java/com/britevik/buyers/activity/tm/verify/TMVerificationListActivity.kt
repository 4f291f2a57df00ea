/*
 * Opens ContactInfoActivity for a chosen verification entry and reports both the click and the
 * page view to AnalyticsTracker.
 */
package com.britevik.buyers.activity.tm.verify

import android.content.Intent
import com.britevik.buyers.activity.tm.activity.ContactInfoActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.tm.support.mic.tmsupmicsdk.activity.VerificationActivity
import greendao.gen.Verification

class TMVerificationListActivity : VerificationActivity() {

    override fun onStartActivity(verification: Verification?) {
        // A null verification is skipped, so no screen opens and no event is sent.
        verification?.apply {
            val intent = Intent(this@TMVerificationListActivity, ContactInfoActivity::class.java).apply {
                putExtra("region", "2")
                // srcUserId comes from the verification, so the contact screen shows that user.
                putExtra("tmUserId", srcUserId)
            }
            startActivity(intent)

            // The event is sent after startActivity, tagged with the same srcUserId.
            AnalyticsTracker.buildRequestFromPairs("200007", "T0017", srcUserId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the contact screen counts another page view.
        AnalyticsTracker.trackPage("P0114")
    }
}
