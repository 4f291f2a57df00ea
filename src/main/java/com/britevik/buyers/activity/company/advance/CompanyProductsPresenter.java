/*
 * Holds the paging, keyword and filter state for a company's product list and turns it into
 * network requests whose results go back to a CompanyProductsView. refresh and loadNextPage set
 * the page number and call fetchPage. fetchPage runs a keyword search unless the refine filter
 * names a group or asks for video-only products. Both searches reply through callbacks into
 * handleResult, which tracks the total, accumulates products and tells the view whether everything
 * is loaded. Groups from loadGroups and the current selection go to the refine screen through
 * saveState and come back through applyFilter.
 */
package com.britevik.buyers.activity.company.advance;

import android.content.Intent;
import android.text.TextUtils;

import com.britevik.buyers.activity.module.search.SearchProducts;
import com.britevik.buyers.activity.module.showroom.ProductGroup;
import com.britevik.buyers.activity.module.showroom.ProductGroups;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.components.action.SensorsTracker;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyProductsPresenter {

    final CompanyProductsView view;

    private static final String searchType = "2";
    private final boolean isSearch;
    private final CompanyBasicContent company;
    /**
     * Every product fetched since the last first-page load; isAllLoaded compares its size with
     * total.
     */
    private ArrayList<SearchProduct> products;

    private String keyword;
    /**
     * Starts at 1; any value above 1 means a later page is being fetched, as isLoadingMore
     * reports.
     */
    private int pageNum;
    private int pageSize;
    private long total;

    private HttpCallback keywordCallback = new KeywordSearchCallback(this);
    private HttpCallback groupsCallback = new GroupsCallback(this);
    ProductGroups groups;
    public boolean groupsLoaded;
    /**
     * Filter returned by the refine screen; it is created lazily with an empty keyword entry, and
     * its groupId and groupLevel entries select and configure the group search.
     */
    private HashMap<String, String> filterMap;
    private ProductGroup selectedGroup;
    private boolean videoOnly = false;
    private HttpCallback groupCallback = new GroupSearchCallback(this);

    public CompanyProductsPresenter(CompanyProductsView view, CompanyBasicContent company, boolean isSearch) {
        this.view = view;
        this.company = company;
        this.isSearch = isSearch;
        resetState();
    }

    private void ensureProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
    }

    private void ensureFilter() {
        if (filterMap == null) {
            filterMap = new HashMap<>();
            filterMap.put("keyword", "");
        }
    }

    private void fetchPage() {
        ensureFilter();
        // An empty or missing groupId with videoOnly off means no group filter, so the plain
        // keyword search runs.
        if (TextUtils.isEmpty(filterMap.get("groupId")) && !videoOnly) {
            loadByKeyword();
        } else {
            loadByGroup();
        }
    }

    /**
     * Page 1 of 20 items, with the pseudo-group "All" selected; its empty id means no group.
     */
    private void resetState() {
        keyword = "";
        pageNum = 1;
        pageSize = 20;
        selectedGroup = new ProductGroup();
        selectedGroup.groupId = "";
        selectedGroup.groupName = "All";
    }

    public void loadByKeyword() {
        // When everything is already loaded, paging stops, but a first-page request still goes out
        // so refresh can reload the list.
        if (isAllLoaded()) {
            view.onLoadComplete();
            if (pageNum > 1) {
                return;
            }
        }
        if (!isLoadingMore()) {
            view.showLoading();
        }
        MemberApi.searchProducts(keywordCallback, keyword, "", company.getCompanyId(), searchType, String.valueOf(pageNum), String.valueOf(pageSize), "0", "0");
    }

    public void loadByGroup() {
        // Unlike loadByKeyword, this sends the request even when all products are loaded.
        if (isAllLoaded()) {
            view.onLoadComplete();
        }
        if (!isLoadingMore()) {
            view.showLoading();
        }
        String groupId = filterMap.get("groupId");
        String showroomLevel = filterMap.get("groupLevel");
        MemberApi.searchProductsByGroup(groupCallback, company.getCompanyId(), groupId, showroomLevel, String.valueOf(pageNum), String.valueOf(pageSize), searchType, videoOnly);
    }

    public long getTotal() {
        return total;
    }

    public boolean isAllLoaded() {
        ensureProducts();
        // An empty list never counts as loaded. With total 45, 40 products gives false and 60
        // gives true.
        return !products.isEmpty() && products.size() >= total;
    }

    public boolean isLoadingMore() {
        return pageNum > 1;
    }

    public void loadNextPage() {
        // In search mode nothing is fetched until setKeyword has stored a non-empty keyword.
        if (isSearch && TextUtils.isEmpty(keyword)) {
            view.onLoadComplete();
            return;
        }
        pageNum++;
        fetchPage();
    }

    public void refresh() {
        if (isSearch && TextUtils.isEmpty(keyword)) {
            view.onLoadComplete();
            return;
        }
        pageNum = 1;
        fetchPage();
    }

    void handleResult(SearchProducts response) {
        ensureProducts();
        if (response.content != null) {
            // Only the first page updates total and the header and clears the old products; later
            // pages append.
            if (!isLoadingMore()) {
                if (!TextUtils.isEmpty(response.resultNum)) {
                    total = response.getResultNum();
                    view.showResultCount(total);
                }
                products.clear();
            }
            // numPerPage is parsed from the same resultNum as total, so pageCount is a ceiling
            // division: 45 results with pageSize 20 gives (45 + 19) / 20 = 3 pages.
            int numPerPage = TextUtils.isEmpty(response.resultNum) ? 0 : Integer.valueOf(response.resultNum);
            //总页数
            int pageCount = (numPerPage + pageSize - 1) / pageSize;
            SensorsTracker.INSTANCE.recordSearchResult("\u5173\u952e\u8bcd\u641c\u7d22", "products", "", "", "", "", "", keyword, "", "", "", Integer.valueOf(numPerPage), Integer.valueOf(pageCount), "");
            products.addAll(response.content);
            view.showProducts(response.content, isAllLoaded(), isLoadingMore());
        } else {
            // A missing content list on page one shows the empty state; on a later page it only
            // ends paging.
            if (!isLoadingMore()) {
                view.showNoResult();
            } else {
                view.onLoadComplete();
            }
        }
    }

    public void applyFilter(Intent data) {
        // The refine screen returns the whole filter map, the selected group and the video flag,
        // and they replace the current ones; ensureFilter covers a missing map.
        filterMap = (HashMap<String, String>) data.getSerializableExtra("siftMap");
        ensureFilter();
        selectedGroup = data.getParcelableExtra("selectedGroup");
        videoOnly = data.getBooleanExtra("selectedVideo", false);
        refresh();
    }

    public void loadGroups() {
        MemberApi.fetchGroups(groupsCallback, company.getCompanyId());
    }

    public void saveState(Intent intent) {
        // Packs the company, the loaded groups and the current selection into the refine screen's
        // intent; groups are included only once fetched.
        intent.putExtra("companyId", company.getCompanyId());
        intent.putExtra("memberType", company.getMemberType());
        if (groups != null) {
            intent.putParcelableArrayListExtra("productGroup", this.groups.content);
        }
        if (selectedGroup != null) {
            intent.putExtra("selectedGroup", selectedGroup);
        }
        intent.putExtra("selectedVideo", videoOnly);
    }

    public void setKeyword(String key) {
        // Stores the keyword without fetching; callers reload separately.
        keyword = key;
    }
}
