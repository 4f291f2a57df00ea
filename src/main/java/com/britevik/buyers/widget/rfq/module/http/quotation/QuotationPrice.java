package com.britevik.buyers.widget.rfq.module.http.quotation;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A price step of a quotation: the price from a minimum order on.
 */
public class QuotationPrice implements Serializable, MultiItemEntity {

    public String minOrder;
    public String price;

    /** The one row type of the price list. */
    @Override
    public int getItemType() {
        return -1;
    }
}
