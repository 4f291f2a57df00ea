/*
 * Defines how the detail screen and its presenter talk to each other. The view interface lists the
 * screen states a load can end in. The presenter base class holds a context through ContextHolder
 * and gets the view back by casting that context, so whatever context is set must also implement
 * the view interface.
 */
package com.britevik.buyers.widget.rfq.other.detail;

import android.support.annotation.Nullable;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetail;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetailContent;
import com.britevik.common.context.ContextHolder;
import com.britevik.common.context.ContextSource;

public interface SourcingRequestDetailContract {

    interface SourcingRequestDetailView extends ContextSource {

        void showDetail(RFQDetailContent content);

        void showError(String errorCode, String errorMessage);

        void showLoading();

        void hideLoading();

        void showNoInternet();

    }

    public abstract class SourcingRequestDetailPresenter extends ContextHolder {

        @Nullable
        public SourcingRequestDetailView getView() {
            // Returns null when no context is set; a context that does not implement
            // SourcingRequestDetailView makes the cast throw.
            return getContext() == null ? null : ((SourcingRequestDetailView) getContext());
        }

        public abstract void loadDetail(String rfqId);

        public abstract RFQDetail getDetail();
    }
}
