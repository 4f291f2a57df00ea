/*
 * Screen operations that ProductListPresenter and ProductListCallback call to report loading and
 * errors.
 */
package com.britevik.buyers.activity.company.free.productlist;

public interface ProductListView {
    void showError(String errorCode, String message);

    void showLoading();

    void hideLoading();

    boolean isActive();
}
