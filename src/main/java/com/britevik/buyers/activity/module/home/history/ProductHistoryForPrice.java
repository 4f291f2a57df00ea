package com.britevik.buyers.activity.module.home.history;

/**
 * A viewed product's price, sent for conversion into the buyer's currency and returned converted.
 */
public class ProductHistoryForPrice {

    public String productId;
    public String unitPrice;
}
