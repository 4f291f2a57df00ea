/*
 * Reacts to a compare-flag change on a search result. For a product now marked compared, it flies
 * the flag drawable from startLocation toward the SearchResultActivity's compare layout. It then
 * asks that activity to show recommendations. Neither step runs unless the fragment's activity is
 * a SearchResultActivity, and the position argument is ignored.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.ImageFileUtil;
import com.britevik.widget.common.view.FlyAnimationHelper;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ProductCompareFlagCallback
 * ================================================
 */
class ProductCompareFlagCallback implements Function3<int[], SearchProduct, Integer, Unit> {
    final ProductResultFragment2 fragment;

    ProductCompareFlagCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(int[] startLocation, SearchProduct product, Integer position) {
        // Products that are not compared skip the animation, but the code below still runs for
        // them.
        if (product.isCompared()) {
            if (fragment.getActivity() instanceof SearchResultActivity) {
                SearchResultActivity activity = (SearchResultActivity) fragment.getActivity();
                FlyAnimationHelper.startFlyToPoint(fragment.getContext(), startLocation,
                        activity.compareAddedLayout, activity.mainLayout,
                        ImageFileUtil.getDrawable(fragment.getContext(), R.drawable.ic_update_flag),
                        0.8f);
            }
        }
        // The activity is checked again here because this step runs on every call, not only for
        // compared products.
        if (fragment.getActivity() instanceof SearchResultActivity) {
            SearchResultActivity activity = (SearchResultActivity) fragment.getActivity();
            activity.showRecommend();
        }
        return null;
    }
}
