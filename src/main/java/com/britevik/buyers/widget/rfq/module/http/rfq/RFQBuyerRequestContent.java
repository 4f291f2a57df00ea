package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.util.ArrayList;

/**
 * One page of other buyers' requests with the filters they can be narrowed by.
 */
public class RFQBuyerRequestContent {

    public ArrayList<RFQBuyerRequest> rfqs;
    public ArrayList<RFQBuyerRequestFacet> facet;
}
