/*
 * Handles a pick from the shipment-terms list. It dismisses the popup, reveals the detailed terms
 * section and writes the chosen label into both the shipment terms view and the FOB view. The
 * destination port field is shown only when the activity's needsDestinationPort accepts the label,
 * and the scroll view is then moved to its bottom.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final PostCustomizedSourcingRequestActivity activity;

    CategoryItemClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        PopupHelper.getInstance().dismiss();
        activity.termsDetailedLayout.setVisibility(View.VISIBLE);

        String selection = parent.getAdapter().getItem(position).toString();
        activity.shipmentTermsView.setText(selection);
        activity.fobView.setText(selection);

        activity.destinationPortView.setVisibility(activity.needsDestinationPort(selection) ? View.VISIBLE : View.GONE);
        // Posted rather than run at once so the scroll happens after the views just made visible
        // have been laid out; scrolling immediately would use the old content height.
        activity.scrollView.post(new ScrollToBottomTask(this));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
