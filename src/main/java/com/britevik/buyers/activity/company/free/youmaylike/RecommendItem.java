/*
 * Base for list entries carrying a type code (TYPE_COMPANY or TYPE_PRODUCT) and a span width, both
 * fixed at construction; getItemType satisfies the adapter library's multi-type interface.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class RecommendItem implements MultiItemEntity {

    public final static int TYPE_COMPANY = 1;
    public final static int TYPE_PRODUCT = 2;

    private int itemType;
    private int spanSize;

    public RecommendItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
