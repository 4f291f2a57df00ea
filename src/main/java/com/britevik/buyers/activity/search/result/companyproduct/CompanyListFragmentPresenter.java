/*
 * Drives a paged company search for a list fragment. attachContext reads the keyword from the
 * fragment arguments, sets default filter params and builds the HTTP callback, so it must run
 * before any load, search or item click; until then params, request and activity are null. Every
 * load goes through requestSearch, which stores the keyword and asks MemberApi for the current
 * page of 20. refresh, reloadList, loadCompanies and search restart at page 1, while loadMore
 * advances the page first and the empty, error and failure paths step it back. onSearchResult
 * shows the companies, or suggested companies when the main list is empty, and keeps the first
 * response's locations for the filter dialog.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.search.SearchCompanies;
import com.britevik.buyers.activity.module.search.SearchCompany;
import com.britevik.buyers.activity.module.search.SearchLocation;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.search.SearchEntryPresenterImpl;
import com.britevik.components.action.SensorsTracker;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for Company list fragment.
 */
public class CompanyListFragmentPresenter implements SupplierSearchContract.ContractPresenter {

    private Activity activity;
    private Map<String, String> params;
    private HttpCallback request;
    private String keyword = "";
    private ArrayList<String> keywordHistory;
    private ArrayList<SearchLocation> locations;
    /**
     * Page numbers start at 1. loadMore raises the page before requesting, and the empty, error
     * and failure paths lower it again, never below 1.
     */
    private int page = 1;
    private SearchCompanies searchResult;
    /**
     * True until the first result after attachContext or cancelRequest has been handled; only that
     * result sets locations.
     */
    private boolean firstLoad = true;
    private boolean suggestShown = false;
    /**
     * Set only when the last result fell back to the suggested company list; hasMore returns it.
     */
    private boolean suggestion = false;
    private Fragment fragment;
    private SupplierSearchContract.ContractView view;
    //每页条数
    private int pageSize = 20;

    /**
     * The view must also be a Fragment, or the cast below throws ClassCastException.
     */
    public CompanyListFragmentPresenter(SupplierSearchContract.ContractView view) {
        this.view = view;
        fragment = (Fragment) view;
    }

    @Override
    public boolean hasMore() {
        return suggestion;
    }

    @Override
    public void onStart() {
        keywordHistory = BuyerDBManager.getInstance().changeToSearchListRecoder("1");
    }

    @Override
    public ArrayList<String> getSelectedIds() {
        return keywordHistory;
    }


    /**
     * Steps the page back and shows the error.
     *
     * @param status
     * @param errMessage
     */
    void showResultPage(String status, String errMessage) {
        // If loadMore has moved the page from 2 to 3 and that request fails, the page goes back to
        // 2, so the next loadMore asks for 3 again.
        if (1 != page) {
            page--;
        }
        view.showError(status, errMessage);

    }

    /**
     * Steps the page back and shows the failure message.
     */
    void onRequestFailed(String message) {
        if (1 != page) {
            page--;
        }
        view.showNoInternet(message);
    }

    @Override
    public void loadPage(String keyword) {
        this.keyword = keyword;

    }

    @Override
    public Map<String, Object> getSearchParams() {
        Map<String, Object> searchParam = new HashMap<>();
        searchParam.put("location", locations);
        return searchParam;
    }

    /**
     * Replaces the filter params and reloads the first page.
     */
    @Override
    public void search(Map<String, String> newParams) {
        // Copying first matters when newParams is the same map as params, as after applyFilter;
        // clearing params first would otherwise empty the source before putAll.
        Map<String, String> copy = new HashMap<>(newParams);
        params.clear();
        params.putAll(copy);
        loadCompanies(true);
    }

