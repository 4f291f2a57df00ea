/*
 * Holds the page number and status filter for the sourcing request list and sends the list query
 * that SourcingListCallback answers. setStatus resets to page 1 and reloads. loadNextPage only
 * advances the counter, so the next page is fetched only when setRefreshing is called. The
 * callback writes rfqList and categoryCount back into the package-private fields.
 */
package com.britevik.buyers.widget.rfq.my.list;

import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQStatus;
import com.britevik.buyers.widget.rfq.module.http.rfq.RfqCategoryCount;

public class SourcingListPresenter extends RequestListContract.RequestListPresenter {

    RFQList rfqList;

    RfqCategoryCount categoryCount;

    private int page = 1;

    private RFQStatus status = RFQStatus.All;
    @Override
    public int getPageNo() {
        return page;
    }

    @Override
    public RfqCategoryCount getCategoryCount() {
        return categoryCount;
    }

    @Override
    public RFQStatus getStatus() {
        return status;
    }

    @Override
    public void loadFirstPage() {
        setRefreshing(true);
    }

    @Override
    public void loadNextPage() {
        page++;
    }

    @Override
    public void resetPage() {
        page = 1;
    }

    @Override
    public void setRefreshing(boolean cleanOld) {
        // With cleanOld false the query runs without showing the loading view.
        if(cleanOld){
            getRequestListView().showLoading();
        }
        // getContext() must be a MySourcingRequestListActivity or the cast throws;
        // status.toString() is sent as the filter along with the current page.
        RfqRequests.queryRfqListByStatus(new SourcingListCallback(this, (MySourcingRequestListActivity) getContext()), status.toString(), page);
    }

    @Override
    public void setStatus(RFQStatus status) {
        this.status = status;
        resetPage();
        loadFirstPage();
    }

    @Override
    public int getPageCount() {
        // Fixed page size reported to the view; the query itself sends only the page number.
        return 20;
    }

    private String getSortField() {
        return "ADD_TIME";
    }

    private String getSortOrder() {
        return "desc";
    }
}
