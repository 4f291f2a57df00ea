/*
 * Screen that lists buyer sourcing requests twenty at a time, with optional category and country
 * filters. Loading goes through a RequestListPresenter, which reports back through the View2
 * methods this activity implements. Pulling down reloads page one and pulling up appends the next
 * page. A filter picked in SourcingRequestFilterActivity comes back through onActivityResult, is
 * handed to the presenter and reloads from page one. The filter screens are fed from facets the
 * presenter keeps from the first non-empty response, so until one arrives the filter taps do
 * nothing.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequest;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestFacet;
import com.britevik.buyers.widget.rfq.other.detail.OtherSourcingRequestDetailActivity;
import com.britevik.buyers.widget.rfq.other.filter.SourcingRequestFilterActivity;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Paged list of buyer sourcing requests, filterable by category and country.
 */
public class OtherSourcingRequestListActivity extends BaseCompatActivity implements RequestListContract.View2,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        BuyerPageEmptyView.OnButtonClickListener {

    protected ImageView backButton;
    protected TextView titleView;
    protected LinearLayout countryLayout;
    protected TextView countryTextView;
    protected PullToRefreshListView listView;
    protected RequestListAdapter adapter;
    protected BuyerProgressBar progressBar;
    protected BuyerPageEmptyView emptyView;

    /**
     * onActivityResult uses these request codes to tell which filter screen answered.
     */
    private static final int REQUEST_CODE_CATEGORY = 0X01;
    private static final int REQUEST_CODE_COUNTRY = 0X02;

    protected LinearLayout categoryLayout;
    protected TextView categoryTextView;

    /**
     * The category and country value/name pairs last returned by the filter screen: each value
     * goes to the presenter and each name to its label. The category pair may instead come from
     * the launching intent.
     */
    protected String categoryValue;
    protected String categoryName;
    private String countryValue;
    private String countryName;

    /**
     * Created in initViews, so any method that uses it must run after onCreate.
     */
    private RequestListContract.Presenter presenter;

