/*
 * Screen operations called by the presenter and its callback; both response paths check
 * isViewDetached before touching the others.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.buyers.activity.module.showroom.RecommendCompany;

import java.util.List;

public interface RecommendCompanyView {

    void showLoading();

    void hideLoading();

    void showRecommendCompanies(List<RecommendCompany> recommendCompanies);

    void showError(String code, String msg);

    boolean isViewDetached();
}
