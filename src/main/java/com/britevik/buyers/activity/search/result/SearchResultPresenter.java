/*
 * Coordinates the search-result screen. initData reads the launching Intent into the search
 * fields, then builds the product and supplier fragments and hands them to the view. Afterwards
 * the presenter passes filter, tab, keyword and refresh events to the fragment for a given page
 * number. It also holds filter state for the view to read: properties, options, record groups,
 * filter values and two parameter maps. It also toggles the searched category as a favorite, and a
 * signed-out user is sent to login first. Page 0 is the product page and page 1 is the supplier
 * page.
 */
package com.britevik.buyers.activity.search.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.favorite.FavoriteContracts;
import com.britevik.buyers.activity.favorite.FavoritePresenter;
import com.britevik.buyers.activity.module.search.SearchFilterValue;
import com.britevik.buyers.activity.module.sift.Options;
import com.britevik.buyers.activity.module.sift.RecordGroup;
import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.search.SearchEntryActivity;
import com.britevik.buyers.activity.search.SearchEntryPresenterImpl;
import com.britevik.buyers.activity.search.result.listener.ProductResultFragment2;
import com.britevik.buyers.activity.search.result.adapter.ProductResultFragment;
import com.britevik.buyers.activity.search.result.companyproduct.SupplierSearchFragment;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.module.FavouriteType;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.common.util.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter implements SearchResultContract.SearchResultPresenter,
        FavoriteContracts.CheckFavoriteListener, FavoriteContracts.ItemFavoriteListener {

    private SearchResultContract.SearchResultView view;

    /**
     * These fields default to empty strings, but readIntent overwrites most of them with
     * getStringExtra, which returns null when an extra is absent. Only cateLevel and relateIndex
     * keep their defaults when their extras are missing.
     */
    private String searchType = "";
    private String keyword = "";
    private String category = "";
    private String cateLevel = "";
    private String sourceSubject = "";
    private String companyId = "";
    private String relateIndex = "";
    /**
     * Last favorite state reported through onChecked. It stays false until a result arrives.
     */
    private boolean favorite;
    /**
     * When true, a favorite change or a successful login sets RESULT_OK as the activity's result.
     */
    private boolean fromFavorite = false;
    /**
     * True for a product search. hasFilter also returns this value.
     */
    private boolean productSearch = true;
    /**
     * A searchType equal to this value turns on grid mode and lets setGridIcon update the favorite
     * icon.
     */
    private static final String TAG_PRODUCT_TYPE = "1";
    private Activity activity;
    private List<BaseSearchResultFragment> fragments;
    private FavoriteContracts.FavoriteActions favoriteHelper;
    /**
     * propertyParams holds the product page's filter parameters and extraParams holds those of the
     * other page. onTabChanged clears both.
     */
    private Map<String, Object> propertyParams;
    private Map<String, Object> extraParams;
    private ArrayList<SearchProperty> properties;
    private HashMap<Integer, RecordGroup> recordGroups;
    private Map<Integer, Options> options;
    private Map<String, SearchFilterValue> filterValues;

    public SearchResultPresenter(SearchResultContract.SearchResultView view) {
        this.view = view;
        // The view must also be an Activity, or this cast throws. The activity is used for
        // Intents, results and toasts.
        activity = (Activity) this.view;
        fragments = new ArrayList<BaseSearchResultFragment>();
        favoriteHelper = new FavoritePresenter(this, this);
        propertyParams = new HashMap<String, Object>();
        extraParams = new HashMap<String, Object>();
        properties = new ArrayList<SearchProperty>();
        recordGroups = new HashMap<Integer, RecordGroup>();
        options = new HashMap<Integer, Options>();
        filterValues = new HashMap<String, SearchFilterValue>();

    }


    private void readIntent() {
        Intent intent = activity.getIntent();
        if (null != intent) {
            keyword = intent.getStringExtra("keyword");
            searchType = intent.getStringExtra("searchType");
            category = intent.getStringExtra("category");
            // cateLevel is taken only when the extra is present and non-empty, so it never becomes
            // null.
            if (intent.hasExtra("cateLevel") && !TextUtils.isEmpty(intent.getStringExtra("cateLevel"))) {
                cateLevel = intent.getStringExtra("cateLevel");
            }
            sourceSubject = intent.getStringExtra("sourceSubject");
            companyId = intent.getStringExtra("companyId");
            fromFavorite = intent.getBooleanExtra("fromFavorite", false);
            if (intent.hasExtra("relateIndex")) {
                relateIndex = intent.getStringExtra("relateIndex");
            }

            // A missing or empty searchTag counts as "product". Any other value makes this a
            // non-product search.
            String searchTag = TextUtils.isEmpty(intent.getStringExtra("searchTag")) ? "product" : intent.getStringExtra("searchTag");
            productSearch = searchTag.equals("product");

        }
        view.showSuggest(keyword, toggleGridMode());
    }


    private void initTabs() {
        // 产品
        if (LanguageUtil.isGbr()) {
            // Both product fragment classes receive the same arguments, and only the language
            // check decides which one is used.
            fragments.add(ProductResultFragment2.newInstance(searchType, sourceSubject, companyId, keyword, category, productSearch, cateLevel, relateIndex));
        } else {
            fragments.add(ProductResultFragment.newInstance(searchType, sourceSubject, companyId, keyword, category, productSearch, cateLevel, relateIndex));
        }
        // The related-search flag and the suggestion position go on to the product page.
        Intent intent = activity.getIntent();
        if (null != intent) {
            // This relies on newInstance having attached an arguments Bundle, because
            // getArguments() would otherwise be null here. The extras are added before the
            // fragments are handed to the view.
            fragments.get(0).getArguments().putBoolean("Relate", intent.getBooleanExtra("Relate", false));
            fragments.get(0).getArguments().putInt("associatePosition", intent.getIntExtra("associatePosition", 0));
        }
        // 供应商的fragment
        fragments.add(SupplierSearchFragment.newInstance(keyword, relateIndex));
        // set tab / view page
        view.setFragments(fragments);
    }


    @Override
    public void initData(Bundle extra) {
        readIntent();
        initTabs();
    }

    @Override
    public void onFilterRemoved(int pageNo) {
        // Page 0 always reloads its parameters from its fragment. Other pages keep extraParams
        // once it has been filled and copy from the fragment only while it is empty.
        if (pageNo == 0) {
            propertyParams.clear();
            propertyParams.putAll(view.getFragment(pageNo).getSiftParams());
            view.setFilterParams(true, propertyParams);
        } else {
            if (extraParams.isEmpty()) {
                extraParams.putAll(view.getFragment(pageNo).getSiftParams());
            }
            view.setFilterParams(false, extraParams);
        }
    }

    @Override
    public void onPositionSelected(int pageNo) {
        view.getFragment(pageNo).refreshList();
    }


    @Override
    public void onItemRemoved(int pageNo) {
        if (pageNo == 0) {
            view.getFragment(0).hideEmptyView();
        }
    }

    @Override
    public void clearFilters() {
        properties.clear();
        options.clear();
        recordGroups.clear();
    }


    @Override
    public void removeRecord(int pageNo) {
        view.getFragment(pageNo).setRefreshEnabled(false);
    }

    @Override
    public boolean isExpanded(int pageNo) {
        return view.getFragment(pageNo).isSuggestShown();
    }

    @Override
    public void reloadData() {
        Intent intent = new Intent(activity, SearchEntryActivity.class);
        intent.putExtra("keyword", keyword);
        // Reopens the search entry screen with the current keyword. The type matches the visible
        // page: the products status for page 0 and the company status for any other page.
        intent.putExtra("searchType", view.getPageNo() == 0 ? SearchEntryPresenterImpl.PRODUCTS_STATUS : SearchEntryPresenterImpl.COMPANY_STATUS);
        activity.startActivity(intent);
    }

    @Override
    public boolean toggleGridMode() {
        return TAG_PRODUCT_TYPE.equals(searchType);
    }

    @Override
    public Activity getActivity2() {
        return activity;
    }


    @Override
    public ArrayList<SearchProperty> getProperties() {
        return properties;
    }

    @Override
    public void onViewClick(View view) {

        // A signed-out user goes to login with request code 1, and onActivityResult handles the
        // return.
        if (UserSession.INSTANCE.getCurrentUser() == null) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.ClickForFavorite));
            activity.startActivityForResult(loginIntent, 1);
        } else {
            if (fromFavorite) {
                activity.setResult(Activity.RESULT_OK);
            }

            if (favorite) {
                AnalyticsTracker.Analytics.track("120011", "T0002", category, "T0003", sourceSubject);
            }
            favoriteHelper.toggleFavoriteDefault(view, category, FavouriteType.Category, sourceSubject, favorite, false);
        }

    }

    @Override
    public Map<Integer, Options> getOptions() {
        return options;
    }

    @Override
    public HashMap<Integer, RecordGroup> getRecordGroups() {
        return recordGroups;
    }


    @Override
    public Object getExtra() {
        // Reads the product page's current property list into propertyParams and returns that same
        // list. A missing "property" entry gives null, and a value that is not an ArrayList fails
        // the cast.
        Map<String, Object> map = view.getFragment(0).getSiftParams();
        ArrayList<SearchProperty> searchProperties = (ArrayList<SearchProperty>) map.get("property");
        propertyParams.put("property", searchProperties);
        return map.get("property");
    }

    @Override
    public boolean isSelected(int pageNo) {
        return view.getFragment(pageNo).isLoading();
    }

    @Override
    public void setSelectedProperties(ArrayList<SearchProperty> selectedProperties) {
        // A null or empty selection leaves the stored properties unchanged. Only clearFilters
        // empties them.
        if (null != selectedProperties && !selectedProperties.isEmpty()) {
            properties.clear();
            properties.addAll(selectedProperties);
        }
    }

    @Override
    public boolean hasFilter() {
        return productSearch;
    }

    @Override
    public void onItemUpdateError(String err, String reason) {
        ToastUtil.showShortToast((Context) activity, (Object) reason);
    }

    @Override
    public void setGridIcon(boolean favorite, ImageView imageView) {
        if (favorite && toggleGridMode()) {
            favoriteHelper.setFavoriteState(imageView, category, FavouriteType.Category, false);
        }
    }

    @Override
    public void onTabChanged(int position) {
        view.getFragment(position).hideProgress();
        // Switching tabs discards both parameter maps, so onFilterRemoved next refills them from
        // the new page's fragment.
        propertyParams.clear();
        extraParams.clear();
    }

    @Override
    public void applyParams(Map<String, String> params, int pageNo) {
        view.getFragment(pageNo).updateSearchParams(params);
    }

    @Override
    public void setProperties(ArrayList<SearchProperty> properties) {
        propertyParams.put("property", properties);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageView favorite) {
        switch (requestCode) {
            // Request code 1 matches the login started in onViewClick. After a successful login
            // the favorite helper is called for the category, with its last flag true, where
            // setGridIcon passes false.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (fromFavorite) {
                        activity.setResult(Activity.RESULT_OK);
                    }
                    favoriteHelper.setFavoriteState(favorite, category, FavouriteType.Category, true);
                }
                break;
        }
    }

    @Override
    public void setSiftData(HashMap<Integer, RecordGroup> recordGroups, Map<Integer, Options> options) {
        // Options are replaced only together with non-empty record groups. A null or empty
        // recordGroups map leaves both maps as they were.
        if (null != recordGroups && !recordGroups.isEmpty()) {
            this.options.clear();
            this.recordGroups.clear();
            this.options.putAll(options);
            this.recordGroups.putAll(recordGroups);
        }
    }

    @Override
    public void setFilterValues(Map<String, SearchFilterValue> filterValues) {
        // A null or empty map keeps the previous filter values instead of clearing them.
        if (null != filterValues && !filterValues.isEmpty()) {
            this.filterValues.clear();
            this.filterValues.putAll(filterValues);
        }
    }

    @Override
    public void showMessage(CharSequence keyword, int pageNo) {
        // The new keyword goes to every page and each page shows progress, but refresh is
        // re-enabled only on the requested page. The loop follows the size of the fragments list,
        // so it does nothing before initData has run.
        this.keyword = keyword.toString();
        for (int position = 0; position < fragments.size(); position++) {
            view.getFragment(position).setKeyword(this.keyword);
            view.getFragment(position).showProgress();
        }

        view.getFragment(pageNo).setRefreshEnabled(true);
    }


    @Override
    public void onItemUpdated(int requestType, Object data) {
        onChecked(data);
    }

    @Override
    public void onChecked(Object value) {
        // The value's text is parsed, so only "true" in any letter case counts as favorited. Any
        // other text gives false, and a null value throws.
        favorite = Boolean.parseBoolean(value.toString());
    }

    @Override
    public void onNotFavorited() {
        // Uses the view's content view instead of a clicked view, with the same remaining
        // arguments as onViewClick.
        favoriteHelper.toggleFavoriteDefault(view.getContentView(), category, FavouriteType.Category, sourceSubject, favorite, false);
    }


    @Override
    public void registerView(FavoriteContracts.FavoriteActions favoriteHelper) {
        // Replaces the FavoritePresenter built in the constructor.
        this.favoriteHelper = favoriteHelper;
    }

}
