/*
 * Retries loading the list when the empty view's button is pressed, by calling the fragment
 * presenter's loadData with false.
 */
package com.britevik.buyers.activity.mail.list;

import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewRetryListener implements BuyerPageEmptyView.OnButtonClickListener {

    final AbstractMailListFragment fragment;

    EmptyViewRetryListener(AbstractMailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick() {
        fragment.presenter.loadData(false);
    }
}
