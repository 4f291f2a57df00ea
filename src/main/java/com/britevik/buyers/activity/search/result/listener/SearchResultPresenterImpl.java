/*
 * Drives product search for a result fragment. It holds the search mode, keyword, filter values
 * and page number, sends one products request per page, and turns responses into view calls. Call
 * order matters: the constructor resets filters and loads the grid mode, and attach must run
 * before any search because it sets the activity, builds the callbacks and reads the fragment
 * arguments. initData then starts the first search. Responses return through ProductSearchCallback
 * to onSearchResult, onLoadFailed or onSearchFailed, which share pageNo with the paging methods.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.search.SearchLocation;
import com.britevik.buyers.activity.module.search.SearchProducts;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.module.sift.SiftCategory;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.search.SearchEntryPresenterImpl;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.common.SharedPrefs;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.api.DelegatingResponseListener;
import com.britevik.components.constants.SearchType;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.CategoryHistory;
import com.britevik.components.view.webview.WebViewActivity;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.search.AdMobile;
import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenterImpl implements ProductResultContract.ResultPresenter {

    /** 搜索结果页面 */
    ProductResultContract.ResultView view;
    /**
     * This is the same object as view, cast in the constructor, and its arguments feed
     * readArguments.
     */
    private Fragment fragment;

    /** 页面Activity */
    private Activity activity;
    /**
     * Selects which request doSearch sends. Applying a category filter switches it to All, and
     * resetSearch restores it from initialSearchType.
     */
    private String searchType = "";
    private String initialSearchType = "";
    private String sourceSubject = "";
    private String companyId = "";
    private String keyword = "";
    /**
     * Both fields are package-visible because ProductSearchCallback reads them for analytics and
     * may overwrite a null category.
     */
    String category = "";
    /**
     * Only a non-empty argument overwrites this field.
     */
    String cateLevel = "";
    /**
     * "0" means no member filter, both for isNoFilter and as the reset value.
     */
    private String memberType = "0";
    private String location = "";
    private String property = "";
    private String minOrder = "";
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Holds pending filter values keyed by filter name, which applyFilters copies into the fields
     * above.
     */
    private Map<String, String> params;
    private ArrayList<SearchProperty> properties;
    /**
     * These are the filter options from the last response that refreshed them, and categories
     * stays sorted by count.
     */
    public ArrayList<SiftCategory> categories;
    public ArrayList<SearchLocation> locations;
    /**
     * Both callbacks stay null until attach runs initCallbacks.
     */
    private HttpCallback responseCallback;
    private Function1<DelegatingResponseListener, Unit> registerCallback;
    /**
     * Holds the last response; insertAdProduct edits its content list in place.
     */
    private SearchProducts searchResult;
    /**
     * This is the one-based page of the last request. It is raised before sending, lowered again
     * on failure or on an empty later page, and never goes below 1.
     */
    private int pageNo = 1;
    /**
     * While true, the next response replaces the filter options whatever the page or filters. It
     * starts true so the first response fills them.
     */
    private boolean needRefresh = true;
    /**
     * suggestMode is cleared at each response, and both flags become true only when suggested
     * products are shown instead of results.
     */
    private boolean suggestMode = false;
    private boolean usingSuggest = false;
    private boolean isProductSearch = true;
    /**
     * Set after each handled response and cleared when a search runs without a keyword.
     */
    public boolean dataLoaded = false;
    private ArrayList<String> searchHistory;
    /**
     * Loaded from shared preferences; toggleGridMode flips only this field.
     */
    private boolean gridMode;
    private boolean isFavorites;
    private boolean loaded = false;

    /**
     * Every search request carries this page size and channel as strings.
     */
    private static final String PAGE_SIZE = "36";
    private static final String CHANNEL_ID = "2";
    /**
     * Zero means no position and is reported to analytics as empty text.
     */
    private int associatePosition = 0;
    /**
     * Decides whether analytics reports keyword as the keyword or as the related keyword.
     */
    private boolean relatedSearch = false;



    /**
     * 搜索结果内容处理
     *
     * @param view 搜索结果页面
     */
    public SearchResultPresenterImpl(ProductResultContract.ResultView view) {
        // The view must also be a Fragment, since readArguments reads its arguments, so the cast
        // below throws for any other view.
        this.view = view;
        fragment = (Fragment) view;
        // Creates params so filter calls made before any search have a map to work on.
        resetParams();
        loadGridMode();
    }

    /**
     * Sorts in place, largest num first, and leaves a null or empty list alone.
     */
    private void sortCategories() {
        if (null != categories && !categories.isEmpty()) {
            Collections.sort(categories, new CategoryComparator(this));
        }
    }

    /**
     * Keeps one history row per category. It first updates the visit time of rows matching the
     * category and inserts a full new row only when no row was updated.
     */
    private void saveCategoryHistory() {
        ContentValues values = new ContentValues(1);
        values.put("visitTime", String.valueOf(System.currentTimeMillis()));
        // The category is quoted with sqlEscapeString, and a null category becomes the literal
        // NULL in the condition.
        String where = "category=" + (category == null ? "NULL" : DatabaseUtils.sqlEscapeString(category));
        long res = BuyerDBManager.getInstance().update("categorieshistory", values, where);
        if (res <= 0) { // record does not exist，insert a new one
            CategoryHistory categoryHistory = new CategoryHistory();
            categoryHistory.searchFlag = this.searchType;
            categoryHistory.isFavorites = String.valueOf(isFavorites);
            categoryHistory.sourceSubject = this.sourceSubject;
            categoryHistory.categoriesHistory = this.sourceSubject;
            categoryHistory.category = this.category;
            categoryHistory.visitTime = String.valueOf(System.currentTimeMillis());
            BuyerDBManager.getInstance().insert("categorieshistory", categoryHistory);
        }
    }

    /**
     * True only when category, property and location are empty and memberType is "0"; price and
     * minimum-order values take no part.
     */
    private boolean isNoFilter() {
        return TextUtils.isEmpty(category)
                && TextUtils.isEmpty(property)
                && TextUtils.isEmpty(location)
                && "0".equals(memberType);
    }

    /**
     * Turns a position into text, where 3 gives "3" and 0 or below gives empty text.
     */
    final String getAssociatePositionText() {
        return associatePosition > 0 ? String.valueOf(associatePosition) : "";
    }

    /**
     * Puts the keyword in exactly one analytics slot: a related search reports it only as the
     * related keyword, others only as the keyword.
     */
    final String getKeywordText() {
        return relatedSearch ? "" : keyword;
    }

    final String getRelatedKeyword() {
        return relatedSearch ? keyword : "";
    }

    /**
     * Category search takes precedence over a related search when both apply.
     */
    final String getSearchTitle() {
        if (isCategorySearch()) {
            return "目录搜索";
        } else if (relatedSearch) {
            return "相关搜索词搜索";
        } else {
            return "关键词搜索";
        }
    }

    /**
     * Copies fragment arguments into fields, and with no arguments every field keeps its default.
     * Bundle.getString returns null for a missing key, so keyword, category and companyId can
     * become null here.
     */
    private void readArguments() {
        Bundle arguments = fragment.getArguments();
        if (null != arguments) {
            // The starting type is kept so resetSearch can return to it after a category filter
            // switched the search to All.
            initialSearchType = searchType = arguments.getString("searchType");
            sourceSubject = arguments.getString("sourceSubject");
            companyId = arguments.getString("companyId");
            keyword = arguments.getString("keyword");
            category = arguments.getString("category");
            if (arguments.containsKey("cateLevel") && !TextUtils.isEmpty(arguments.getString("cateLevel"))) {
                cateLevel = arguments.getString("cateLevel");
            }
            // A missing key reads as false, and initData then only marks the view dirty instead of
            // searching.
            isProductSearch = arguments.getBoolean("isProductSearch");
            relatedSearch = arguments.getBoolean("Relate");
            associatePosition = arguments.getInt("associatePosition", 0);
        }
    }

    /**
     * A saved mode is read, defaulting to false when none exists.
     */
    private void loadGridMode() {
        gridMode = SharedPrefs.getInstance().getBoolean("isGridMode", false);
    }

    /**
     * Restores default filter fields and replaces params with a new map that holds only memberType
     * "0" and an empty location.
     */
    @Override
    public void resetParams() {
        memberType = "0";
        location = "";
        property = "";
        // In a category search the searched category is the search itself, so it survives a reset.
        if (!isCategorySearch()) {
            category = "";
        }
        minOrder = "";

        minPrice = "";
        maxPrice = "";
        params = new HashMap<>();
        params.put("memberType", memberType);
        params.put("location", location);
    }

    /**
     * Both callbacks need the activity, which is why attach sets it first.
     */
    private void initCallbacks() {
        responseCallback = new ProductSearchCallback(this, activity);
        registerCallback = new RegisterListenersAction(this);
    }

    /**
     * Sends one products request for pageNo. Category search sends the category, company search
     * the company id, keyword search the keyword and category, and All sends all three. A
     * searchType matching none of these sends no request.
     */
    private void doSearch() {
        String pageSize = PAGE_SIZE;
        String channelNo = CHANNEL_ID;
        if (isCategorySearch()) {
            MemberApi.searchProducts(responseCallback, "", category, "", channelNo, String.valueOf(pageNo), pageSize, memberType, location, property, minOrder, minPrice, maxPrice);
        } else if (isCompanySearch()) {
            MemberApi.searchProducts(responseCallback, "", "", companyId, channelNo, String.valueOf(pageNo), pageSize, memberType, location, property, minOrder, minPrice, maxPrice);
        } else if (isKeywordSearch()) {
            // Only keyword searches store the keyword in search history, and they do so before
            // each page request.
            BuyerDBManager.getInstance().insertKeyWords(keyword, SearchEntryPresenterImpl.PRODUCTS_STATUS);
            MemberApi.searchProducts(responseCallback, keyword, category, "", channelNo, String.valueOf(pageNo), pageSize, memberType, location, property, minOrder, minPrice, maxPrice);
        } else if (isAllSearch()) {
            MemberApi.searchProducts(responseCallback, keyword, category, companyId, channelNo, String.valueOf(pageNo), pageSize, memberType, location, property, minOrder, minPrice, maxPrice);
        }
        // A word check runs for every non-empty keyword, whatever the search type.
        if (!TextUtils.isEmpty(keyword)) {
            MemberApi.checkWord(keyword, registerCallback);
        } else {
            dataLoaded = false;
        }

    }

    private boolean isAllSearch() {
        return SearchType.All.getValue().equals(searchType);
    }

    private boolean isCategorySearch() {
        return SearchType.Category.getValue().equals(searchType);
    }

    private boolean isCompanySearch() {
        return SearchType.CompanyId.getValue().equals(searchType);
    }

    private boolean isKeywordSearch() {
        return SearchType.Keyword.getValue().equals(searchType);
    }

    /**
     * 列表数据加载
     */
    @Override
    public void reloadData() {
        // Restarts from page 1 with the current filter fields.
        pageNo = 1;
        doSearch();
    }

    @Override
    public void toggleGridMode() {
        gridMode = !gridMode;
    }

    @Override
    public ArrayList<String> getSearchHistory() {

        return searchHistory;
    }

    /**
     * If this page fails or comes back empty, pageNo is stepped back so the next pull-up asks for
     * the same page again.
     */
    @Override
    public void loadNextPage() {
        pageNo++;
        doSearch();
    }

    /**
     * 下次请求返回后刷新筛选数据
     */
    @Override
    public void markNeedRefresh() {
        needRefresh = true;
    }

    /**
     * 获取搜索关键词
     *
     * @return 搜索关键词
     */
    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public boolean isSuggestMode() {
        return suggestMode;
    }

    @Override
    public void loadSearchHistory() {
        // Reads fresh from the database, and getSearchHistory returns null until this has run.
        searchHistory = BuyerDBManager.getInstance().changeToSearchListRecoder("0");
    }

    @Override
    public boolean isGridMode() {
        return gridMode;
    }

    @Override
    public void openProductDetail(SearchProduct item) {

        // Records the viewed product before opening details, passing along the current category.
        BuyerDBManager.getInstance().insertInToSearchListTable(item.productId, "0");

        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("productId", item.productId);
        intent.putExtra("comId", item.comId);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }

    /**
     * 页面初始化时执行某些 操作
     */
    @Override
    public void attach(Context context) {
        // The context must be an Activity. Arguments are read here so that initData sees
        // isProductSearch and searchType.
        activity = (Activity) context;
        initCallbacks();
        readArguments();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The stored layout is applied before any results arrive.
        view.switchLayout(gridMode);

        if (isProductSearch) {
            doSearch();
        } else {
            view.markDirty();
        }
    }

    /**
     * 重置筛选条件并重新搜索
     */
    @Override
    public void resetSearch() {
        // Returns to the initial search type and default filters, then searches page 1.
        searchType = initialSearchType;

        resetParams();
        pageNo = 1;
        doSearch();
    }

    @Override
    public void applyFilters(boolean applyFilter){
        // Filter changes always restart at page 1. When applyFilter is false, the current fields
        // are sent as they are.
        pageNo = 1;
        if (applyFilter) {
            // Picking a category turns the search into All, so keyword and company id go with it.
            // Without a category key, the category is cleared unless this is a category search,
            // and other missing keys fall back to their defaults.
            if (params.containsKey("category")) {
                category = params.get("category");
                searchType = SearchType.All.getValue();
            } else if (!isCategorySearch()) {
                category = "";
            }
            if (params.containsKey("property")) {
                property = params.get("property");
            } else {
                property = "";
            }
            if (params.containsKey("memberType")) {
                memberType = params.get("memberType");
            } else {
                memberType = "0";
            }
            if (params.containsKey("location")) {
                location = params.get("location");
            } else {
                location = "";
            }
            if (params.containsKey("minOrder")) {
                minOrder = params.get("minOrder");
            } else {
                minOrder = "";
            }
            if (params.containsKey("minPrice")) {
                minPrice = params.get("minPrice");
            } else {
                minPrice = "";
            }
            if (params.containsKey("maxPrice")) {
                maxPrice = params.get("maxPrice");
            } else {
                maxPrice = "";
            }
        }

        doSearch();
    }

    /**
     * A failed next page is undone, so from pageNo 3 it returns to 2 and the next pull-up retries
     * page 3; page 1 stays 1. onSearchFailed below does the same.
     */
    void onLoadFailed(String message) {
        if (1 != pageNo) {
            pageNo--;
        }
        view.showNoInternet(message, gridMode);
    }

    void onSearchFailed(String flag, String message) {
        if (1 != pageNo) {
            pageNo--;
        }
        view.showErrorTip(flag, message, gridMode);
    }

    @Override
    public void onAdClick(SearchProduct item) {
        // The analytics event is sent for every ad tap, but the web page opens only for a
        // non-empty link.
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("20003");
        if (item.ad != null && !StringUtils2.isEmpty(item.ad.link)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("targetUri", item.ad.link);
            activity.startActivity(intent);
        }
    }

    /**
     * 设置搜索关键词
     */
    @Override
    public void setKeyword(String key) {
        this.keyword = key;
    }

    /**
     * 获取设置好的筛选条件
     */
    @Override
    public Map<String, Object> getFilterParams() {
        // This local map shadows the params field. Each call builds a new map from the last
        // refreshed option lists.
        Map<String, Object> params = new HashMap<>();
        params.put("property", properties);
        params.put("location", locations);
        params.put("category", categories);
        return params;
    }

    /**
     * 添加筛选项
     */
    @Override
    public void setFilterData(Map<String, String> params, ArrayList<SearchProperty> properties) {
        // The caller's map itself becomes params, so a later setFilterValues clears and refills
        // that same map.
        this.params = params;
        this.properties = properties;
    }

    @Override
    public void setFilterValues(Map<String, String> filters) {
        // All pending values are replaced before applying, so a key absent from filters falls back
        // to its default.
        params.clear();
        params.putAll(filters);
        applyFilters(true);
    }

    /**
     * 搜索结果内容处理
     *
     * @param response 接口返回数据
     */
    void onSearchResult(Object response) {
        // The response is assumed to be SearchProducts.
        searchResult = (SearchProducts) response;
        suggestMode = false;
        // Options are replaced when a refresh was requested, or on page 1 with no filters active.
        // This way later pages and filtered results keep the option lists the filters were chosen
        // from.
        if (needRefresh) {
            needRefresh = false;
            properties = searchResult.property;
            locations = searchResult.locations;
            categories = searchResult.catagory;
            sortCategories();
        } else if (1 == pageNo && isNoFilter()) {
            properties = searchResult.property;
            locations = searchResult.locations;
            categories = searchResult.catagory;
            sortCategories();
        }
        // With empty content, suggested products are shown if any exist. Otherwise page 1 reports
        // zero results and a later page steps pageNo back, and either way the error view is shown.
        if (null == searchResult.content || searchResult.content.isEmpty()) {//搜索无结果
            // there's suggestion.
            if (null != searchResult.suggestProductList && searchResult.suggestProductList.size() > 0) {
                showProducts(searchResult.suggestProductList, searchResult.relatedWords, searchResult.suggestProductNum);
                usingSuggest = true;
                suggestMode = true;
            } else {
                if (1 == pageNo) {
                    view.onSearchDone("0", gridMode);
                } else {
                    pageNo--;
                }
                view.showSearchError(keyword, gridMode);
                usingSuggest = false;
            }
        } else {
            // The page's ad is inserted before display so it appears inside the shown list.
            insertAdProduct(searchResult.adForMobiles);
            showProducts(searchResult.content, searchResult.relatedWords, searchResult.resultNum);
            usingSuggest = false;
        }
        // A correction suggestion shows the suggested count, flagged by whether suggested products
        // are on screen; otherwise the result line is cleared.
        if (!TextUtils.isEmpty(searchResult.suggest)) {
            view.showResultNumber(searchResult.suggest, InputUtils.formatNumber(searchResult.suggestProductNum), usingSuggest);
        } else {
            view.clearResultNumber();
        }
        // Each category search response refreshes that category's history row.
        if (isCategorySearch()) {
            saveCategoryHistory();
        }
        // An empty content list tells the view no more results remain, while a null list leaves
        // that state as it was.
        if (null != searchResult.content) {
            view.setNoMoreResults(searchResult.content.isEmpty());
        }
        dataLoaded = true;
    }

    // 在第16个商品之后插入当前页对应的广告
    private void insertAdProduct(ArrayList<AdMobile> adForMobiles) {
        if (adForMobiles != null && !adForMobiles.isEmpty()) {
            // Ads are matched to pages by index, so page 3 uses adForMobiles.get(2) and pages past
            // the list get none.
            int index = pageNo - 1;
            if (adForMobiles.size() > index) {
                // With more than 16 products the ad goes in at index 16 and shifts the rest. With
                // exactly 16 it is appended, and with fewer none is added.
                if (searchResult.content.size() > 16) {
                    searchResult.content.add(16, new SearchProduct(adForMobiles.get(index)));
                } else if (searchResult.content.size() == 16) {
                    searchResult.content.add(new SearchProduct(adForMobiles.get(index)));
                }
            }
        }
    }

    private void showProducts(ArrayList<SearchProduct> products, ArrayList<String> relatedWords, String resultNum) {

        // Only page 1 sets the formatted total and numeric count and passes true for the
        // first-page flag; later pages pass false.
        if (1 == pageNo) {
            view.onSearchDone(InputUtils.formatNumber(resultNum), gridMode);
            // A count that does not parse, such as null or text, sets 0.
            try {
                view.setResultNum((int) Long.parseLong(resultNum));
            } catch (Exception ex) {
                view.setResultNum(0);
            }
            view.showProducts(products, relatedWords, gridMode, true, keyword);
        } else {
            view.showProducts(products, relatedWords, gridMode, false, keyword);
        }

    }
}
