package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Joins the checked export markets into a comma-separated list, such as "A,B", and shows it in the
 * export markets field.
 */
class MarketSelectClickListener implements View.OnClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    MarketSelectClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        LinearLayout parent = (LinearLayout) view.getParent();
        // Expects the clicked view's parent to hold the market ListView as its first child.
        ListView mListView = (ListView) parent.getChildAt(0);
        String markets = "";
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View layout = mListView.getChildAt(i);
            CheckBox mCheckBox = (CheckBox) layout.findViewById(R.id.mic_rfq_checkbox);
            // The "all markets" entry is never added, even when it is checked. Rows without the
            // checkbox are skipped.
            if(mCheckBox!=null&&mCheckBox.isChecked()&&!(mListView.getAdapter().getItem(i).toString()
                   .equals(activity.getString(R.string.mic_rfq_export_markets_all)))){
                markets+=mListView.getAdapter().getItem(i).toString()+",";
            }
        }
        // Drops the trailing comma, so "A,B," becomes "A,B". With nothing checked the field gets
        // an empty string.
        if (!"".equals(markets)) {
            markets = markets.substring(0, markets.lastIndexOf(","));
        }
        activity.exportMarketsView.setText(markets);
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
