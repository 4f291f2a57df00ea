/*
 * Holds the query state for the request list: a category, a country and a page number starting at
 * 1. Each load goes to RfqRequests with a page size of 20 and a fresh RequestListCallback. The
 * setters only change state, so the caller must reset the page and call loadRequests before a
 * change shows on screen.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.text.TextUtils;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestFacet;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestOption;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequests;
import com.britevik.buyers.widget.rfq.request.RfqRequests;

import java.util.List;

public class RequestListPresenter extends RequestListContract.Presenter {

    RFQBuyerRequests response;

    private String category;

    private String country;

    private int page = 1;

    /**
     * Filled by RequestListCallback from the first non-empty response; null until then.
     */
    List<RFQBuyerRequestFacet> facets;

    public RequestListPresenter(String category, String country) {
        this.category = category;
        this.country = country;
        resetPage();
    }

    final RFQBuyerRequestOption allCategoryOption() {
        RFQBuyerRequestOption option = new RFQBuyerRequestOption();
        option.name = "All Category";
        // An empty value means no filter: categoryOrEmpty and countryOrEmpty send "" for it, the
        // same as for null.
        option.value = "";
        return option;
    }

    final RFQBuyerRequestOption allCountryOption() {
        RFQBuyerRequestOption option = new RFQBuyerRequestOption();
        option.name = "All Countries";
        option.value = "";
        return option;
    }

    private String categoryOrEmpty() {
        return TextUtils.isEmpty(category) ? "" : category;
    }

    private String countryOrEmpty() {
        return TextUtils.isEmpty(country) ? "" : country;
    }

    @Override
    public List<RFQBuyerRequestFacet> getFacets() {
        return facets;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void loadRequests() {
        // getContractView returns null when there is no context, so setContext must be called
        // before this.
        getContractView().showLoading();
        // The context is cast to OtherSourcingRequestListActivity, so only that activity can host
        // this presenter.
        RfqRequests.queryRfqBuyerRequests(new RequestListCallback(this, (OtherSourcingRequestListActivity) getContext()),
                categoryOrEmpty(), countryOrEmpty(), page, pageSize());
    }

    private int pageSize() {
        return 20;
    }

    @Override
    public void nextPage() {
        page++;
    }

    @Override
    public void resetPage() {
        page = 1;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public RFQBuyerRequests getResponse() {
        return response;
    }


    @Override
    public void setCategory(String category) {
        this.category = category;
    }


}
