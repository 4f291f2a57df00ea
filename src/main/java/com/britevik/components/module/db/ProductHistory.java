/*
 * Database row for a viewed product, with all its listing details kept as strings.
 */
package com.britevik.components.module.db;

import com.britevik.business.db.DBData;

public class ProductHistory extends DBData {
    public String productId;
    public String categoryId;
    public String productName;
    public String vistTime;
    public String isfavorite;
    public String companyName;
    public String goldMember;
    public String unitType;
    public String hasVideo;
    public String productImageUrl;
    public String as_;
    public String priceInfo;
    public String fProduct;
    public String minOrder;
    public String tradeTerms;
    public String unitPrice;
    public String language;
    public String prodKeyword;
    public String time;

    /**
     * Only the exact string "true" counts as a favourite; null or any other value, such as "TRUE"
     * or "1", gives false.
     */
    public boolean isFavorite() {
        return "true".equals(this.isfavorite);
    }

}
