/*
 * Receives the result of one buyer-request query and passes it to the presenter's view: loading is
 * hidden, then rows, a no-internet state or an error message is shown. Each callback first checks
 * that the presenter still has a context and does nothing if it has none. On the first non-empty
 * page it also stores the response's facets on the presenter. It then prepends an All option to
 * the catalog and country facets.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.app.Activity;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestFacet;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequests;
import com.britevik.httpclient.HttpCallback;

class RequestListCallback extends HttpCallback {
    final RequestListPresenter presenter;

    RequestListCallback(RequestListPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError(String msg) {
        if (!presenter.hasContext()) {
            return;
        }
        presenter.getContractView().hideLoading();
        presenter.getContractView().showNoInternet();
    }

    @Override
    public void onSuccess(Object obj) {
        if (!presenter.hasContext()) {
            return;
        }
        presenter.getContractView().hideLoading();
        // Keeps the response on the presenter, where getResponse returns it.
        presenter.response = (RFQBuyerRequests) obj;
        // A response with no rows passes its empty list to the view, so the previous rows are
        // cleared.
        if (presenter.response != null && presenter.response.content != null && !presenter.response.content.rfqs.isEmpty()) {
            presenter.getContractView().showList(presenter.response.content.rfqs);
            // Facets are taken only while presenter.facets is null, so the All entries are
            // prepended once and the facets of later responses are ignored.
            if (presenter.response.content.facet != null && presenter.facets == null) {
                presenter.facets = presenter.response.content.facet;
                for (RFQBuyerRequestFacet f : presenter.facets) {
                    if ("catalog".equals(f.name)) {
                        f.options.add(0, presenter.allCategoryOption());
                    } else if ("country".equals(f.name)) {
                        f.options.add(0, presenter.allCountryOption());
                    }
                }
            }
        } else if (presenter.response != null && presenter.response.content != null) {
            presenter.getContractView().showList(presenter.response.content.rfqs);
        }
    }

    @Override
    public void onFailure(String c, String m) {
        if (!presenter.hasContext()) {
            return;
        }
        presenter.getContractView().hideLoading();
        presenter.getContractView().showError(c, m);
    }
}
