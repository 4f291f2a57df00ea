/*
 * Called with a product and its index. It first passes the product to the presenter's onAdClick.
 * It then sends a search-result exposure event built from the fragment's search state (type code,
 * keyword, result count, related index, category) and the product's ad data.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.search.result.ProductResultBaseAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.module.search.AdMobile;
import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ProductShowTracker
 * ================================================
 */
class ProductShowTracker implements Function2<SearchProduct, Integer, Unit> {
    final ProductResultFragment2 fragment;

    ProductShowTracker(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct product, Integer index) {
        fragment.presenter.onAdClick(product);
        // product.ad must be non-null, because its getters are called below without a check.
        AdMobile admobile = product.ad;
        // The page number is index / PAGE_SIZE + 1 with integer division. For example, with a
        // PAGE_SIZE of 20, index 45 gives 45 / 20 + 1 = page 3.
        SensorsTracker.INSTANCE.trackSearchResultProductExposure(
                fragment.getSearchTypeCode(),
                "products",
                fragment.keyword,
                "",
                fragment.getKeyword(),
                "",
                fragment.resultNum,
                fragment.getRelateIndex(),
                admobile.getProId(),
                admobile.getCompanyId(),
                index / ProductResultBaseAdapter.PAGE_SIZE + 1,
                ProductResultBaseAdapter.PAGE_SIZE,
                index,
                admobile.getAdsIdStr(),
                admobile.link, fragment.category);
        return null;
    }
}
