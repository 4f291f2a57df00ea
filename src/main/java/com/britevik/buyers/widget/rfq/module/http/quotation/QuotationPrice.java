package com.britevik.buyers.widget.rfq.module.http.quotation;

import java.io.Serializable;

/**
 * A price step of a quotation: the price from a minimum order on.
 */
public class QuotationPrice implements Serializable {

    public String minOrder;
    public String price;
}
