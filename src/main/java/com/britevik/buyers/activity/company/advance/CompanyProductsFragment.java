/*
 * Shows a company's products in a list that switches between a two-column grid and a single-column
 * layout, with a result-count header, a refine screen and, in search mode, swipe refresh. It
 * builds a CompanyProductsPresenter in onCreate and implements CompanyProductsView. The presenter
 * fetches pages and calls back into the show* methods, which switch between the list, the empty
 * view and the progress bar. Views exist only after onCreateView, which also starts the first
 * load, and presenter callbacks check isViewDetached before touching them. The adapter is rebuilt
 * on every layout switch, carrying the current data across.
 */
package com.britevik.buyers.activity.company.advance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.ScrollableTab;
import com.britevik.buyers.activity.company.ContentStateListener;
import com.britevik.buyers.activity.company.filter.ProductRefineActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.util.MemberTypeChecks;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.common.view.decoration.GridDividerDecoration;
import com.britevik.widget.common.view.decoration.GridLastItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 企业主页，公司产品
 */
@Instrumented
public class CompanyProductsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, CompanyProductsView, ScrollableTab {
    /**
     * Set from the isSearch argument; in search mode swipe refresh is enabled and the presenter
     * skips fetching until a keyword is set.
     */
    private boolean searchMode;

    //外层通信
    ContentStateListener parentListener;
    //内容部分：产品列表
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    GridDividerDecoration gridDecoration;
    GridLastItemDecoration linearDecoration;
    ProductItemAdapter adapter;
    /**
     * Header view added to the current adapter; null means the adapter has no header yet, which
     * tells showResultCount to add one.
     */
    private TextView resultNumView;
    private BuyerProgressBar progressBar;
    private BuyerPageEmptyView emptyPageView;

    private CompanyProductsPresenter presenter;
    private CompanyBasicContent company;
    int resultTotal = 0;
    String keyword = "";

    private void loadNextPage() {
        presenter.loadNextPage();
    }

    /**
     * Forgets the header so the next showResultCount adds a fresh one to a newly built adapter;
     * the old view stays with the discarded adapter.
     */
    private void clearResultHeader() {
        resultNumView = null;
    }

    //界面显示
    @Override
    public void showNoResult() {
        // Stops any pull-to-refresh spinner and replaces the list with the company-search empty
        // state.
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.VISIBLE);
        emptyPageView.setMode(BuyerPageEmptyView.Status.CompanySearchNoResult);
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    //打开筛选
    public void openRefine() {
        // Refine needs the group list to pass along. Until GroupsCallback has stored it, a tap
        // only starts another group fetch, and the user must tap again to open the screen.
        if (presenter.groupsLoaded) {
            Intent intent = new Intent(getActivity(), ProductRefineActivity.class);
            presenter.saveState(intent);
            // Request code 4 is the one onActivityResult checks before applying the returned
            // filter.
            startActivityForResult(intent, 4);
        } else {
            presenter.loadGroups();
        }
    }

    //重新拉取
    public void reload() {
        // With load-more off, the adapter does not ask for a next page while page one is being
        // fetched.
        adapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    /**
     * Captures the first fully visible position before the adapter is replaced, then restores it
     * after the span count and decoration are swapped. The cast to LinearLayoutManager holds
     * because the manager is a GridLayoutManager, which extends it.
     */
    public void switchLayout(boolean useGrid) {
        AnalyticsTracker.instance.buildRequestFromPairs(useGrid ? "110001" : "110002");
        int last = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
        // The new adapter takes the old adapter's items, so nothing is refetched; an empty list is
        // used only if no adapter exists yet.
        setupAdapter(useGrid, adapter == null ? Collections.<SearchProduct>emptyList() : adapter.getData());
        // The header belonged to the old adapter, so it is dropped and re-added to the new one
        // with the presenter's total.
        clearResultHeader();
        showResultCount(presenter.getTotal());
        // Grid means two spans with grid dividers, and list means one span with the other
        // decoration. Removing the old decoration before adding the new one keeps only one
        // attached.
        if (useGrid) {
            ((GridLayoutManager) (recyclerView.getLayoutManager())).setSpanCount(2);
            recyclerView.removeItemDecoration(linearDecoration);
            recyclerView.addItemDecoration(gridDecoration);
        } else {
            ((GridLayoutManager) (recyclerView.getLayoutManager())).setSpanCount(1);
            recyclerView.removeItemDecoration(gridDecoration);
            recyclerView.addItemDecoration(linearDecoration);
        }
        recyclerView.scrollToPosition(last);
    }

    /**
     * Presenter callbacks check this so that responses arriving after the fragment leaves its
     * activity are dropped.
     */
    @Override
    public boolean isViewDetached() {
        return getActivity() == null || isDetached();
    }

    @Override
    public void onLoadComplete() {
        // Ends both the refresh spinner and the adapter's paging; loadMoreEnd(true) hides the
        // end-of-list footer.
        refreshLayout.setRefreshing(false);
        adapter.loadMoreEnd(true);
    }

    @Override
    public boolean canScrollUp() {
        // -1 asks about upward scrolling, so this is true while the list is not at its top.
        return recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled refine screen leaves the filter unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 4) {
            handleRefineResult(data);
        }
    }

