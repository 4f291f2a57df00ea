package com.britevik.components.module;

import java.util.ArrayList;

/**
 * What a chat-now starts from: the product and the company it is about.
 */
public class Chat {

    private String productName;
    private String productId;
    private String companyName;
    private String companyId;
    private String categoryCode;

    /**
     * Fills the chat from a product or quotation; the prices, units, picture and flag are not
     * kept, as the chat screen takes only names and ids.
     */
    public void copy(String productName, ArrayList<ProductPrice> productPrices, String unitPriceType,
                     String minOrderType, String picUrl, String productId, String companyName,
                     String companyId, String categoryCode, String productUrl, boolean favorite) {
        this.productName = productName;
        this.productId = productId;
        this.companyName = companyName;
        this.companyId = companyId;
        this.categoryCode = categoryCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
