package com.britevik.buyers.widget.rfq.my.detail.rfq;

import android.support.annotation.Nullable;

import com.britevik.buyers.widget.rfq.module.http.quotation.QuotationDetailContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailWithQuotationListContent;
import com.britevik.common.context.ContextHolder;
import com.britevik.common.context.ContextSource;
import com.britevik.widget.common.view.BuyerPageEmptyView;

import java.util.List;

/**
 * My quotation list details
 */
public interface QuotationDetailContract {

    /**
     * The presenter casts its attached context to this interface, so the implementing screen is
     * that context.
     */
    interface QuotationDetailView extends ContextSource {
        /**
         * show progress while loading
         */
        void showProgressDialog();

        /**
         * hide progress
         */
        void hideProgress();

        /**
         * show loading
         */
        void showLoading();

        /**
         * hide loading
         */
        void hideLoading();

        /**
         * Display rfq information, you can get product name, description etc
         */
        void showRfqDetail(RFQDetailWithQuotationListContent content);


        /**
         * show list
         */
        void showQuotations(List<QuotationDetailContent> contents);

        /**
         * show total number and unread number of list
         */
        void showQuotationCounts(int totalCount, int unreadCount);


        /**
         * show the empty page with the given status
         */
        void showEmptyState(BuyerPageEmptyView.Status status);

        /**
         * show error
         */
        void showError(String code, String msg);

        /**
         * show no data
         */
        void showNoQuotation();

        /**
         * show action error
         */
        void showActionError(String code, String msg);

        /**
         * Called after a successful closeRfq, right after hideLoading.
         */
        void onActionSuccess();
    }

    abstract class QuotationDetailPresenter extends ContextHolder {
        /**
         * Null when no context is attached. Otherwise the context is cast to the view, so an
         * attached context that does not implement QuotationDetailView makes this throw.
         */
        @Nullable
        public QuotationDetailView getMvpView() {
            if (getContext() == null) {
                return null;
            } else {
                return (QuotationDetailView) getContext();
            }
        }

        /**
         * Load the details of the RFQ ID page
         */
        public abstract void loadRfqDetail(String rfqId);

        /**
         * update quotation counts
         */
        public abstract void notifyQuotations(List contents);

        /**
         * close RFQ
         */
        public abstract void closeRfq(String rfqId);

        /**
         * data of current rfq
         */
        public abstract RFQContent toRfqContent(String rfqId);

        /**
         * current rfq subject
         */
        public abstract String getRfqSubject();

        /**
         * True only when the last detail load that had content returned a non-empty quotation
         * list.
         */
        public abstract boolean isDataLoaded();
    }

}
