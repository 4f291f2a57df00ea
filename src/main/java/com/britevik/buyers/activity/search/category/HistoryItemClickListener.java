/*
 * Handles a tap on one category history entry. It records an analytics event with the entry's
 * category and source subject, then opens SearchResultActivity as a category search built from the
 * same history record. The two instrumentation calls bracket the handler body: the first runs on
 * entry and the second after the activity has been started.
 */
package com.britevik.buyers.activity.search.category;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.components.constants.SearchType;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HistoryItemClickListener implements View.OnClickListener {
    final CategoryHistoryHeaderView view;
    final CategoryHistory history;

    HistoryItemClickListener(CategoryHistoryHeaderView view, CategoryHistory history) {
        this.view = view;
        this.history = history;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // track the click on a category history entry
        AnalyticsTracker.INSTANCE.trackEventWithParams(
                "10009",
                new String[]{"T0002", history.category,
                        "T0003", history.sourceSubject});
        // Search Result
        Intent intent = new Intent(view.getContext(), SearchResultActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing SearchResultActivity in
        // the task instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("searchType", SearchType.Category.getValue());
        intent.putExtra("category", history.category);
        // isFavorites is held as a string. Boolean.parseBoolean gives true only for "true" in any
        // letter case, and false for anything else, including null.
        intent.putExtra("isFavorites", Boolean.parseBoolean(history.isFavorites));
        intent.putExtra("sourceSubject", history.sourceSubject);
        // The keyword is the source subject joined with ">>" by InputUtils, so the results screen
        // shows the category path instead of typed text.
        intent.putExtra("keyword", InputUtils.joinWithSeparator(history.sourceSubject, ">>"));
        intent.putExtra("isCategory", true);
        view.getContext().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
