/*
 * Shows product search results in a pull-to-refresh RecyclerView that switches between a list
 * adapter and a two-column grid adapter, copying the loaded items across on each switch. The
 * fragment implements ResultView. Its presenter, created with it, receives the Context in
 * onAttach, the saved state in onActivityCreated, and keyword, filter and refresh requests. The
 * presenter calls back into showProducts, setNoMoreResults and the error methods. The hosting
 * activity must implement SearchResultView. The progress bar, empty view, empty-fragment container
 * and list share one screen, so each state method sets several of their visibilities together.
 * Clicks on items, compare toggles, related words and contact buttons arrive through callback
 * objects built in bindViews and lead to tracking calls and activity launches.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.MailSendTarget;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.module.subscription.SubscriptionWord;
import com.britevik.buyers.activity.search.result.BaseSearchResultFragment;
import com.britevik.buyers.activity.search.result.GridDividerDecoration;
import com.britevik.buyers.activity.search.result.GridItemDecoration;
import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.activity.search.result.SearchResultView;
import com.britevik.buyers.widget.rfq.post.form.PostInSearchResultFragment;
import com.britevik.common.SharedPrefs;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.constants.SearchType;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.router.Router;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.FragmentSwitcher;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductResultFragment2 extends BaseSearchResultFragment implements ProductResultContract.ResultView {

    /**
     * Passed to the host's showKeyword, showCount and showFavoriteState calls, and used as the
     * searchTag extra of related searches.
     */
    private final static String PRODUCT_TYPE = "product";

    /**
     * Set by casting the Context in onAttach, so an activity that does not implement
     * SearchResultView fails there with a ClassCastException; it is null before attach.
     */
    SearchResultView host;

    /**
     * Both headers are inflated in bindViews and stay null before onCreateView, which is why
     * clearResultNumber and showResultNumber null-check them.
     */
    private TextView topNumberHeader;
    private TextView bottomNumberHeader;

    BuyerProgressBar progressBar;
    BuyerPageEmptyView emptyView;
    PullToRefreshRecyclerView refreshLayout;
    ProductListAdapter listAdapter;
    ProductGridAdapter gridAdapter;
    FrameLayout emptyContainer;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Built at construction with this view, before the fragment is attached; its Context and saved
     * state arrive later from the lifecycle methods.
     */
    ProductResultContract.ResultPresenter presenter = new SearchResultPresenterImpl(this);

    /**
     * Set by markDirty and showProgress; setRefreshEnabled consumes it to show the loading state
     * and reapply filters, then clears it.
     */
    private boolean pendingRefresh = false;

    int minItemCount = 2;
    boolean noMoreResults = false;
    /**
     * While true, the next error callback skips the error screen once and resets the flag.
     * showProducts and setNoMoreResults(true) also reset it.
     */
    boolean loadingNextPage = false;

    int itemCount = 0;
    int lastVisiblePosition = 0;

    int loadMoreThreshold = 1;
    /**
     * Replaced in bindViews by the "keyword" argument, which is null when the bundle lacks that
     * key.
     */
    String keyword = "";

    /**
     * Filled only for category searches with a non-empty keyword, and sent with click tracking.
     */
    String category = "";

    /**
     * Each listener object is built once with a reference to this fragment.
     */
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullRefreshListener(this);

    private BuyerPageEmptyView.OnButtonClickListener emptyButtonListener = new EmptyViewListener(this);

    private Function2<CompoundButton, Boolean, Unit> compareListener = new SubscribeCheckListener(this);
    /**
     * Total from setResultNum, reported with every product click.
     */
    int resultNum = 0;

    /**
     * Bundle.getString with a default also returns the empty default when the stored value is
     * null. Because newInstance always stores the key, a null relateIndex still yields "".
     */
    final String getRelateIndex() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("relateIndex")) {
            return bundle.getString("relateIndex", "");
        } else {
            return "";
        }
    }

    // The keyword is only reported for searches opened from a related word
    final String getKeyword() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("relateIndex")) {
            // keyword is set from the arguments in bindViews, so before onCreateView this returns
            // the empty initial value.
            return keyword;
        } else {
            return "";
        }
    }

    /**
     * Reads the category flag that bindViews sets on the list adapter, so it must not run before
     * bindViews. The code is "3" for a category search and "1" otherwise.
     */
    final String getSearchTypeCode() {
        if (listAdapter.getCateSearch()) {
            return "3";
        }
        return "1";
    }

    @Override
    public void markDirty() {
        pendingRefresh = true;
    }

    /**
     * Answers from the presenter's suggest mode, not from any local state.
     */
    @Override
    public boolean isLoading() {
        return presenter.isSuggestMode();
    }

    /**
     * Flips between list and grid layouts and tells the host the new mode.
     */
    @Override
    public void hideEmptyView() {

        // The mode is read before toggleGridMode. In list mode this sends "110002", builds the
        // grid, then flips the presenter and reports grid to the host. Toggling first would
        // rebuild the layout already on screen.
        AnalyticsTracker.Companion.buildRequestFromPairs(!presenter.isGridMode() ? "110002" : "110001");
        switchLayout(!presenter.isGridMode());

        presenter.toggleGridMode();
        host.showFavoriteState(presenter.isGridMode(), PRODUCT_TYPE);
    }

    /**
     * True once either adapter holds data.
     */
    @Override
    public boolean isSuggestShown() {
        return listAdapter.hasData() || gridAdapter.hasData();
    }

    /**
     * Hides both headers through the host with empty texts.
     */
    @Override
    public void clearResultNumber() {
        if (bottomNumberHeader != null) {
            host.showTab("", "", "", View.GONE, bottomNumberHeader);
        }
        if (topNumberHeader != null) {
            host.showTab("", "", "", View.GONE, topNumberHeader);
        }
    }

    @Override
    public Map<String, Object> getSiftParams() {
        return presenter.getFilterParams();
    }

    /**
     * Touches no view; it only marks a refresh as pending for setRefreshEnabled.
     */
    @Override
    public void showProgress() {
        pendingRefresh = true;
    }

    /**
     * Asks the presenter to reload, then shows the progress bar in place of the list and empty
     * view until showProducts or an error method changes them.
     */
    @Override
    public void hideProgress() {
        presenter.reloadData();

        progressBar.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Only scrolls to the top; no data is reloaded.
     */
    @Override
    public void refreshList() {
        refreshLayout.getRefreshableView().scrollToPosition(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach has attached the presenter and after onCreateView has built the
        // adapters, so any view callback made during initData finds them ready.
        presenter.initData(savedInstanceState);
        host.showKeyword(PRODUCT_TYPE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (SearchResultView) context;
        // The presenter gets the Context before onCreate and onCreateView run.
        presenter.attach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires on every fragment creation, including recreation from saved state.
        AnalyticsTracker.Companion.trackPage("P0007");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_content, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter instanceof SearchResultPresenterImpl) {

            // The compare sync is skipped until this presenter's dataLoaded flag is set. A
            // presenter of any other type syncs on every resume.
            if (!((SearchResultPresenterImpl) presenter).dataLoaded) {
                return;
            }
        }

        // Sync each product's compare flag with the current compare list
        if (CommonUtils.INSTANCE.isListNotEmpty(listAdapter.getList())) {
            for (SearchProduct product : listAdapter.getList()) {
                // A product is marked "1" when CompareConfig has an entry for its id and "0"
                // otherwise, so the flags follow any change to the compare list since they were
                // last set.
                if (CompareConfig.Companion.getCompareItem(product.productId) != null) {
                    product.compared = "1";
                } else {
                    product.compared = "0";
                }
            }
            // Both adapters are synced, since either may become the attached one after a layout
            // switch.
            listAdapter.notifyDataSetChanged();
        }

        if (CommonUtils.INSTANCE.isListNotEmpty(gridAdapter.getList())) {
            for (SearchProduct product : gridAdapter.getList()) {
                if (CompareConfig.Companion.getCompareItem(product.productId) != null) {
                    product.compared = "1";
                } else {
                    product.compared = "0";
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * History is requested on every start, not only the first.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.loadSearchHistory();
    }

    @Override
    public void setKeyword(String keyword) {
        presenter.setKeyword(keyword);
    }

    /**
     * Replaces CompareConfig's id list with the ids of the compared items in data; an empty data
     * list sets an empty id list.
     */
    private void updateComparedState(ArrayList<SearchProduct> data) {
        ArrayList<String> idList = new ArrayList<>();
        if (CommonUtils.INSTANCE.isListNotEmpty(data)) {
            for (SearchProduct item : data) {
                if (item.isCompared()) {
                    idList.add(item.productId);
                }
            }
        }
        CompareConfig.Companion.setCompareIds(idList);
    }

    @Override
    public void setNoMoreResults(boolean noMoreResults) {
        // true clears loadingNextPage and hides the loading footer on both adapters. false only
        // records the flag.
        this.noMoreResults = noMoreResults;
        if (this.noMoreResults) {
            loadingNextPage = false;

            listAdapter.showLoadingMore(false);
            gridAdapter.showLoadingMore(false);
        }
    }

    /**
     * Passing true resets the presenter's params and forces a refresh. Passing false still
     * refreshes if markDirty or showProgress left a pending mark.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            presenter.resetParams();

            pendingRefresh = true;
        }

        // The flag is cleared after applyFilters(true), so each pending mark leads to one request.
        if (pendingRefresh) {
            showLoading();
            presenter.applyFilters(true);
            pendingRefresh = false;
        }
    }

    /**
     * Stores the count for click tracking and passes it unformatted to both adapters.
     */
    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;

        listAdapter.setProductNumNoFormat(resultNum);
        gridAdapter.setProductNumNoFormat(resultNum);
    }

    /**
     * openState is stored under isProductSearch. cateLevel is added only when non-empty, while
     * every other value is stored even if null. bindViews and the tracking getters read keyword,
     * searchType, category and relateIndex back.
     */
    public static ProductResultFragment2 newInstance(String searchType, String title, String companyId, String keyword, String category, boolean openState, String cateLevel, String relateIndex) {
        ProductResultFragment2 fragment = new ProductResultFragment2();

        Bundle bundle = new Bundle();
        bundle.putString("searchType", searchType);
        bundle.putString("sourceSubject", title);
        bundle.putString("companyId", companyId);
        bundle.putString("keyword", keyword);
        bundle.putString("category", category);
        bundle.putBoolean("isProductSearch", openState);
        bundle.putString("relateIndex", relateIndex);
        if (!TextUtils.isEmpty(cateLevel)) {
            bundle.putString("cateLevel", cateLevel);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Three cases, also used by the other two error methods. A running pull-to-refresh is simply
     * completed. A failed next-page load only clears loadingNextPage. Otherwise a full-screen
     * state replaces the list: here the container holding the posting fragment is shown, while
     * emptyView is configured for no results but left hidden.
     */
    @Override
    public void showSearchError(String keyword, boolean isGrid) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.onRefreshComplete();
        } else {
            if (loadingNextPage) {
                loadingNextPage = false;
            } else {
                emptyContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                emptyView.setSearchName(keyword);
                emptyView.setMode(BuyerPageEmptyView.Status.SearchNoResult);
                refreshLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        // In every branch the loading footer of the adapter the caller names is hidden.
        if (isGrid) {
            gridAdapter.showLoadingMore(false);
        } else {
            listAdapter.showLoadingMore(false);
        }
    }

    /**
     * Same branching as showSearchError, but it first hides the host's progress. In the
     * full-screen case it shows emptyView in no-internet mode and hides the container.
     */
    @Override
    public void showNoInternet(String sign, boolean isGrid) {
        host.hideProgress();

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.onRefreshComplete();
        } else {
            if (loadingNextPage) {
                loadingNextPage = false;
            } else {
                emptyContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
                refreshLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        if (isGrid) {
            gridAdapter.showLoadingMore(false);
        } else {
            listAdapter.showLoadingMore(false);
        }
    }

    /**
     * Like showNoInternet, except that the full-screen case puts errorTip on emptyView instead of
     * setting a mode.
     */
    @Override
    public void showErrorTip(String tag, String errorTip, boolean isGrid) {
        host.hideProgress();

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.onRefreshComplete();
        } else {
            if (loadingNextPage) {
                loadingNextPage = false;
            } else {
                emptyContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setErrorTip(errorTip);
                refreshLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        if (isGrid) {
            gridAdapter.showLoadingMore(false);
        } else {
            listAdapter.showLoadingMore(false);
        }
    }

    /**
     * Called from onCreateView, so the view and adapter fields are null before then and every
     * method touching them depends on it.
     */
    private void bindViews(View root) {

        emptyContainer = root.findViewById(R.id.page_empty_fragment_container);
        progressBar = root.findViewById(R.id.progressbar_layout);
        emptyView = root.findViewById(R.id.broadcast_page_status);
        refreshLayout = root.findViewById(R.id.search_result_list_layout);

        emptyView.setButtonOnClickListener(emptyButtonListener);

        // Inflated with a null parent, so no layout params from the header layout's root are
        // applied at this point.
        bottomNumberHeader = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.result_number_header, null);
        topNumberHeader = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.result_number_header, null);
        host.showCount(PRODUCT_TYPE, View.GONE);

        // Pulling works only from the top, so a pull gesture never asks for the next page.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(refreshListener);

        refreshLayout.getRefreshableView().addOnScrollListener(new ScrollListener(this));

        // Each adapter gets its own callback objects for the same six events; the compare checkbox
        // listener is one shared instance.
        listAdapter = new ProductListAdapter();
        listAdapter.setCompareClickListener(new ProductCompareCallback(this));
        listAdapter.setContactListener(new ProductClickCallback(this));
        listAdapter.setPostSourcingRequestListener(new ReloadCallback(this));
        listAdapter.setOnItemClickListener(new ProductItemClickCallback(this));
        listAdapter.setAdClickListener(new ProductShowTracker(this));
        listAdapter.setOnRelatedClickListener(new KeywordClickCallback(this));

        gridAdapter = new ProductGridAdapter();
        gridAdapter.setCompareClickListener(new ProductCompareFlagCallback(this));
        gridAdapter.setContactListener(new ProductSelectCallback(this));
        gridAdapter.setPostSourcingRequestListener(new RetryAction(this));
        gridAdapter.setOnItemClickListener(new ProductClickAction(this));
        gridAdapter.setAdClickListener(new ProductExposureAction(this));
        gridAdapter.setOnRelatedClickListener(new PageChangeAction(this));
        gridAdapter.setCheckedChange(compareListener);

        listAdapter.setCheckedChange(compareListener);

        // The posting fragment is placed in the container that showSearchError reveals. It
        // receives the keyword as productName only when a non-empty keyword was passed.
        FragmentSwitcher switcher = new FragmentSwitcher(R.id.page_empty_fragment_container, getChildFragmentManager());

        Fragment fragment = new PostInSearchResultFragment();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null when the argument is missing; the adapters are configured only for a non-empty
            // keyword.
            keyword = bundle.getString("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                listAdapter.setKeyword(keyword);
                gridAdapter.setKeyword(keyword);
                listAdapter.setAssociatePosition(bundle.getString("relateIndex", ""));
                gridAdapter.setAssociatePosition(bundle.getString("relateIndex", ""));

                // Category mode and the category are set only when searchType matches
                // SearchType.Category and the keyword is non-empty.
                if (SearchType.Category.getValue().equals(bundle.getString("searchType"))) {
                    listAdapter.setCateSearch(true);
                    gridAdapter.setCateSearch(true);

                    category = bundle.getString("category", "");
                    listAdapter.setCategory(category);
                    gridAdapter.setCategory(category);
                }

                Bundle args = new Bundle();
                args.putString("productName", keyword);
                fragment.setArguments(args);
            }
        }

        switcher.setFragment(fragment);
    }

    /**
     * Keeps the first visible position from the current manager and swaps the decoration at index
     * 0. It then installs the new manager and adapter and copies items and related words from the
     * other adapter. For example, leaving the list with item 7 on top scrolls the grid to 7. A
     * position of 0, or -1 when nothing is visible, skips the scroll.
     */
    @Override
    public void switchLayout(boolean isGrid) {
        if (isGrid) {
            // Reads the manager still installed, which is the linear one, before it is replaced.
            int first = findLinearFirstVisiblePosition();

            // Two columns, with span sizes supplied by SpanSizeProvider.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this));

            // Only the first decoration is removed, so the grid and divider decorations replace
            // each other instead of stacking on every switch.
            if (refreshLayout.getRefreshableView().getItemDecorationCount() > 0) {
                refreshLayout.getRefreshableView().removeItemDecorationAt(0);
            }
            refreshLayout.getRefreshableView().addItemDecoration(new GridItemDecoration(getContext(), gridLayoutManager));

            refreshLayout.getRefreshableView().setLayoutManager(gridLayoutManager);
            refreshLayout.getRefreshableView().setAdapter(gridAdapter);

            gridAdapter.addSelectItem(presenter.getSearchHistory());
            gridAdapter.setList(listAdapter.getList(), listAdapter.getRelatedWordList());

            if (first > 0) {
                gridLayoutManager.scrollToPosition(first);
            }
        } else {
            int first = findGridFirstVisiblePosition();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            if (refreshLayout.getRefreshableView().getItemDecorationCount() > 0) {
                refreshLayout.getRefreshableView().removeItemDecorationAt(0);
            }
            refreshLayout.getRefreshableView().addItemDecoration(new GridDividerDecoration(getContext()));

            refreshLayout.getRefreshableView().setLayoutManager(linearLayoutManager);
            refreshLayout.getRefreshableView().setAdapter(listAdapter);

            listAdapter.addSelectItem(presenter.getSearchHistory());
            listAdapter.setList(gridAdapter.getList(), gridAdapter.getRelatedWordList());

            if (first > 0) {
                linearLayoutManager.scrollToPosition(first);
            }
        }
    }

    /**
     * An empty searchName becomes "0" before it reaches the adapters' product number. Nothing is
     * set once the activity is gone or finishing.
     */
    @Override
    public void onSearchDone(String searchName, boolean fromSuggest) {
        if (TextUtils.isEmpty(searchName)) {
            searchName = "0";
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            setKeywordOnAdapters(searchName);
        }
    }

    @Override
    public void showProducts(ArrayList<SearchProduct> dataList, ArrayList<String> relateList, boolean isGridMode, boolean replaceData, String collectState) {
        // A successful load clears loadingNextPage and hides every status view in favour of the
        // list.
        loadingNextPage = false;

        emptyContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

        host.showFavoriteState(isGridMode, PRODUCT_TYPE);
        // Compare ids are taken from this batch before it reaches an adapter.
        updateComparedState(dataList);

        if (isGridMode) {
            gridAdapter.showLoadingMore(false);
            // True replaces the whole list and later scrolls to the top; false appends the batch
            // to what the adapter holds.
            if (replaceData) {
                gridAdapter.setList(dataList, relateList);
            } else {
                gridAdapter.addList((List) dataList);
            }

            gridAdapter.addSelectItem(presenter.getSearchHistory());
            // After an append only the grid adapter receives relateList again; the list adapter
            // gets it only through setList.
            gridAdapter.setRelatedList(relateList);
        } else {
            listAdapter.showLoadingMore(false);
            if (replaceData) {
                listAdapter.setList(dataList, relateList);
            } else {
                listAdapter.addList((List) dataList);
            }

            listAdapter.addSelectItem(presenter.getSearchHistory());
        }

        if (replaceData) {
            refreshLayout.getRefreshableView().scrollToPosition(0);
        }

        // Ends the pull-to-refresh that led to this load, if one is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void setSubscribe(SubscriptionWord word) {
        listAdapter.setSubscribe(word);
        gridAdapter.setSubscribe(word);
    }

    /**
     * favoriteFlag adds the some_result string as a tip; both headers receive the same texts.
     */
    @Override
    public void showResultNumber(String number, String relateFlag, boolean favoriteFlag) {
        String keywordCorrectTip = "";
        if (favoriteFlag) {
            keywordCorrectTip = getString(R.string.some_result);
        }
        if (bottomNumberHeader != null) {
            host.showTab(number, relateFlag, keywordCorrectTip, View.VISIBLE, bottomNumberHeader);
        }
        if (topNumberHeader != null) {
            host.showTab(number, relateFlag, keywordCorrectTip, View.VISIBLE, topNumberHeader);
        }
    }

    @Override
    public void setSearchParams(Map<String, String> params, ArrayList<SearchProperty> properties) {
        presenter.setFilterData(params, properties);
    }

    /**
     * Hands the values to the presenter, then sets the same visibilities as showLoading.
     */
    @Override
    public void updateSearchParams(Map<String, String> props) {
        presenter.setFilterValues(props);

        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the same product-number text on both adapters.
     */
    private void setKeywordOnAdapters(String productNumber) {
        listAdapter.setProductNum(productNumber);
        gridAdapter.setProductNum(productNumber);
    }

    private int maxItemCount() {
        return listAdapter.getItemCount() > gridAdapter.getItemCount() ? listAdapter.getItemCount() : gridAdapter.getItemCount();
    }

    private int findGridFirstVisiblePosition() {
        // The list starts with the pull-to-refresh's LinearLayoutManager, which GridLayoutManager extends.
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) refreshLayout.getRefreshableView().getLayoutManager();
        // Returns -1 when nothing is visible and 0 when no manager is set yet; switchLayout skips
        // the scroll in both cases.
        if (gridLayoutManager != null) {
            return gridLayoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * The cast also works while the grid is shown, since GridLayoutManager extends
     * LinearLayoutManager.
     */
    private int findLinearFirstVisiblePosition() {
        LinearLayoutManager manager = (LinearLayoutManager) refreshLayout.getRefreshableView().getLayoutManager();
        if (manager != null) {
            return manager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * Sends three tracking events and one analytics request, then opens MailSendActivity prefilled
     * from the product.
     */
    void openContactSupplier(final SearchProduct product) {

        SensorsTracker.INSTANCE.trackPostInquiry("关键词/目录列表页", "产品询盘", "Contact Supplier");
        SensorsTracker.INSTANCE.trackPostInquiryDetail("关键词/目录列表页", "产品询盘", product.productId, product.comId);

        SensorsTracker.trackKeyClick("询盘", "关键词/目录列表页");

        AnalyticsTracker.Companion.buildRequestFromPairs("130002", "T0006", product.comId, "T0017", product.productId);

        Intent intent = new Intent(getContext(), MailSendActivity.class);
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId));
        intent.putExtra("subject", product.name);
        intent.putExtra("companyName", product.companyName);
        intent.putExtra("companyId", product.comId);
        intent.putExtra("productId", product.productId);
        intent.putExtra("quiry_flag", "1");
        intent.putExtra("catCode", product.catCode);

        // These preference values are written before startActivity, so they are in place when the
        // mail screen starts.
        SharedPrefs.getInstance().putBoolean("isAddProductName", true);
        SharedPrefs.getInstance().putBoolean("isAddThumb", true);
        SharedPrefs.getInstance().putString("thumbUri", product.image);

        startActivity(intent);
    }

    /**
     * Ads and ordinary items send different analytics codes; the detailed event is the same for
     * both.
     */
    void trackProductClick(SearchProduct data, int position) {
        if (data.ad != null) {
            AnalyticsTracker.Companion.buildRequestFromPairs("20003");
        } else {
            AnalyticsTracker.Companion.buildRequestFromPairs("160002", "T0022", String.valueOf(position), "T0017", data.productId);
        }

        // position / PAGE_SIZE + 1 is the 1-based page, so positions 0 to PAGE_SIZE - 1 fall on
        // page 1.
        SensorsTracker.INSTANCE.trackClickSearchResult(getSearchTypeCode(), "products", keyword, "", getKeyword(), "", resultNum, getRelateIndex(), data.productId, data.comId,
                position / ProductResultBaseAdapter.PAGE_SIZE + 1, ProductResultBaseAdapter.PAGE_SIZE, position, "", "", category);

        presenter.openProductDetail(data);
    }

    /**
     * Opens the sourcing request route with the presenter's keyword as productName.
     */
    void postSourcingRequest() {
        SensorsTracker.trackKeyClick("RFQ", "关键词/目录列表页");
        AnalyticsTracker.Companion.buildRequestFromPairs("140001");
        Router.Companion.getInstance()
                .build("PostSourcingRequestActivity")
                .withParam("productName", presenter.getKeyword())
                .open(getActivity());
    }

    /**
     * Tracks the current search keyword in both tracked slots. It then starts a new
     * SearchResultActivity for the clicked word, marked Relate, with index as a string in
     * relateIndex.
     */
    void openRelatedSearch(String keyword, int index) {
        String searchKeyword = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null when the argument is missing.
            searchKeyword = bundle.getString("keyword");
        }
        SensorsTracker.INSTANCE.trackClickRelatedWord(searchKeyword, searchKeyword, keyword);
        AnalyticsTracker.Companion.buildRequestFromPairs("10013", "T0043", keyword);
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra("searchType", SearchType.Keyword.getValue());
        intent.putExtra("keyword", keyword);
        intent.putExtra("searchTag", PRODUCT_TYPE);
        intent.putExtra("Relate", true);
        intent.putExtra("relateIndex", String.valueOf(index));
        startActivity(intent);
    }

    /**
     * Used by setRefreshEnabled before reapplying filters; emptyContainer keeps whatever
     * visibility it had.
     */
    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

}
