package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.util.ArrayList;

/**
 * A filter of other buyers' requests (category, country...) with its choices.
 */
public class RFQBuyerRequestFacet {

    public String name;
    public ArrayList<RFQBuyerRequestOption> options;
}
