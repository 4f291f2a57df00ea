/*
 * Grid entry for one product. It has type TYPE_PRODUCT and span 1, so two fit in a row, and it
 * carries its company's id for click tracking.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.widget.common.module.search.SearchProduct;

public class ProductItem extends RecommendItem {
    public SearchProduct product;
    public String companyId;

    public ProductItem(String companyId, SearchProduct product) {
        super(TYPE_PRODUCT, 1);
        this.product = product;
        this.companyId = companyId;
    }
}
