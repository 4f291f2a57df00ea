/*
 * Handles a compare toggle on a search result. If the product is marked compared, it plays a fly
 * animation from the tapped point toward the hosting SearchResultActivity's compare layout. It
 * then asks that activity to show recommendations. Both steps need the fragment to be attached to
 * a SearchResultActivity, and the position argument is unused.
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
 * @desc ProductCompareCallback
 * ================================================
 */
class ProductCompareCallback implements Function3<int[], SearchProduct, Integer, Unit> {
    final ProductResultFragment2 fragment;

    ProductCompareCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(int[] startLocation, SearchProduct product, Integer position) {
        // Only products now flagged compared get the animation. Unflagging skips it but still
        // reaches showRecommend.
        if (product.isCompared()) {
            if (fragment.getActivity() instanceof SearchResultActivity) {
                SearchResultActivity activity = (SearchResultActivity) fragment.getActivity();
                FlyAnimationHelper.startFlyToPoint(fragment.getContext(), startLocation,
                        activity.compareAddedLayout, activity.mainLayout,
                        ImageFileUtil.getDrawable(fragment.getContext(), R.drawable.ic_update_flag),
                        0.8f);
            }
        }
        // Runs whether or not the product is compared, so every toggle refreshes the
        // recommendations.
        if (fragment.getActivity() instanceof SearchResultActivity) {
            SearchResultActivity activity = (SearchResultActivity) fragment.getActivity();
            activity.showRecommend();
        }
        return null;
    }
}
