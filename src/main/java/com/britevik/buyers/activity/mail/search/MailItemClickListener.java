/*
 * Opens the mail detail screen for a tapped search result. It hands over the activity's action,
 * the tapped position and the adapter's whole mail list, so the detail screen receives every
 * loaded mail rather than just one.
 */
package com.britevik.buyers.activity.mail.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.mail.adapter.MailSummaryAdapter;
import com.britevik.buyers.activity.mail.detail.MailDetailActivity;
import com.britevik.buyers.activity.module.mail.Mail;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailSearchActivity activity;

    MailItemClickListener(MailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The analytics agent call runs before navigation, and the click tracking call runs after
        // the detail screen is started.
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The cast expects the clicked list's adapter to be a MailSummaryAdapter. The list is
        // taken from it directly.
        ArrayList<Mail> list = ((MailSummaryAdapter) parent.getAdapter()).getMails();
        Intent detailIntent = new Intent(activity, MailDetailActivity.class);
        detailIntent.putExtra("action", activity.action);
        detailIntent.putExtra("position", position);
        detailIntent.putParcelableArrayListExtra("mailDataList", list);
        activity.startActivity(detailIntent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
