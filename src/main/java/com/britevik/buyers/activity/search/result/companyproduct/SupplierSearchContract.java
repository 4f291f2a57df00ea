/*
 * Defines the two sides of supplier search results. The view side, implemented by
 * SupplierSearchFragment, shows lists, counts, errors and empty states. The presenter side, which
 * that fragment creates as a CompanyListFragmentPresenter, handles loading, paging, filtering and
 * item taps.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.britevik.buyers.activity.module.search.SearchCompany;
import com.britevik.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Map;

public interface SupplierSearchContract {

    interface ContractView {
        /**
         * The fragment treats the flag as "replace": true clears its rows and scrolls to the top
         * before adding companyList.
         */
        void showCompanies(ArrayList<SearchCompany> companyList, boolean isNewSearch);

        void showTopResult(String summary, String count, boolean isTopResult);

        void showResultCount(String companyCount);

        void showError(String errorCode, String errorMsg);

        void showEmptyResult(String keyword);

        void setResultNum(int resultNum);

        void showNoInternet(String msg);

        void addSelectedId(String id);

        void refreshCountHeader();
    }

    interface ContractPresenter {
        void attachContext(Context context);

        void cancelRequest();

        void onStart();

        /**
         * The fragment passes true when starting a fresh load and CompanyEmptyViewListener passes
         * false on retry.
         */
        void loadCompanies(boolean isNewSearch);

        void loadMore(PullToRefreshBase refreshView);

        void refresh(PullToRefreshBase refreshView);

        void loadPage(String keyword);

        void search(Map<String, String> params);

        Map<String, Object> getSearchParams();

        void applyFilter(Map<String, String> params);

        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);

        ArrayList<String> getSelectedIds();

        void reloadList();

        String getKeyword();

        /**
         * The fragment's isLoading returns this value directly.
         */
        boolean hasMore();
    }
}
