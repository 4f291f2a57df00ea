/*
 * Shows the buyer's sourcing requests as a paged pull-to-refresh list that can be filtered by
 * status. onCreate creates the presenter, passes itself as the context and builds the views, which
 * ends with a first-page load. The presenter then calls back through the view methods
 * (showLoading, showList, showEmpty, showError and so on) to switch among the progress bar, the
 * empty view and the list. Four package-private listener classes hold this activity and reach into
 * its emptyView, adapter and presenter fields. A tapped item opens the quotation list, and an OK
 * result from that screen triggers a reload from page 1.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQStatus;
import com.britevik.buyers.widget.rfq.module.http.rfq.RfqCategoryCount;
import com.britevik.buyers.widget.rfq.status.PopupHelper;
import com.britevik.buyers.widget.rfq.status.RfqUtils;
import com.britevik.common.log.StringUtils2;
import com.britevik.router.Router;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Buy Request 列表
 */
public class MySourcingRequestListActivity extends BaseCompatActivity implements RequestListContract.RequestListView {

    /**
     * onActivityResult matches this code to reload the list when the quotation screen returns
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_QUOTATION = 0x64;
    private TextView titleTextView;
    private TextView postTextView;
    private BuyerProgressBar progressBar;
    /**
     * Package-private so EmptyViewClickListener can read its status to choose the button action.
     */
    BuyerPageEmptyView emptyView;
    private PullToRefreshListView listView;
    private ImageView backImageView;
    /**
     * Package-private because ItemClickListener reads the tapped row from it by position.
     */
    RequestListAdapter adapter;
    private View categoryPopupView;
    private TextView allCountTextView;
    private TextView reeditCountTextView;
    private TextView closedCountTextView;
    private TextView pendingCountTextView;
    private TextView approvedCountTextView;
    private TextView stoppedCountTextView;
    /**
     * Set only from the isNeedRefresh extra in onNewIntent, where it decides whether to reload.
     */
    private boolean needRefresh;
    /**
     * Created in onCreate before initViews, which calls loadFirstPage on it. The listener classes
     * also call it directly.
     */
    RequestListContract.RequestListPresenter presenter;

    /**
     * These listeners are built during field initialization, before onCreate. They only touch the
     * activity's fields when events arrive, after the views and the presenter exist.
     */
    private BuyerPageEmptyView.OnButtonClickListener emptyViewListener = new EmptyViewClickListener(this);

    private PullToRefreshBase.OnPullEventListener<ListView> pullEventListener = new PullEventListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RefreshListener(this);

