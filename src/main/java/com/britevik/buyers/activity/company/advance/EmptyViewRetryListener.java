/*
 * Makes the empty view's button reload the products fragment. This is the same reload that
 * pull-to-refresh triggers through ProductRefreshListener.
 */
package com.britevik.buyers.activity.company.advance;

import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewRetryListener implements BuyerPageEmptyView.OnButtonClickListener {
    final CompanyProductsFragment fragment;
    EmptyViewRetryListener(CompanyProductsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick() {
        fragment.reload();
    }
}
