/*
 * Defines both sides of the request-list screen: the view methods the presenter calls back into,
 * and the operations the screen asks of the presenter. The presenter reaches its view by casting
 * its context, so that context must implement View2.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.support.annotation.Nullable;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequest;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestFacet;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequests;
import com.britevik.common.context.ContextHolder;
import com.britevik.common.context.ContextSource;

import java.util.List;

public interface RequestListContract {

    interface View2 extends ContextSource {

        void showLoading();

        void hideLoading();

        void showNoInternet();

        void showError(String code, String msg);

        void showList(List<RFQBuyerRequest> list);
    }

    abstract class Presenter extends ContextHolder {

        @Nullable
        public View2 getContractView() {
            // Returns null when no context is set; a context that is not a View2 makes the cast
            // throw ClassCastException.
            return getContext() == null ? null : (View2) getContext();
        }

        public abstract void loadRequests();

        public abstract void resetPage();

        public abstract void nextPage();

        public abstract int getPage();

        public abstract List<RFQBuyerRequestFacet> getFacets();

        public abstract void setCategory(String category);

        public abstract void setCountry(String country);

        public abstract RFQBuyerRequests getResponse();

    }
}
