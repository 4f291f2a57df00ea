/*
 * Sets out the two-way contract between a product search result screen and its presenter. The view
 * forwards lifecycle, keyword, filter, paging and click events to ResultPresenter. The presenter
 * pushes results, counts, subscription state and error states back through ResultView.
 */
package com.britevik.buyers.activity.search.result.listener;

import android.content.Context;
import android.os.Bundle;

import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.module.subscription.SubscriptionWord;
import com.britevik.widget.common.module.search.SearchProduct;

import java.util.ArrayList;
import java.util.Map;

public interface ProductResultContract {

    /**
     * Driven by the view. The fragment in this document calls attach from onAttach and initData
     * from onActivityCreated, so attach comes first.
     */
    interface ResultPresenter {

        void attach(Context context);

        void initData(Bundle savedInstanceState);

        void loadSearchHistory();

        void reloadData();

        void toggleGridMode();

        boolean isGridMode();

        boolean isSuggestMode();

        ArrayList<String> getSearchHistory();

        Map<String, Object> getFilterParams();

        void setKeyword(String keyword);

        String getKeyword();

        void loadNextPage();

        void openProductDetail(SearchProduct favorite);

        void setFilterValues(Map<String, String> props);

        /**
         * The fragment passes true right after resetParams, when setRefreshEnabled consumes a
         * pending refresh.
         */
        void applyFilters(boolean reset);

        void setFilterData(Map<String, String> params, ArrayList<SearchProperty> properties);

        void resetParams();

        void markNeedRefresh();

        void onAdClick(SearchProduct item);

        void resetSearch();
    }

    /**
     * In the fragment below, showProducts treats its fourth flag as replace-versus-append, and the
     * three error methods treat their boolean as which adapter's footer to hide.
     */
    interface ResultView {

        void markDirty();

        void clearResultNumber();

        void setSubscribe(SubscriptionWord data);

        void showResultNumber(String searchName, String numberOfResult, boolean keywordCorrected);

        void onSearchDone(String keyword, boolean isSearchResult);

        void showProducts(ArrayList<SearchProduct> data, ArrayList<String> relateList, boolean isGridMode, boolean addFooter, String tag);

        void showErrorTip(String tag, String errorTip, boolean isLocalTip);

        void showSearchError(String errorTip, boolean isSearchTip);

        void showNoInternet(String tag, boolean isSearchTip);

        void switchLayout(boolean isGrid);

        void setNoMoreResults(boolean noMoreResults);

        void setResultNum(int resultNum);
    }
}