    @Override
    public void cancelRequest() {
        firstLoad = true;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    void onSearchResult(Object result) {
        searchResult = (SearchCompanies) result;
        //Default set the flag false ,not the suggest page.
        this.suggestion = false;
        if (null != searchResult.content && !searchResult.content.isEmpty()) {
            suggestShown = false;
            int total = (int) InputUtils.convert(searchResult.locations);
            showResults(searchResult.content, InputUtils.formatTotal(InputUtils.convert(searchResult.locations)));
            view.setResultNum(total);
            // Ceiling division: 45 results at 20 per page give (45 + 19) / 20 = 3 pages.
            int totalPage = (total + pageSize - 1) / pageSize;
            SensorsTracker.INSTANCE.recordSearchResult(
                    "关键词搜索",
                    "suppliers",
                    "",
                    "",
                    "",
                    "",
                    "",
                    keyword,
                    "",
                    "",
                    "",
                    total,
                    totalPage,
                    "");
        } else {
            // With no regular results, falls back to the suggested companies, counted by
            // suggestCompanyNum, and marks the result as a suggestion.
            if (null != searchResult.suggestCompanyList && searchResult.suggestCompanyList.size() > 0) {
                suggestShown = true;
                suggestion = true;
                showResults(searchResult.suggestCompanyList, InputUtils.format(searchResult.suggestCompanyNum));
            } else {
                // Nothing at all to show, so an empty loadMore page does not count as loaded.
                if (1 != page) {
                    page--;
                }
                view.showEmptyResult(keyword);
            }
        }

        if (firstLoad) {
            /** Keep the locations for the filter dialog. **/
            locations = searchResult.locations;
            firstLoad = false;
        }

        // A non-empty suggest string replaces the plain count header with a top result header,
        // which is also told whether suggestions are on screen.
        if (!TextUtils.isEmpty(searchResult.suggest)) {
            view.showTopResult(searchResult.suggest, InputUtils.format(searchResult.suggestCompanyNum), suggestShown);
        } else {
            view.refreshCountHeader();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The adapter item must be a SearchCompany. Its id is recorded in the view and in the
        // local search list table before the detail screen opens with the company as an extra.
        CompanyBasicContent company = (SearchCompany) adapterView.getItemAtPosition(index);
        if (company != null) {

            AnalyticsTracker.Analytics.track("170002", "T0006", company.getCompanyId());
            this.view.addSelectedId(company.getCompanyId());
            BuyerDBManager.getInstance().insertInToSearchListTable(company.getCompanyId(), "1");
            Intent intent = new Intent(activity, CompanyDetailActivity.class);
            intent.putExtra("company", company);
            activity.startActivity(intent);
        }
    }

    @Override
    public void attachContext(Context context) {
        // Order matters: context must be an Activity, and activity must be set before initRequest
        // hands it to the callback.
        activity = (Activity) context;
        readArguments();
        initParams();
        initRequest();
    }

    private void readArguments() {
        Bundle bundle = fragment.getArguments();
        if (null != bundle) {
            // Bundle.getString returns null when the key is absent, and that null replaces the
            // default empty keyword.
            keyword = bundle.getString("keyword");
        }
    }

    private void initParams() {
        params = new HashMap<>();
        params.put("memberType", "0");
        params.put("location", "");
    }

    private void initRequest() {
        request = new PresenterCallback(this,activity);
    }

    @Override
    public void reloadList() {
        // Drops any applied filter by recreating the default params, then reloads page 1.
        initParams();
        page = 1;
        requestSearch();
    }

    @Override
    public void applyFilter(Map<String, String> params) {
        // Keeps the caller's map itself rather than a copy, so later changes by either side,
        // including search(), affect both.
        this.params = params;
    }

    @Override
    public void loadCompanies(boolean showDialog) {
        page = 1;
        requestSearch();
    }

    private void showResults(ArrayList<SearchCompany> list, String total) {
        // The result count and the true flag go to the view only for page 1; later pages pass
        // false to showCompanies.
        if (1 == page) {
            view.showResultCount(total);
        }
        view.showCompanies(list, 1 == page);
    }

    @Override
    public void refresh(PullToRefreshBase refreshView) {
        page = 1;
        requestSearch();
    }

    @Override
    public void loadMore(PullToRefreshBase refreshView) {
        page++;
        requestSearch();
    }

    /**
     * Get supplier search result
     */
    private void requestSearch() {
        // The keyword goes into history on every request, including each loadMore. memberType and
        // location are read from params, so those keys must be present, as initParams ensures.
        BuyerDBManager.getInstance().insertKeyWords(keyword, SearchEntryPresenterImpl.COMPANY_STATUS);
        MemberApi.searchCompanies(request, keyword, "", String.valueOf(page), String.valueOf(pageSize)
                , params.get("memberType"), params.get("location"));
    }
}
