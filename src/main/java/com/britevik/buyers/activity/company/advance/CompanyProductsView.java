package com.britevik.buyers.activity.company.advance;

import com.britevik.widget.common.module.search.SearchProduct;

import java.util.ArrayList;

/**
 * Screen-side contract the presenter drives: spinner, result-count header, product pages, empty
 * and error states, and a detached check that callbacks consult before touching views.
 */
public interface CompanyProductsView {
    boolean isViewDetached();

    void onLoadComplete();

    void showLoading();

    void showError(String desc);

    void hideLoading();

    void showResultCount(long total);

    void showNoResult();

    void showProducts(ArrayList<SearchProduct> products, boolean hasNext, boolean loadingMore);
}
