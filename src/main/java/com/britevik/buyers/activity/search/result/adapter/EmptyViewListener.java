/*
 * Handles the button on the empty-state view, choosing an action from the view's current status.
 * Network failures retry the search in place, an empty result opens the sourcing-request screen,
 * and any other status does nothing.
 */
package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.router.Router;
import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewListener implements BuyerPageEmptyView.OnButtonClickListener {
    final ProductResultFragment fragment;

    EmptyViewListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public void onButtonClick() {
        // Switching on an enum throws NullPointerException if getStatus returns null.
        switch (this.fragment.emptyView.getStatus()) {
            case NoInternet:
            case NetworkError:
                // retry the search
                this.fragment.emptyView.setVisibility(8);
                // The spinner stays visible and the list stays hidden until the retry's results
                // arrive.
                this.fragment.progressBar.setVisibility(0);
                this.fragment.resultList.setVisibility(8);
                // Runs as a fresh load from the first page with the filters unchanged, rather than
                // a next-page load.
                this.fragment.presenter.applyFilters(false);
                break;
            case SearchNoResult:
                // The presenter's current keyword is passed along as productName, so the request
                // opens with the search term filled in.
                Router.Companion.getInstance().build("PostSourcingRequestActivity").withString("productName", this.fragment.presenter.getKeyword()).navigate(this.fragment.getActivity());
                break;
            default:
                break;
        }
    }
}
