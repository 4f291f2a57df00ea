/*
 * Handles a tap on one supplier row. It logs the tap, marks the company as visited so the adapter
 * recolors its name, and stores the visit in the local database. It then opens the company detail
 * screen with the company as an extra and reports the click with the adapter's keyword, result
 * count and position. It reads the adapter's context, keyword, relateIndex, resultNum and
 * companies list directly, so those must be set before any row is tapped.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.module.search.SearchCompany;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CompanyClickListener implements View.OnClickListener {

    final SearchCompany company;
    final SupplierResultAdapter adapter;

    CompanyClickListener(SupplierResultAdapter adapter, SearchCompany company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("170002", "T0006", company.getCompanyId());

        // Adding the id calls notifyDataSetChanged, so the row is redrawn with the visited name
        // color.
        adapter.addSelectedId(company.getCompanyId());
        BuyerDBManager.getInstance().insertInToSearchListTable(company.getCompanyId(), "1");
        Intent intent;
        intent = new Intent(adapter.context, CompanyDetailActivity.class);
        intent.putExtra("company", company);
        adapter.context.startActivity(intent);
        // Page and position come from the company's index with a fixed page size of 20: index 45
        // gives page 45 / 20 + 1 = 3, and index 19 still gives page 1.
        SensorsTracker.INSTANCE.trackClickSearchResult(
                "关键词搜索",
                "suppliers",
                adapter.keyword,
                "",
                adapter.getEffectiveKeyword(),
                "",
                adapter.resultNum,
                adapter.relateIndex,
                "",
                company.getCompanyId(),
                (adapter.companies.indexOf(company) / 20) + 1,
                20,
                adapter.companies.indexOf(company)
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
