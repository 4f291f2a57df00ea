/*
 * Tap handler for a history keyword in SearchHistoryFragment. It reads the SearchRecord stored as
 * the tapped view's tag, logs the tap, saves the keyword again through the fragment's presenter,
 * opens SearchResultActivity for a keyword search tagged "product" and finishes the hosting
 * activity.
 */
package com.britevik.buyers.activity.search.history;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.components.constants.SearchType;
import com.britevik.components.module.db.SearchRecord;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductHistoryClickListener implements View.OnClickListener
{

    final SearchHistoryFragment fragment;

    ProductHistoryClickListener( SearchHistoryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick( View v )
    {
        VdsAgent.onClick(this, v);
        InputUtils.hideSoftInput(fragment.getContext(), fragment.historyLayout);

        // The tag must be the SearchRecord set in showRecords. Another type throws
        // ClassCastException, and a null tag throws NullPointerException on the next line.
        SearchRecord record = (SearchRecord) v.getTag();
        String keyword = record.recentKeywords;
        AnalyticsTracker.instance.buildRequestFromPairs("10004", "T0005", keyword);

        fragment.presenter.saveKeyword(keyword);

        Intent intent = new Intent(fragment.getContext(), SearchResultActivity.class);
        // If a SearchResultActivity is already in the task, the activities above it are closed
        // instead of another one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("searchType", SearchType.Keyword.getValue());
        intent.putExtra("keyword", keyword);

        intent.putExtra("searchTag", "product");

        fragment.startActivity(intent);
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
