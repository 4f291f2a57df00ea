/*
 * Callbacks through which the company detail page receives loading state, network errors, the
 * loaded company and the results of favorite toggles.
 */
package com.britevik.buyers.activity.company;

import com.britevik.buyers.activity.module.showroom.CompanyContent;

public interface CompanyDetailView {
    void updateFavoriteState();

    void showCompanyDetail(CompanyContent companyDetail);

    void showNetworkError(String errCode, String errMsg);

    void showLoading();

    void hideLoading();

    boolean isPageFinished();

    void showFavoriteError(String code, String message);

    void onFavoriteChanged(boolean result);
}
