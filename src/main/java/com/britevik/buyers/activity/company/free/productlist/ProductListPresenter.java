/*
 * Requests a page of a company's products through MemberApi.getProductList. Results go to a
 * ProductListCallback, which updates the ProductListView held in the package-visible view field.
 */
package com.britevik.buyers.activity.company.free.productlist;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.httpclient.HttpCallback;

/**
 * 分页请求公司的产品列表, 并更新对应视图的加载状态
 */

public class ProductListPresenter {

    private static final int PAGE_SIZE = 20;

    final ProductListView view;

    private final CompanyContent companyContent;
    private HttpCallback callback;
    /**
     * Pages are 1-based. Nothing in this class changes pageIndex, so each call asks for page 1.
     */
    private int pageIndex = 1;

    public ProductListPresenter(ProductListView view, CompanyContent companyContent) {
        this.callback = new ProductListCallback(this);
        this.view = view;
        this.companyContent = companyContent;
        pageIndex = 1;
    }

    public boolean isFirstPage() {
        return 1 == pageIndex;
    }

    public void loadProducts() {
        // The loading indicator is shown only for the first page.
        if (isFirstPage()) {
            view.showLoading();
        }
        // Page number and size are sent as strings, for example "1" and "20". companyContent must
        // be non-null here.
        MemberApi.getProductList(callback, null, null,
                companyContent.getCompanyId(),
                null, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE),
                "0", "0");
    }
}
