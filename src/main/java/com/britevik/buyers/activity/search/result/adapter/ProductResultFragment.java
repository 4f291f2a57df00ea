/*
 * Shows product search results in a pull-to-refresh RecyclerView, either as a one-column list
 * backed by productAdapter or as a two-column grid backed by secondaryAdapter, and copies the data
 * across whenever the layout is switched. A SearchResultPresenterImpl built with this fragment
 * loads the data and reports back through the ResultView methods: showProducts, the three failure
 * callbacks, setNoMoreResults and the count methods. The host activity, cast to SearchResultView
 * in onAttach, receives counts, tabs and mode changes. The flags pendingRefresh, loadingNextPage
 * and noMoreResults are set and cleared across these callbacks. The click handlers send analytics
 * events and then open product detail, an inquiry mail or a related-word search.
 */
package com.britevik.buyers.activity.search.result.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.britevik.buyers.activity.search.result.listener.ProductResultContract;
import com.britevik.buyers.activity.search.result.listener.SearchResultPresenterImpl;
import com.britevik.common.SharedPrefs;
import com.britevik.components.constants.SearchType;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.router.Router;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.view.BuyerPageEmptyView;
import com.britevik.widget.common.view.BuyerProgressBar;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.britevik.buyers.activity.search.result.smalllanguage.ProductResultListForSmallLanguageAdapter;
import java.util.ArrayList;
import java.util.Map;

public class ProductResultFragment extends BaseSearchResultFragment implements ProductResultContract.ResultView {
    private static final String pageType = "product";

    private static final String INQUIRY_SOURCE_LIST = "关键词/目录列表页";

    private static final String INQUIRY_ACTION_LIST = "产品询盘";

    private static final String PARAM_RELATE_KEY_WORD = "relateIndex";

    BuyerProgressBar progressBar;
    BuyerPageEmptyView emptyView;
    PullToRefreshRecyclerView resultList;
    private TextView countHeader;
    private TextView countHeaderCopy;

    ProductResultContract.ResultPresenter presenter = new SearchResultPresenterImpl(this);
    SearchResultView callback;

    /**
     * Set by markDirty, showProgress and setRefreshEnabled(true); setRefreshEnabled consumes it by
     * starting one filtered reload and then clearing it.
     */
    private boolean pendingRefresh = false;

    RecyclerView.LayoutManager layoutManager;
    ProductResultListForSmallLanguageAdapter productAdapter;
    ProductGridAdapter secondaryAdapter;
    int minItemCount = 2;

    int resultNum = 0;

    /**
     * Set only through setNoMoreResults and cleared by every successful showProducts call.
     */
    boolean noMoreResults = false;

    /**
     * While set, the next failure callback clears it and leaves the list visible instead of
     * showing the full-page empty view; setNoMoreResults(true) also clears it.
     */
    boolean loadingNextPage = false;

    int itemCount = 0;

    int lastVisiblePosition = 0;
    int loadMoreThreshold = 1;

