/*
 * Starts the recommendation request for a fixed keyword; the callback created here fills
 * recommendCompanies and updates the view when the response arrives.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.buyers.activity.module.showroom.RecommendCompany;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.httpclient.HttpCallback;

import java.util.List;

public class RecommendCompanyPresenter {

    /**
     * MVP中的View
     */
    final RecommendCompanyView view;
    /**
     * 网络请求回调
     */
    private HttpCallback callback = new RecommendCallback(this);
    private final String keyword;
    /**
     * 接口返回的推荐公司数据
     */
    public List<RecommendCompany> recommendCompanies;

    public RecommendCompanyPresenter(RecommendCompanyView view, String keyword) {
        this.view = view;
        this.keyword = keyword;
    }

    public void load() {
        view.showLoading();
        MemberApi.getRecommendCompanyAndProduct(callback, keyword);
    }
}
