package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.module.search.AdMobile;
import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;

/**
 * Reports an ad tap to the presenter, then sends a search-result click event built from the item's
 * ad data.
 */
class AdImpressionTracker implements kotlin.jvm.functions.Function2<SearchProduct, Integer, Unit> {
    final ProductResultFragment fragment;

    AdImpressionTracker(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(SearchProduct searchProduct, Integer position) {
        // position is unboxed and searchProduct.ad is dereferenced, so both must be non-null. For
        // example, position 0..35 gives page 1, 36 gives page 2, and 75 gives page 3.
        int intValue = position.intValue();
        // The presenter is told first, so it still sees the click if building the tracking event
        // throws.
        this.fragment.presenter.onAdClick(searchProduct);
        AdMobile adMobile = searchProduct.ad;
        SensorsTracker instance = SensorsTracker.INSTANCE;
        String pageSourceCode = this.fragment.getPageSourceCode();
        ProductResultFragment productResultFragment = this.fragment;
        // page number and page size are derived from the position, 36 items per page
        instance.trackClickSearchResult(pageSourceCode, "products", productResultFragment.keyword, "", productResultFragment.getKeywordArg(), "", Integer.valueOf(this.fragment.resultNum), this.fragment.getRelateIndex(), adMobile.getProId(), adMobile.getCompanyId(), Integer.valueOf((intValue / ProductResultBaseAdapter.PAGE_SIZE) + 1), Integer.valueOf(ProductResultBaseAdapter.PAGE_SIZE), position, adMobile.getAdsIdStr(), adMobile.link, this.fragment.category);
        return null;
    }
}