    /**
     * Open category filter
     */
    private void openCategoryFilter() {
        // Facets are set only by RequestListCallback after a non-empty response; until then this
        // returns without opening anything.
        List<RFQBuyerRequestFacet> facets = presenter.getFacets();
        if (facets == null) {
            return;
        }
        for (RFQBuyerRequestFacet f : facets) {
            // Only the facet named "catalog" feeds the category screen, and its options already
            // start with the All Category entry that RequestListCallback added.
            if ("catalog".equals(f.name)) {
                Intent intent = new Intent(this, SourcingRequestFilterActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) f.options);
                // A null value is sent as "", which matches the All entry's value, so that entry
                // shows as checked.
                if (categoryValue == null) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", categoryValue);
                }
                // Tells the filter screen which title to show.
                intent.putExtra("name", "category");
                startActivityForResult(intent, REQUEST_CODE_CATEGORY);
                return;
            }
        }
    }

    /**
     * Open country filter
     */
    private void openCountryFilter() {
        List<RFQBuyerRequestFacet> facets = presenter.getFacets();
        if (facets == null) {
            return;
        }
        for (RFQBuyerRequestFacet f : facets) {
            // Same flow as openCategoryFilter, using the "country" facet and REQUEST_CODE_COUNTRY.
            if ("country".equals(f.name)) {
                Intent intent = new Intent(this, SourcingRequestFilterActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) f.options);
                if (countryValue == null) {
                    intent.putExtra("value", "");
                } else {
                    intent.putExtra("value", countryValue);
                }
                intent.putExtra("name", "country");
                startActivityForResult(intent, REQUEST_CODE_COUNTRY);
                return;
            }
        }
    }

    /**
     * 停止刷新动作
     */
    private void stopRefreshing() {
        // Ends the pull indicator only when a pull is in progress, so every result path can call
        // this.
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        presenter.resetPage();
        // After the reset, showList sees page 1 and replaces the rows instead of appending them.
        presenter.loadRequests();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载
        presenter.nextPage();
        // The higher page number makes showList append. For example, after two pulls up the
        // request asks for page 3, which is rows 41 to 60 at 20 per page.
        presenter.loadRequests();
    }

    @Override
    public void showError(String code, String msg) {
        // Shows the empty view with the server's message; rows already in the adapter are not
        // cleared.
        stopRefreshing();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setErrorTip(msg);
    }

    @Override
    public void showList(List<RFQBuyerRequest> list) {
        // Page 1 means a fresh load (first load, pull down or a new filter), so the rows are
        // replaced and the list scrolls back to the top after 100 ms; later pages are appended.
        if (presenter.getPage() == 1) {
            adapter.replaceItems(list);
            adapter.notifyDataSetChanged();
            listView.postDelayed(new ScrollToTopRunnable(this), 100);
        } else {
            adapter.addItems(list);
            adapter.notifyDataSetChanged();
        }
        // Any delivered list hides the error view, even an empty one.
        emptyView.setVisibility(View.GONE);
        stopRefreshing();
    }

    @Override
    public void onBackPressed() {
        // Records the same analytics event as the title back button, so both ways of leaving are
        // counted.
        AnalyticsTracker.instance.buildRequestFromPairs("140020");
        super.onBackPressed();
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.common_title_back_button);
        titleView = (TextView) findViewById(R.id.common_title_name);
        categoryLayout = (LinearLayout) findViewById(R.id.rfq_buyerrequest_category_LinearLayout);
        countryLayout = (LinearLayout) findViewById(R.id.rfq_buyerrequest_country_LinearLayout);
        categoryTextView = (TextView) findViewById(R.id.rfq_buyerrequest_categoryTextView);
        countryTextView = (TextView) findViewById(R.id.rfq_buyerrequest_countryTextView);
        listView = (PullToRefreshListView) findViewById(R.id.rfq_buyerrequest_ListView);
        progressBar = (BuyerProgressBar) findViewById(R.id.progressbar_layout);
        emptyView = (BuyerPageEmptyView) findViewById(R.id.broadcast_page_status);
        backButton.setImageResource(R.drawable.ic_title_back);
        backButton.setOnClickListener(this);
        titleView.setText(R.string.widget_rfq_buyerrequests);
        categoryLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(categoryName)) {
            categoryTextView.setText(categoryName);
        }
        // BOTH enables both the pull-down (refresh) and pull-up (next page) callbacks.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        emptyView.setButtonOnClickListener(this);
        adapter = new RequestListAdapter(this);
        listView.setAdapter(adapter);
        // The presenter starts with the intent's category and no country. It must get this
        // activity as its context before loadRequests, because loadRequests reaches the view
        // through that context.
        presenter = new RequestListPresenter(categoryValue, "");
        presenter.setContext(this);
        presenter.loadRequests();
    }

    @Override
    public void showLoading() {
        // While a pull gesture is refreshing, its own indicator already shows, so the central
        // progress bar stays hidden.
        if (listView != null && listView.isRefreshing()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternet() {
        stopRefreshing();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving a filter screen without picking gives no RESULT_OK, so the filters and the list
        // stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CATEGORY) {
                categoryValue = data.getStringExtra("value");
                categoryName = data.getStringExtra("name");
                AnalyticsTracker.instance.buildRequestFromPairs("140017", "T0002",
                        categoryValue, "T0003", categoryName);
                // An empty name leaves the previous label text in place.
                if (!TextUtils.isEmpty(categoryName)) {
                    categoryTextView.setText(categoryName);
                }
                // Picking All Category stores "", which the presenter sends as an empty category.
                presenter.setCategory(categoryValue);
            } else if (requestCode == REQUEST_CODE_COUNTRY) {
                countryValue = data.getStringExtra("value");
                countryName = data.getStringExtra("name");
                AnalyticsTracker.instance.buildRequestFromPairs("140018", "T0002",
                        countryValue, "T0003", countryName);
                if (!TextUtils.isEmpty(countryName)) {
                    countryTextView.setText(countryName);
                }
                presenter.setCountry(countryValue);
            }
            // Any filter change restarts at page 1, so the next showList replaces the rows.
            presenter.resetPage();
            presenter.loadRequests();
        }
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The title back button records the same event as onBackPressed before finishing.
        if (id == R.id.common_title_back_button) {
            AnalyticsTracker.instance.buildRequestFromPairs("140020");
            finish();
        } else if (id == R.id.rfq_buyerrequest_category_LinearLayout) {
            openCategoryFilter();
        } else if (id == R.id.rfq_buyerrequest_country_LinearLayout) {
            openCountryFilter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_rfq_fragment_buyerrequest);
        // Both extras are optional; with neither, the first load has no category filter.
        categoryName = getIntent().getStringExtra("categoryname");
        categoryValue = getIntent().getStringExtra("category");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers that arrive after this go through RequestListCallback, which checks hasContext
        // before it touches the view.
        presenter.clear();
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        AnalyticsTracker.instance.buildRequestFromPairs("140007");
        Intent intent = new Intent(this, OtherSourcingRequestDetailActivity.class);
        intent.putExtra("rfqid", adapter.getItem(position).rfqId);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPageView("P0033");
    }

    @Nullable
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onButtonClick() {
        // Retry from the empty view reloads the current page without resetting it, so if page 3
        // failed, page 3 is requested again.
        presenter.loadRequests();
    }

}
