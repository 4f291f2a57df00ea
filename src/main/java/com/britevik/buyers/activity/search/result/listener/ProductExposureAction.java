/*
 * Handles a tap on an ad item. The presenter first sends its ad event and opens the ad link if
 * there is one. The item is then reported with the search context, the ad's ids and its page
 * placement.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.module.search.AdMobile;
import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class ProductExposureAction implements Function2<SearchProduct, Integer, Unit> {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 广告商品点击
     *
     * @param fragment 搜索结果页面
     */
    ProductExposureAction(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct item, Integer position) {
        fragment.presenter.onAdClick(item);

        AdMobile ad = item.ad;
        // position / PAGE_SIZE + 1 turns the zero-based position into a one-based page number, so
        // positions 0 to PAGE_SIZE - 1 are page 1.
        SensorsTracker.INSTANCE.trackSearchResultProductExposure(fragment.getSearchTypeCode(), "products",
                fragment.keyword, "", fragment.getKeyword(), "", fragment.resultNum, fragment.getRelateIndex(),
                ad.getProId(), ad.getCompanyId(), (position / ProductResultBaseAdapter.PAGE_SIZE) + 1, ProductResultBaseAdapter.PAGE_SIZE, position, ad.getAdsIdStr(), ad.link, fragment.category);
        return null;
    }
}
