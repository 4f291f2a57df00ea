/*
 * Callback given an item's on-screen location, its product and its position. If the product is
 * compared and a SearchResultActivity hosts the fragment, a flag icon flies from that location to
 * the activity's compare layout. After that, the recommend view is shown whenever that activity is
 * the host.
 */
package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.common.util.ImageFileUtil;
import com.britevik.widget.common.view.FlyAnimationHelper;

import kotlin.Unit;

class CompareFlagListener implements kotlin.jvm.functions.Function3<int[], SearchProduct, Integer, Unit> {
    final ProductResultFragment fragment;

    CompareFlagListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(int[] location, SearchProduct searchProduct, Integer position) {
        // isCompared runs before the activity check, so searchProduct must be non-null. A detached
        // fragment's null activity fails instanceof and skips the animation.
        if (searchProduct.isCompared() && (this.fragment.getActivity() instanceof SearchResultActivity)) {
            SearchResultActivity searchResultActivity = (SearchResultActivity) this.fragment.getActivity();
            // fly the compare flag icon from the item to its target in the activity
            FlyAnimationHelper.startFlyToPoint(this.fragment.getContext(), location, searchResultActivity.compareAddedLayout, searchResultActivity.mainLayout, ImageFileUtil.getDrawable(this.fragment.getContext(), R.drawable.ic_update_flag), 0.8f);
        }
        // This runs whether or not the product is compared.
        if (this.fragment.getActivity() instanceof SearchResultActivity) {
            ((SearchResultActivity) this.fragment.getActivity()).showRecommend();
        }
        return null;
    }
}
