/*
 * Handles the response to the RFQ detail request. It stores the response on the presenter and
 * shows the RFQ detail. It then shows either the quotation list with its total and unread counts,
 * or a no-quotation state. It also sets the presenter's dataLoaded flag, which is true only when
 * the quotation list is non-empty. Failures show the error code and message, and network errors
 * show the no-internet empty page; both hide the progress first.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.app.Activity;

import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationList;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.view.BuyerPageEmptyView;

import java.util.List;

class DetailLoadCallback extends HttpCallback {

    final RfqDetailPresenter presenter;

    DetailLoadCallback(RfqDetailPresenter presenter, Activity context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (!presenter.hasContext()) {
            return;
        }
        presenter.getMvpView().hideProgress();
        // The response is stored before any check because toRfqContent and getRfqSubject read it
        // later; a null response replaces the previous one.
        presenter.detailResponse = (RFQDetailWithQuotationList) o;

        if (presenter.detailResponse != null && presenter.detailResponse.content != null) {
            presenter.getMvpView().showRfqDetail(presenter.detailResponse.content);
            List<QuotationDetailContent> quotationList = presenter.detailResponse.content.quotationList;
            presenter.dataLoaded = CommonUtils.INSTANCE.isListNotEmpty(quotationList);
            if (presenter.dataLoaded) {
                int unreadCount = presenter.countUnread(quotationList);
                presenter.getMvpView().showQuotationCounts(quotationList.size(), unreadCount);
                presenter.getMvpView().showQuotations(quotationList);
            } else {
                presenter.getMvpView().showNoQuotation();
            }
        } else {
            // A missing response or missing content shows the no-quotation empty page, not the
            // error state.
            presenter.getMvpView().showEmptyState(BuyerPageEmptyView.Status.NoQuotation);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.getMvpView().hideProgress();
        presenter.getMvpView().showError(code, msg);
    }

    @Override
    public void onNetworkError(String msg) {
        presenter.getMvpView().hideProgress();
        presenter.getMvpView().showEmptyState(BuyerPageEmptyView.Status.NoInternet);
    }
}