    /**
     * 初始化分类选择弹出框
     */
    private void initCategoryPopup() {

        // Inflated without a parent. The view is kept and handed to PopupHelper each time the
        // popup is shown.
        categoryPopupView = LayoutInflater.from(this).inflate(R.layout.widget_rfq_pop_category, null);

        LinearLayout allLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_all);
        LinearLayout processingLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_processing);
        LinearLayout rejectedLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_rejected);
        LinearLayout expiredLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_expired);
        LinearLayout closedLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_closed);
        LinearLayout pendingLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_pending);
        LinearLayout reeditLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_reedit);
        LinearLayout approvedLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_approved);
        LinearLayout stoppedLayout = categoryPopupView.findViewById(R.id.pp_rfq_category_stopped);

        // Count labels are looked up only for all, reedit, closed, pending, approved and stopped;
        // the processing, rejected and expired rows show no count.
        allCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_all_valueTextView);

        reeditCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_reedit_valueTextView);

        closedCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_closed_valueTextView);
        pendingCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_pending_valueTextView);
        approvedCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_approved_valueTextView);
        stoppedCountTextView = categoryPopupView.findViewById(R.id.pp_rfq_category_stopped_valueTextView);

        // Every row routes to this activity's onClick, which passes ids it does not handle on to
        // selectCategory.
        allLayout.setOnClickListener(this);
        processingLayout.setOnClickListener(this);
        rejectedLayout.setOnClickListener(this);
        expiredLayout.setOnClickListener(this);
        closedLayout.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        reeditLayout.setOnClickListener(this);
        approvedLayout.setOnClickListener(this);
        stoppedLayout.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        backImageView = findViewById(R.id.rfq_list_all_backImageView);
        backImageView.setImageResource(R.drawable.ic_title_back);
        backImageView.setOnClickListener(this);

        titleTextView = findViewById(R.id.rfq_list_all_titleTextView);
        titleTextView.setOnClickListener(this);

        postTextView = findViewById(R.id.rfq_list_all_postTextView);
        postTextView.setOnClickListener(this);

        progressBar = findViewById(R.id.progressbar_layout);
        emptyView = findViewById(R.id.broadcast_page_status);
        listView = findViewById(R.id.rfq_listView);

        // Starts in the no-result mode, so the empty-view button opens the post-request screen
        // until a later state changes the mode.
        emptyView.setMode(BuyerPageEmptyView.Status.RFQListNoResult);
        emptyView.setButtonOnClickListener(emptyViewListener);
        // BOTH enables pull from the top (reset) and pull from the bottom (next page), which
        // RefreshListener handles.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnPullEventListener(pullEventListener);

        //list点击效果
        listView.setOnItemClickListener(itemClickListener);

        adapter = new RequestListAdapter(this);
        listView.setAdapter(adapter);

        initCategoryPopup();

        // Requires the presenter to be set already, which is why onCreate assigns it before
        // calling initViews.
        presenter.loadFirstPage();
    }

    /**
     * Package-private so EmptyViewClickListener can call it for the no-result states.
     */
    final void openPostRequest() {
        AnalyticsTracker.instance.track("140001");
        Router.Companion.getInstance().build("PostSourcingRequestActivity").open(this);
    }

    /**
     * 选择分类开始刷新
     *
     * @param id 分类控件id
     */
    private void selectCategory(int id) {
        // Each branch sets the title for the chosen status and passes the matching RFQStatus to
        // loadByStatus. An id that matches no branch changes nothing.
        if (id == R.id.pp_rfq_category_all) {
            titleTextView.setText(R.string.widget_rfq_all_list_title_02);
            loadByStatus(RFQStatus.All);
        } else if (id == R.id.pp_rfq_category_processing) {
            titleTextView.setText(R.string.widget_rfq_status_processing);
            loadByStatus(RFQStatus.Processing);
        } else if (id == R.id.pp_rfq_category_rejected) {
            titleTextView.setText(R.string.widget_rfq_status_rejected);
            loadByStatus(RFQStatus.Rejected);
        } else if (id == R.id.pp_rfq_category_expired) {
            titleTextView.setText(R.string.widget_rfq_status_expired);
            loadByStatus(RFQStatus.Expired);
        } else if (id == R.id.pp_rfq_category_closed) {
            titleTextView.setText(R.string.widget_rfq_status_closed);
            loadByStatus(RFQStatus.Closed);
        } else if (id == R.id.pp_rfq_category_pending) {
            titleTextView.setText(R.string.widget_rfq_status_pending);
            loadByStatus(RFQStatus.Pending);
        } else if (id == R.id.pp_rfq_category_reedit) {
            // The reedit row reuses RFQStatus.Rejected, just as its count label shows the rejected
            // count in showCategoryPopup.
            titleTextView.setText(R.string.widget_rfq_status_reedit);
            loadByStatus(RFQStatus.Rejected);
        } else if (id == R.id.pp_rfq_category_approved) {
            titleTextView.setText(R.string.widget_rfq_status_approved);
            loadByStatus(RFQStatus.Approved);
        } else if (id == R.id.pp_rfq_category_stopped) {
            titleTextView.setText(R.string.widget_rfq_status_stopped);
            loadByStatus(RFQStatus.Stopped);
        }
    }


    @Override
    public void showLoading() {
        // Hides both the empty view and the list so only the progress bar shows. showList,
        // showEmpty, showError or showNoInternet make one of them visible again.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Only an empty first page shows the empty view; an empty later page keeps the items
        // already listed. For the All filter the mode is RFQListNoResult, whose button opens the
        // post screen. Other filters use RFQCategoryNoResult, which EmptyViewClickListener does
        // not handle.
        if (presenter.getPageNo() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            if (presenter.getStatus() == RFQStatus.All) {
                emptyView.setMode(BuyerPageEmptyView.Status.RFQListNoResult);
            } else {
                emptyView.setMode(BuyerPageEmptyView.Status.RFQCategoryNoResult);
            }
        }
    }

    @Override
    public void showNoInternet() {
        // NoInternet mode makes the empty-view button reload the first page.
        emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
        emptyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than OK, leaves the list as it is.
        if (REQUEST_CODE_QUOTATION == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //从报价列表返回后重新加载列表
                presenter.resetPage();
                presenter.loadFirstPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.instance.track("140020");
        super.onBackPressed();
    }

    @Instrumented
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Back, post and title ids are handled here. Any other id is treated as a popup row and
        // passed to selectCategory.
        int i = v.getId();

        if (i == R.id.rfq_list_all_backImageView) {
            AnalyticsTracker.instance.track("140020");
            finish();

        } else if (i == R.id.rfq_list_all_postTextView) {
            openPostRequest();

        } else if (i == R.id.rfq_list_all_titleTextView) {
            showCategoryPopup(v);

        } else {
            selectCategory(i);

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_rfq_activity_list_all);

        // The presenter must exist before initViews runs, since initViews ends with loadFirstPage.
        presenter = new SourcingListPresenter();
        presenter.setContext(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Instrumented
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Reset first so that a new intent without the extra, or a null intent, does not reuse the
        // previous value.
        needRefresh = false;
        if (intent != null) {
            needRefresh = intent.getBooleanExtra("isNeedRefresh", false);
        }

        if (needRefresh) {
            //进入列表后，需要重新加载数据，刷新列表信息
            presenter.resetPage();
            presenter.loadFirstPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.instance.trackPage("P0044");
    }

    @Override
    public void stopRefresh() {
        listView.onRefreshComplete();
    }

    @Override
    public void showList(List<RFQContent> rfqContents) {
        // Any delivered data hides the empty view and shows the list; hiding the progress bar is
        // left to hideLoading.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // Page 1 replaces the adapter's items, for example after a pull-down or a status change. A
        // later page appends to them.
        if (presenter.getPageNo() == 1) {
            adapter.setItems(rfqContents);
        } else {
            adapter.addItems(rfqContents);
        }

        adapter.notifyDataSetChanged();

        // Scrolls back to the top only after a first-page load, so appended pages keep the current
        // scroll position.
        if (presenter.getPageNo() == 1) {
            listView.getRefreshableView().setSelection(0);
        }
    }

    /**
     * 显示categoryPopup
     */
    private void showCategoryPopup(View view) {
        // The popup anchors on the title's parent, with a 220 by 280 dp size converted to pixels.
        PopupHelper.INSTANCE.showPopup(this, categoryPopupView, (View) view.getParent(),
                CommonUtils.INSTANCE.dpToPx(this, 220.0f), CommonUtils.INSTANCE.dpToPx(this, 280.0f), 0, 0);

        // Counts come from the presenter. When it has none, every label is cleared to an empty
        // string instead of keeping old values.
        RfqCategoryCount count = presenter.getCategoryCount();
        if (count != null) {
            allCountTextView.setText(count.all);

            pendingCountTextView.setText(count.pending);

            // The reedit label shows the rejected count.
            reeditCountTextView.setText(count.rejected);
            approvedCountTextView.setText(count.approved);
            stoppedCountTextView.setText(count.stopped);
            closedCountTextView.setText(count.closed);
        } else {

            allCountTextView.setText("");

            reeditCountTextView.setText("");

            closedCountTextView.setText("");
            pendingCountTextView.setText("");
            approvedCountTextView.setText("");
            stoppedCountTextView.setText("");
        }

    }

    /**
     * 根据状态刷新列表
     */
    private void loadByStatus(RFQStatus status) {
        // Logs the chosen status name, closes the category popup and hands the status to the
        // presenter. No load call is made here, so any reload comes from the presenter's
        // setStatus.
        AnalyticsTracker.instance.track("140006", "T0026", status.name());
        PopupHelper.INSTANCE.dismissPopup();
        presenter.setStatus(status);
    }

    /**
     * 显示错误信息
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void showError(String code, String message) {
        // Only the tip text changes, not the mode. The empty-view button therefore keeps the
        // action of the last mode set: reload after NoInternet, or post after RFQListNoResult.
        emptyView.setErrorTip(message);
        emptyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 供应商类型
     *
     * @param item item
     * @return 供应商类型文字
     */
    String buildSupplierTypeText(RFQContent item) {
        // Starts empty, so with no supplier types and no other text the result is an empty string.
        String supplierType = "";
        if (item.supplierType != null && !item.supplierType.isEmpty()) {
            supplierType += RfqUtils.INSTANCE.joinWithCommas(item.supplierType);
        }
        if (!StringUtils2.isEmpty(item.supplierTypeOther)) {
            if (item.supplierType != null && !item.supplierType.isEmpty()) {
                // Example: supplierType holds Manufacturer and supplierTypeOther is
                // "Agent,Manufacturer". The split gives Agent and Manufacturer; Manufacturer is
                // skipped and ",Agent" is appended. Parts are not trimmed, so " Manufacturer" with
                // a leading space would be appended.
                String [] others = item.supplierTypeOther.split(",");
                for (int i = 0; i < others.length; i++) {
                    // An entry already among the supplier types is skipped.
                    if (!item.supplierType.contains(others[i])) {
                        supplierType += ( "," + others[i]);
                    }
                }
            } else {
                // With no supplier types, the other text is used whole, without splitting.
                supplierType += item.supplierTypeOther;
            }
        }

        return supplierType;

    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns the activity itself, which is also the RequestListView that the presenter gets
        // through getRequestListView.
        return this;
    }
}
