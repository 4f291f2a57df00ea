/*
 * Keeps two independent filter sets, main for type 0 and sub for any other type, each made of a
 * condition object, a draft map and a params map. applyCondition and resetFilter rebuild the draft
 * and then replace params with a copy of it, so the two maps match after either call.
 * getFilterCount turns params into a badge count. attach must run first, because readIntent reads
 * the activity's intent and then creates the callback; search uses that callback, so request stays
 * null until readIntent. readIntent adds any category passed in the intent to both main maps.
 */
package com.britevik.buyers.activity.search.result.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.britevik.buyers.activity.module.search.SearchFilterCondition;
import com.britevik.buyers.activity.module.search.SearchFilterValue;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class SearchFilterPresenter implements FilterContract.FilterPresenter {
    private Activity activity;
    private HttpCallback request;
    FilterContract.FilterView view;
    private Map<String, String> mainDraft;
    private Map<String, String> subDraft;

    private Map<String, String> mainParams;
    private Map<String, String> subParams;

    private SearchFilterCondition mainCondition = new SearchFilterCondition();
    private SearchFilterCondition subCondition = new SearchFilterCondition();

    /**
     * Both sets start from the defaults of an empty location and memberType "0", which
     * getFilterCount counts as no filter.
     */
    public SearchFilterPresenter(FilterContract.FilterView view) {
        this.view = view;
        mainDraft = new HashMap<>();
        subDraft = new HashMap<>();

        mainParams = new HashMap<>();
        subParams = new HashMap<>();

        resetFilter(0);
        resetFilter(1);
    }

    @Override
    public SearchFilterCondition getCondition(int type) {
        // Any type other than 0 selects the sub set.
        if (type == 0) {
            return mainCondition;
        }
        return subCondition;
    }

    @Override
    public Map<String, String> getParams(int type) {
        if (type == 0) {
            return mainParams;
        }
        return subParams;
    }

    @Override
    public String getFilterCount(int type) {
        // Example: main params with minPrice "10", memberType "1" and property "a,b" give 1 + 1 +
        // 2 = 4, returned as "4". The defaults give 0, returned as "".
        int count = 0;
        if (type == 0) {
            if (!mainParams.isEmpty()) {
                if (!TextUtils.isEmpty(mainParams.get("minOrder"))) {
                    count++;
                }
                if (!TextUtils.isEmpty(mainParams.get("minPrice")) || !TextUtils.isEmpty(mainParams.get("maxPrice"))) {
                    count++;
                }
                if (!TextUtils.isEmpty(mainParams.get("location"))) {
                    count++;
                }
                // A missing memberType also counts, since "0".equals(null) is false.
                if (!"0".equals(mainParams.get("memberType"))) {
                    count++;
                }
                // Category and property check for the key in params but read the value from the
                // draft; applyCondition and readIntent keep the two maps equal for these keys.
                if (mainParams.containsKey("category") && !TextUtils.isEmpty(mainDraft.get("category"))) {
                    count++;
                }
                if (mainParams.containsKey("property") && !TextUtils.isEmpty(mainDraft.get("property"))) {
                    // Each comma-separated property value counts separately, so "a,b,c" adds 3.
                    count += mainParams.get("property").split(",").length;
                }
            }
        } else if (!subParams.isEmpty()) {
            if (!TextUtils.isEmpty(subParams.get("location"))) {
                count++;
            }
            if (!"0".equals(subParams.get("memberType"))) {
                count++;
            }
        }
        return count == 0 ? "" : String.valueOf(count);
    }

    @Override
    public void attach() {
        // The view must itself be an Activity.
        activity = (Activity) view;
    }

    /**
     * Initialize the request
     */
    private void initCallback() {
        request = new FilterPropertyCallback(this, activity);
    }

    @Override
    public void resetFilter(int type) {
        if (type == 0) {
            mainDraft.clear();
            mainDraft.put("location", "");
            mainDraft.put("memberType", "0");
            mainParams.clear();
            mainParams.putAll(mainDraft);
        } else {
            subDraft.clear();
            subDraft.put("location", "");
            subDraft.put("memberType", "0");
            subParams.clear();
            subParams.putAll(subDraft);
        }
    }

    @Override
    public void search(String type, String keyWord) {
        // Results arrive in FilterPropertyCallback; keyWord and type go in as the second and third
        // arguments.
        MemberApi.searchProducts(request, keyWord, type, "", "2", "1", "5", "0", "", "", "", "", "");
    }

    @Override
    public void applyCondition(int type, SearchFilterCondition condition) {
        if (type == 0) {
            mainCondition.copy(condition);
            mainDraft.clear();
            mainDraft.put("minOrder", condition.minOrder);
            mainDraft.put("minPrice", condition.minPrice);
            mainDraft.put("maxPrice", condition.maxPrice);
            // A null category or location leaves that key out entirely, and getFilterCount then
            // treats it as unset.
            if (null != condition.category) {
                mainDraft.put("category", condition.category.key);
            }
            mainDraft.put("property", condition.getProperty());
            if (null != condition.location) {
                mainDraft.put("location", condition.location.key);
            }
            // memberType 0 becomes "0", the value getFilterCount ignores.
            mainDraft.put("memberType", Integer.toString(condition.memberType));
            mainParams.clear();
            mainParams.putAll(mainDraft);
        } else {
            subCondition.copy(condition);
            subDraft.clear();
            // The sub set blanks every product-only key, so only location and memberType can count
            // toward its badge.
            subDraft.put("minOrder", "");
            subDraft.put("minPrice", "");
            subDraft.put("maxPrice", "");
            subDraft.put("category", "");
            subDraft.put("property", "");
            if (null != condition.location) {
                subDraft.put("location", condition.location.key);
            }
            subDraft.put("memberType", Integer.toString(condition.memberType));
            subParams.clear();
            subParams.putAll(subDraft);
        }
    }

    @Override
    public void readIntent(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (null != intent) {
            // The category from the intent is added to both main maps without clearing their other
            // keys.
            mainCondition.category = (SearchFilterValue) intent.getParcelableExtra("category_filter");
            if (null != mainCondition.category) {
                mainDraft.put("category", mainCondition.category.key);
                mainParams.put("category", mainCondition.category.key);
            }
        }
        // Created here because the callback needs the activity that attach sets.
        initCallback();
    }
}