    /**
     * These listeners are built at field initialisation with this fragment, so they exist before
     * initViews attaches them to the views and adapters.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new RefreshListener(this);
    private BuyerPageEmptyView.OnButtonClickListener emptyButtonListener = new EmptyViewListener(this);
    private Function2<CompoundButton, Boolean, Unit> compareCheckListener = new SubscribeToggleListener(this);

    /**
     * Returns "" when there are no arguments or no "relateIndex" entry. Fragments made by
     * newInstance always contain the key, even when a null value was passed.
     */
    final String getRelateIndex() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("relateIndex")) {
            return args.getString("relateIndex", "");
        }
        return "";
    }

    /**
     * Expects the recycler to hold a GridLayoutManager; switchLayout(false) calls this before it
     * replaces the grid with a linear layout. Returns 0 when no layout manager is set.
     */
    private int findFirstVisibleGridPosition() {
        PullToRefreshRecyclerView recycler = resultList;
        LinearLayoutManager layout = (GridLayoutManager) recycler.getRefreshableView().getLayoutManager();
        if (layout != null) {
            return layout.findFirstVisibleItemPosition();
        }
        return 0;
    }

    private int findFirstVisibleLinearPosition() {
        PullToRefreshRecyclerView recyclerView = resultList;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager();
        if (layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * Returns the keyword field only when the arguments contain "relateIndex", which holds for
     * every fragment built by newInstance; otherwise it returns "".
     */
    final String getKeywordArg() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("relateIndex")) {
            return keyword;
        }
        return "";
    }

    /**
     * The returned code becomes the first argument of trackClickSearchResult in onProductClick and
     * depends only on the list adapter's isEnglishLowProducts flag.
     */
    final String getPageSourceCode() {
        if (productAdapter.isEnglishLowProducts()) {
            return "3";
        }
        return "1";
    }

    final void openPostSourcingRequest() {
        AnalyticsTracker.Companion.buildRequestFromPairs("140001");
        Router.Companion.getInstance().build("PostSourcingRequestActivity").putExtra("productName", presenter.getKeyword()).open(getActivity());
    }


    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    /**
     * Both adapters get the same value, so switching between list and grid keeps the displayed
     * search name.
     */
    private void setAdapterKeyword(String name) {
        productAdapter.setProductNum(name);
        secondaryAdapter.setProductNum(name);
    }


    String keyword = "";
    String category = "";

    @Override
    public void markDirty() {
        pendingRefresh = true;
    }

    /**
     * Toggles between grid and list. The event id is chosen from the mode before the toggle, and
     * switchLayout receives the inverse of the current mode before the presenter flips it. In grid
     * mode, isGridMode is true, so "110001" is sent, switchLayout(false) installs the list, and
     * the host is then told the new mode, false.
     */
    @Override
    public void hideEmptyView() {
        AnalyticsTracker.Companion.buildRequestFromPairs(presenter.isGridMode() ? "110001" : "110002");
        switchLayout(!presenter.isGridMode());
        presenter.toggleGridMode();
        callback.showFavoriteState(presenter.isGridMode(), pageType);
    }

    @Override
    public boolean isSuggestShown() {
        // Reports true when either the list adapter or the grid adapter holds data.
        return productAdapter.hasData() || secondaryAdapter.hasData();
    }

    @Override
    public void clearResultNumber() {
        // Both count headers are cleared through the host, each only if initViews has already
        // inflated it.
        if (countHeader != null) {
            callback.showTab("", "", "", View.GONE, countHeader);
        }
        if (countHeaderCopy != null) {
            callback.showTab("", "", "", View.GONE, countHeaderCopy);
        }
    }

    @Override
    public Map<String, Object> getSiftParams() {
        return presenter.getFilterParams();
    }

    @Override
    public boolean isLoading() {
        // Returns the presenter's suggest-mode state.
        return presenter.isSuggestMode();
    }

    @Override
    public void showProgress() {
        pendingRefresh = true;
    }

    /**
     * Asks the presenter to reload, then shows only the progress bar until a result or failure
     * callback changes the views.
     */
    @Override
    public void hideProgress() {
        presenter.reloadData();
        progressBar.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        resultList.getRefreshableView().scrollToPosition(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initData(savedInstanceState);
        callback.showKeyword(ProductResultFragment.pageType);
    }

    /**
     * The host context must implement SearchResultView, or the cast throws ClassCastException.
     * Android calls onAttach before onCreateView, so callback is set before initViews uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (SearchResultView) context;
        presenter.attach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.Companion.trackPage("P0007");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_content, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the presenter's first load has finished, the adapters have nothing to sync, so
        // the method returns early.
        if (presenter instanceof SearchResultPresenterImpl && !((SearchResultPresenterImpl) presenter).dataLoaded) {
            return;
        }
        // sync each product's compare flag with the compare list
        if (CommonUtils.INSTANCE.isListNotEmpty(productAdapter.getList())) {
            for (SearchProduct data : productAdapter.getList()) {
                if (CompareConfig.instance.findCompareProduct(data.productId) != null) {
                    data.compared = "1";
                } else {
                    data.compared = "0";
                }
            }
            productAdapter.notifyDataSetChanged();

        }
        if (CommonUtils.INSTANCE.isListNotEmpty(secondaryAdapter.getList())) {
            for (SearchProduct data : secondaryAdapter.getList()) {
                if (CompareConfig.instance.findCompareProduct(data.productId) != null) {
                    data.compared = "1";
                } else {
                    data.compared = "0";
                }
            }
            secondaryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadSearchHistory();
    }


    @Override
    public void setKeyword(String key) {
        presenter.setKeyword(key);
    }

    @Override
    public void showNoInternet(String searchName, boolean showSecondList) {
        // The host's progress indicator is hidden first, whichever of the three branches below
        // runs.
        callback.hideProgress();
        // The same three-way rule is used for every failure callback. If a pull-to-refresh is
        // running, it is only ended and the current list stays visible. Otherwise a set
        // loadingNextPage hides this one error and is reset. Otherwise the full-page empty view
        // replaces the list.
        if (resultList != null && resultList.isRefreshing()) {
            resultList.onRefreshComplete();
        } else if (loadingNextPage) {
            loadingNextPage = false;
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMode(BuyerPageEmptyView.Status.NoInternet);
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Only the loading footer of the list that was being loaded is cleared.
        if (showSecondList) {
            secondaryAdapter.showLoadingMore(false);
        } else {
            productAdapter.showLoadingMore(false);
        }
    }

    @Override
    public void setNoMoreResults(boolean noMoreResults) {
        this.noMoreResults = noMoreResults;
        // Running out of results clears a pending next page and both loading footers, so the
        // next reload starts from a clean state.
        if (noMoreResults) {
            loadingNextPage = false;
            productAdapter.showLoadingMore(false);
            secondaryAdapter.showLoadingMore(false);
        }
    }

    @Override
    public void setRefreshEnabled(boolean showRefresh) {
        // A true argument resets the presenter's parameters and forces a reload. With false, a
        // reload still happens when pendingRefresh was set earlier, for example by markDirty. In
        // both cases the flag is cleared after applyFilters(true) runs, so one call starts at most
        // one reload.
        if (showRefresh) {
            presenter.resetParams();
            pendingRefresh = true;
        }

        if (pendingRefresh) {
            showLoading();
            presenter.applyFilters(true);
            pendingRefresh = false;
        }
    }

    @Override
    public void setResultNum(int resultNum) {
        // The raw count is kept for onProductClick's tracking and is also passed unformatted to
        // both adapters.
        this.resultNum = resultNum;
        productAdapter.setProductNumNoFormat(resultNum);
        secondaryAdapter.setProductNumNoFormat(resultNum);
    }

    /**
     * This follows the same three-way rule as showNoInternet, but the empty view is set to the
     * no-result state for searchName.
     */
    @Override
    public void showSearchError(String searchName, boolean showSecondList) {
        if (resultList != null && resultList.isRefreshing()) {
            resultList.onRefreshComplete();
        } else if (loadingNextPage) {
            loadingNextPage = false;
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setSearchName(searchName);
            emptyView.setMode(BuyerPageEmptyView.Status.SearchNoResult);
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        if (showSecondList) {
            secondaryAdapter.showLoadingMore(false);
        } else {
            productAdapter.showLoadingMore(false);
        }
    }

    /**
     * 创建当前对象的新实例。
     *
     * @param relateIndex:    相关搜索的词的位置
     */
    public static ProductResultFragment newInstance(String currentTab, String sourceSubject, String cateId, String cate, String cateTitle, boolean relateSearch, String cateLevel, String relateIndex) {
        ProductResultFragment fragment = new ProductResultFragment();
        Bundle args = new Bundle();
        args.putString("searchType", currentTab);
        args.putString("sourceSubject", sourceSubject);
        args.putString("companyId", cateId);
        args.putString("keyword", cate);
        args.putString("category", cateTitle);
        args.putBoolean("isProductSearch", relateSearch);
        args.putString("relateIndex", relateIndex);
        if (!TextUtils.isEmpty(cateLevel)) {
            args.putString("cateLevel", cateLevel);
        }
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void switchLayout(boolean isLine) {
        // A true argument installs the two-column grid with secondaryAdapter, and false installs
        // the single-column list with productAdapter. Each branch first reads the first visible
        // position from the old layout, drops the existing decoration at index 0 so decorations do
        // not pile up, and copies the product and related-word lists from the adapter being left.
        // The grid's span sizes come from SpanSizeProvider.
        if (isLine) {
            //第一个可见的View
            int firstVisibleItem = findFirstVisibleLinearPosition();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new SpanSizeProvider(this));
            if (resultList.getRefreshableView().getItemDecorationCount() > 0) {
                resultList.getRefreshableView().removeItemDecorationAt(0);
            }
            resultList.getRefreshableView().addItemDecoration(new GridItemDecoration(getContext(), gridLayoutManager));
            resultList.getRefreshableView().setLayoutManager(gridLayoutManager);

            resultList.getRefreshableView().setAdapter(secondaryAdapter);
            secondaryAdapter.addSelectItem(presenter.getSearchHistory());
            secondaryAdapter.setList(productAdapter.getList(), productAdapter.getRelatedWordList());

            // Position 0 is already the top of a new layout, so the scroll is only needed for
            // later items. For example, if item 14 was first visible in the list, the grid is
            // scrolled to item 14.
            if (firstVisibleItem > 0) {
                gridLayoutManager.scrollToPosition(firstVisibleItem);
            }

        } else {
            int firstVisibleItem = findFirstVisibleGridPosition();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            if (resultList.getRefreshableView().getItemDecorationCount() > 0) {
                resultList.getRefreshableView().removeItemDecorationAt(0);
            }
            resultList.getRefreshableView().addItemDecoration(new GridDividerDecoration(getContext()));
            resultList.getRefreshableView().setLayoutManager(layoutManager);
            resultList.getRefreshableView().setAdapter(productAdapter);
            productAdapter.addSelectItem(presenter.getSearchHistory());
            productAdapter.setList(secondaryAdapter.getList(), secondaryAdapter.getRelatedWordList());
            if (firstVisibleItem > 0) {
                layoutManager.scrollToPosition(firstVisibleItem);
            }
        }
    }

    @Override
    public void showErrorTip(String searchName, String tipString, boolean showSecondList) {
        // This follows the same three-way rule, with tipString shown in the empty view, and the
        // host's progress is hidden first.
        callback.hideProgress();
        if (resultList != null && resultList.isRefreshing()) {
            resultList.onRefreshComplete();
        } else if (loadingNextPage) {
            loadingNextPage = false;
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setErrorTip(tipString);
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        if (showSecondList) {
            secondaryAdapter.showLoadingMore(false);
        } else {
            productAdapter.showLoadingMore(false);
        }
    }

    private void initViews(View view) {
        progressBar = (BuyerProgressBar) view.findViewById(R.id.progressbar_layout);
        emptyView = (BuyerPageEmptyView) view.findViewById(R.id.broadcast_page_status);
        resultList = (PullToRefreshRecyclerView) view.findViewById(R.id.search_result_list_layout);

        emptyView.setButtonOnClickListener(emptyButtonListener);
        // The two count headers are inflated without a parent, and showResultNumber and
        // clearResultNumber always update both with the same values.
        countHeader = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.result_number_header, null);
        countHeaderCopy = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.result_number_header, null);
        callback.showCount(ProductResultFragment.pageType, View.GONE);
        // Pull-to-refresh is allowed only from the top of the list. Loading more items at the
        // bottom goes through the scroll listener.
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        resultList.setOnRefreshListener(refreshListener);

        resultList.getRefreshableView().addOnScrollListener(new LoadMoreScrollListener(this));

        // The two adapters get parallel sets of listeners for compare, contact, sourcing request,
        // item, ad and related-word clicks, plus the shared compare-check listener, so either
        // layout reacts to the same actions.
        productAdapter = new ProductResultListForSmallLanguageAdapter();

        productAdapter.setCompareClickListener(new CompareFlagListener(this));

        productAdapter.setContactListener(new ProductSelectHandler(this));

        productAdapter.setPostSourcingRequestListener(new RetryAction(this));

        productAdapter.setOnItemClickListener(new ProductTapHandler(this));

        productAdapter.setAdClickListener(new AdClickTracker(this));

        productAdapter.setOnRelatedClickListener(new SuggestionClickHandler(this));

        secondaryAdapter = new ProductGridAdapter();

        secondaryAdapter.setCompareClickListener(new CompareFlagUpdater(this));

        secondaryAdapter.setContactListener(new ProductSelectTracker(this));

        secondaryAdapter.setPostSourcingRequestListener(new ReloadAction(this));

        secondaryAdapter.setOnItemClickListener(new ProductClickHandler(this));

        secondaryAdapter.setAdClickListener(new AdImpressionTracker(this));

        secondaryAdapter.setOnRelatedClickListener(new SuggestionHandler(this));

        secondaryAdapter.setCheckedChange(compareCheckListener);
        productAdapter.setCheckedChange(compareCheckListener);
        Bundle bundle = getArguments();
        // Keyword, associate position and category are passed on only when a non-empty keyword was
        // supplied. The category is set only when searchType equals the Category search type
        // value, and it defaults to "".
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                productAdapter.setKeyword(keyword);
                secondaryAdapter.setKeyword(keyword);
                productAdapter.setAssociatePosition(bundle.getString("relateIndex", ""));
                secondaryAdapter.setAssociatePosition(bundle.getString("relateIndex", ""));
                if (SearchType.Category.getValue().equals(bundle.getString("searchType"))) {
                    productAdapter.setCateSearch(true);
                    secondaryAdapter.setCateSearch(true);
                    category = bundle.getString("category", "");
                    productAdapter.setCategory(category);
                    secondaryAdapter.setCategory(category);
                }

            }
        }
    }

    @Override
    public void onSearchDone(String searchName, boolean brandProfileSwitch) {
        // An empty or null search name becomes "0". The adapters are updated only while the
        // activity exists and is not finishing.
        if (TextUtils.isEmpty(searchName)) {
            searchName = "0";
        }
        Activity activity = getActivity();
        if (null != activity && !activity.isFinishing()) {
            setAdapterKeyword(searchName);
        }
    }

    @Override
    public void showProducts(ArrayList<SearchProduct> products, ArrayList<String> relatedWords, boolean showSecondList, boolean isFirstPage, String word) {
        // A successful load clears noMoreResults. A first page replaces the adapter's
        // list, while later pages append to it.
        noMoreResults = false;
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        callback.showFavoriteState(showSecondList, ProductResultFragment.pageType);
        // Only the adapter for the layout being shown receives the page, and the other adapter
        // catches up when switchLayout copies the list across.
        if (showSecondList) {
            secondaryAdapter.showLoadingMore(false);
            if (isFirstPage) {
                secondaryAdapter.setList(products, relatedWords);
            } else {
                secondaryAdapter.addList(products);
            }
            secondaryAdapter.addSelectItem(presenter.getSearchHistory());

            // The related words are applied again after setList, on every page.
            secondaryAdapter.setRelatedList(relatedWords);
        } else {
            // The list adapter's loading footer is cleared here.
            productAdapter.showLoadingMore(false);
            if (isFirstPage) {
                productAdapter.setList(products, relatedWords);
            } else {
                productAdapter.addList(products);
            }
            productAdapter.addSelectItem(presenter.getSearchHistory());
        }

        // Only a first page resets the scroll to the top, and any running pull-to-refresh is ended
        // whether or not this is a first page.
        if (isFirstPage) {
            resultList.getRefreshableView().scrollToPosition(0);
        }

        if (resultList.isRefreshing()) {
            resultList.onRefreshComplete();
        }
    }

    @Override
    public void setSubscribe(SubscriptionWord sub) {
        productAdapter.setSubscribe(sub);
        secondaryAdapter.setSubscribe(sub);
    }

    @Override
    public void showResultNumber(String countString, String unit, boolean showDetail) {
        // The detail text comes from the some_result string only when showDetail is true and is
        // otherwise "".
        String countTip = showDetail ? getString(R.string.some_result) : "";
        if (countHeader != null) {
            callback.showTab(countString, unit, countTip, View.VISIBLE, countHeader);
        }
        if (countHeaderCopy != null) {
            callback.showTab(countString, unit, countTip, View.VISIBLE, countHeaderCopy);
        }
    }

    @Override
    public void setSearchParams(Map<String, String> siftFilterData, ArrayList<SearchProperty> data) {
        presenter.setFilterData(siftFilterData, data);
    }

    @Override
    public void updateSearchParams(Map<String, String> params) {
        // The presenter receives the new filter values, and the views switch to the progress-only
        // state until the next result or failure callback.
        presenter.setFilterValues(params);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    void contactSupplier(SearchProduct product) {
        // Inquiry tracking and analytics are sent before the mail screen opens. The intent targets
        // sending by product id and carries the product's name, company, ids and category code.
        SensorsTracker.INSTANCE.trackPostInquiry(INQUIRY_SOURCE_LIST, INQUIRY_ACTION_LIST, "Contact Supplier");
        SensorsTracker.INSTANCE.trackPostInquiryDetail(INQUIRY_SOURCE_LIST, INQUIRY_ACTION_LIST, product.productId, product.comId);
        SensorsTracker.trackKeyClick("询盘", "关键词/目录列表页");
        AnalyticsTracker.Companion
                .buildRequestFromPairs("130002", "T0006", product.comId, "T0017", product.productId);
        Intent mailIntent = new Intent(getContext(), MailSendActivity.class);
        mailIntent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId));
        mailIntent.putExtra("subject", product.name);
        mailIntent.putExtra("companyName", product.companyName);
        mailIntent.putExtra("companyId", product.comId);
        mailIntent.putExtra("productId", product.productId);
        mailIntent.putExtra("quiry_flag", "1");
        mailIntent.putExtra("catCode", product.catCode);
        // These shared preferences flags and the product image are written before startActivity is
        // called.
        SharedPrefs.getInstance().putBoolean("isAddProductName", true);
        SharedPrefs.getInstance().putBoolean("isAddThumb", true);
        SharedPrefs.getInstance().putString("thumbUri", product.image);
        this.startActivity(mailIntent);
    }

    void onProductClick(SearchProduct product, int position) {
        // Ad items send only the ad event id. Other items send their position and product id.
        if (product.ad != null) {
            AnalyticsTracker.Companion.buildRequestFromPairs("20003");
        } else {
            AnalyticsTracker.Companion.buildRequestFromPairs("160002", "T0022", String.valueOf(position), "T0017", product.productId);
        }

        // The page number is position / PAGE_SIZE + 1, using integer division. If PAGE_SIZE were
        // 20, position 45 would give 45 / 20 + 1 = 3, and position 0 would give page 1.
        SensorsTracker.INSTANCE.trackClickSearchResult(getPageSourceCode(), "products", keyword, "", getKeywordArg(), "", resultNum, getRelateIndex(), product.productId, product.comId, (position / ProductResultBaseAdapter.PAGE_SIZE) + 1, ProductResultBaseAdapter.PAGE_SIZE, position, "", "", category);
        presenter.openProductDetail(product);
    }

    void openRelatedSearch(String word, int position) {
        // This local keyword hides the field and is read again from the arguments. It stays ""
        // when there are none, and it is also null when the arguments exist but have no "keyword"
        // entry.
        Bundle bundle = getArguments();
        String keyword = "";
        if (bundle != null) {
            keyword = bundle.getString("keyword");
        }
        SensorsTracker.INSTANCE.trackClickRelatedWord(keyword, keyword, word);
        AnalyticsTracker.Companion.buildRequestFromPairs("10013", "T0043", word);
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra("searchType", SearchType.Keyword.getValue());
        intent.putExtra("keyword", word);
        intent.putExtra("searchTag", pageType);
        intent.putExtra("Relate", true);
        // The tapped position is passed as a string under the same "relateIndex" key that
        // getRelateIndex reads, and "Relate" marks the new search as a related-word search.
        intent.putExtra(PARAM_RELATE_KEY_WORD, String.valueOf(position));
        startActivity(intent);
    }
}
