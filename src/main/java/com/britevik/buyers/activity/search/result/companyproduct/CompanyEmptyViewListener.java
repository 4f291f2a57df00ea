/*
 * Reacts to the empty-state button according to the state that view is showing. After a connection
 * failure it swaps back to the loading spinner and asks the presenter to load again. After an
 * empty search it opens the sourcing-request screen prefilled with the presenter's current
 * keyword.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.view.View;

import com.britevik.router.Router;
import com.britevik.widget.common.view.BuyerPageEmptyView;

class CompanyEmptyViewListener implements BuyerPageEmptyView.OnButtonClickListener {

    final SupplierSearchFragment fragment;

    CompanyEmptyViewListener(SupplierSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick() {
        switch (fragment.emptyView.getStatus()) {
            case NoInternet:
            case NetworkError:
                fragment.emptyView.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
                fragment.presenter.loadCompanies(false);
                fragment.presenter.cancelRequest();
                break;
            case SearchNoResult:
                Router.Companion.getInstance()
                        .build("PostSourcingRequestActivity")
                        .withString("productName", fragment.presenter.getKeyword())
                        .navigate(fragment.getActivity());
                break;
            // Any other status leaves the button without effect.
            default:
                break;
        }
    }
}