    //初始化
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments supply the company and the search flag; without them company stays null and
        // searchMode stays false.
        Bundle extra = getArguments();
        if (extra != null) {
            company = (CompanyBasicContent) extra.getSerializable("company");
            searchMode = extra.getBoolean("isSearch");
        }
        presenter = new CompanyProductsPresenter(this, company, searchMode);
        // Group fetching starts here, before any view exists; openRefine opens the refine screen
        // only after this fetch has succeeded.
        presenter.loadGroups();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the SwipeRefreshLayout itself, hence the direct cast below.
        View v = inflater.inflate(R.layout.fragment_company_products, null);
        refreshLayout = (SwipeRefreshLayout) v;
        // Pull to refresh is available only in search mode.
        if (!searchMode) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        }

        progressBar = (BuyerProgressBar) v.findViewById(R.id.progress_bar);

        emptyPageView = (BuyerPageEmptyView) v.findViewById(R.id.empty_page_view);
        emptyPageView.setButtonOnClickListener(new EmptyViewRetryListener(this));
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new ProductScrollListener(this));
        // Starts as a two-column grid with grid dividers, matching setupAdapter(true, ...) below.
        // Both decorations share this one layout manager, which switchLayout reconfigures rather
        // than replaces.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gridDecoration = new GridDividerDecoration(getContext(), (GridLayoutManager) recyclerView.getLayoutManager());
        linearDecoration = new GridLastItemDecoration(getContext(), (GridLayoutManager) recyclerView.getLayoutManager());
        recyclerView.addItemDecoration(gridDecoration);
        setupAdapter(true, null);

        // Requests the first page; in search mode with no keyword the presenter only ends loading,
        // without a request.
        reload();
        return v;
    }

    /**
     * Called by the adapter when load-more is enabled and the list nears its end.
     */
    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        // The page id depends on member type: advanced or diamond members get one id, everyone else
        // the other.
        AnalyticsTracker.instance.trackPage(MemberTypeChecks.isAdvancedOrDiamond(company.getMemberType()) ? "P0062" : "P0063");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void showError(String message) {
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.VISIBLE);
        emptyPageView.setMode(BuyerPageEmptyView.Status.NetworkError);
        emptyPageView.setErrorTip(message);
    }

    /**
     * Only stores the keyword in the presenter, the adapter and this fragment; nothing is fetched
     * until reload is called.
     */
    public void search(String key) {
        presenter.setKeyword(key);
        adapter.setSearchKeyword(key);
        keyword = key;
    }

    //加载
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Each call creates a fresh adapter with load-more disabled and reattaches the load-more and
     * item-click listeners. data may be null, as on the first setup.
     */
    private void setupAdapter(boolean isTwoLines, List<SearchProduct> data) {
        adapter = new ProductItemAdapter(data, isTwoLines, false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new ProductLoadMoreView());
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new ProductItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    void openProductDetail(SearchProduct item) {
        // Opens the detail screen for the clicked item, passing only its productId.
        startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", item.productId));
    }

    @Override
    public void showResultCount(long total) {
        // The header is added once per adapter, and later calls only update its text. The source
        // page and resultTotal come from the total seen on that first call.
        if (resultNumView == null) {
            resultNumView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.result_number_header, null);
            adapter.addHeaderView(resultNumView);
            adapter.setSourcePage((int) total);
            resultTotal = (int) total;
        }
        // formatTotal turns the count into display text for the result-number string.
        resultNumView.setText(getString(R.string.search_product_result_num, InputUtils.formatTotal(total)));
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProducts(ArrayList<SearchProduct> products, boolean allLoaded, boolean isLoadingMore) {
        // Shows the list, then appends when a later page arrives or replaces the data on page one.
        // allLoaded ends paging; otherwise the current load-more is marked complete. Load-more is
        // switched off again at the end of each call.
        refreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        emptyPageView.setVisibility(View.GONE);
        if (isLoadingMore) {
            adapter.addData(products);
        } else {
            adapter.setNewData(products);
        }
        if (allLoaded) {
            onLoadComplete();
        } else {
            adapter.loadMoreComplete();
        }
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void setListener(ContentStateListener contentStateListener) {
        parentListener = contentStateListener;
    }

    private void handleRefineResult(Intent data) {
        // The presenter replaces its filter from the result and reloads from page one.
        presenter.applyFilter(data);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility change to both analytics SDKs after the framework has updated
        // it.
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
