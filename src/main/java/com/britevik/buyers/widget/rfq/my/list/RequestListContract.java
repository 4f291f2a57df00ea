/*
 * Defines the view and presenter roles for the sourcing request list. The view shows loading,
 * list, empty, error and no-internet states. The presenter holds the status filter, paging and
 * category counts, and starts page loads.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.support.annotation.Nullable;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQStatus;
import com.britevik.buyers.widget.rfq.module.http.rfq.RfqCategoryCount;
import com.britevik.common.context.ContextHolder;
import com.britevik.common.context.ContextSource;

import java.util.List;

public class RequestListContract {

    interface RequestListView extends ContextSource {
        void showLoading ();

        void hideLoading ();

        void showList (List<RFQContent> list);

        void showEmpty ();

        void showNoInternet ();

        void showError (String code, String message);

        void stopRefresh ();
    }

    abstract static class RequestListPresenter extends ContextHolder {

        @Nullable
        public RequestListView getRequestListView () {
            // Returns the held context cast to RequestListView, or null when none is set. The
            // context passed to setContext must therefore implement RequestListView, as the list
            // activity does.
            return getContext() == null ? null : (RequestListView) getContext();
        }

        public abstract void setStatus (RFQStatus rfqStatus);

        public abstract void setRefreshing (boolean isRefreshing);

        /**
         * The activity treats page 1 as the first page: on page 1 it replaces rather than appends
         * items, and only then shows the empty view.
         */
        public abstract int getPageNo ();

        public abstract int getPageCount ();

        public abstract RfqCategoryCount getCategoryCount ();

        public abstract RFQStatus getStatus ();

        public abstract void loadFirstPage ();

        public abstract void loadNextPage ();

        public abstract void resetPage ();
    }
}
