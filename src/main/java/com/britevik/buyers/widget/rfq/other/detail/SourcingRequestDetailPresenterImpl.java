/*
 * Starts the detail query for one request and keeps the last parsed response, which
 * DetailRequestCallback writes into detail and the activity reads back through getDetail for the
 * post button.
 */
package com.britevik.buyers.widget.rfq.other.detail;

import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetail;

public class SourcingRequestDetailPresenterImpl extends SourcingRequestDetailContract.SourcingRequestDetailPresenter {

    RFQDetail detail;

    @Override
    public RFQDetail getDetail() {
        return detail;
    }

    @Override
    public void loadDetail(String rfqId) {

        // getView() must be non-null here, so setContext has to be called first; the cast below
        // also needs the context to be an OtherSourcingRequestDetailActivity.
        getView().showLoading();

        DetailRequestCallback callback = new DetailRequestCallback(this, (OtherSourcingRequestDetailActivity) getContext());

        RfqRequests.queryRfqDetail(callback, rfqId);
    }
}
