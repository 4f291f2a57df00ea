/*
 * Pairs a filter screen's view and presenter. The presenter keeps conditions and request params
 * for each type, counts active filters, resets or applies them and starts a search. The view
 * receives either the returned property list or a failure signal. SearchFilterPresenter treats
 * type 0 as the main set and any other type as a second set.
 */
package com.britevik.buyers.activity.search.result.filter;

import android.os.Bundle;

import com.britevik.buyers.activity.module.search.SearchFilterCondition;
import com.britevik.buyers.activity.module.sift.SearchProperty;

import java.util.ArrayList;
import java.util.Map;

public interface FilterContract {
    interface FilterView {
        void onFilterFailed();

        void showProperties(ArrayList<SearchProperty> list);
    }

    interface FilterPresenter {
        SearchFilterCondition getCondition(int type);

        Map<String, String> getParams(int type);

        String getFilterCount(int type);

        void search(String type, String keyword);

        void resetFilter(int type);

        void applyCondition(int type, SearchFilterCondition condition);

        void attach();

        void readIntent(Bundle savedInstanceState);
    }
}
