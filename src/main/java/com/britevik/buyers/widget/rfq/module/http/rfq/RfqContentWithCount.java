package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.util.ArrayList;

/**
 * One page of the buyer's sourcing requests (dataList) with the number of requests in each status
 * (dataMap).
 */
public class RfqContentWithCount {

    public ArrayList<RFQContent> dataList;
    public RfqCategoryCount dataMap;
}
