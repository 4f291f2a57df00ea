package com.britevik.buyers.activity.company;

import com.britevik.buyers.activity.module.showroom.CompanyContent;

/**
 * Implemented by CompanyDetailActivity; isPageFinished reports isFinishing().
 */
public interface CompanyDetailView {
    void updateFavoriteState();

    void showCompanyDetail(CompanyContent companyDetail);

    void showNetworkError(String msg, String msg2);

    void showLoading();

    void hideLoading();

    boolean isPageFinished();

    void showFavoriteError(String code, String message);

    void onFavoriteChanged(boolean result);
}
