package com.britevik.tm.module;

import java.util.ArrayList;

/**
 * A product link sent in a chat, with the product's card fields once they are fetched
 * (isGetInfo), and the chat messages that show it (msgId).
 */
public class ProductInfoForChatting {
    public String productUrl;
    public String prodId;
    public String prodName;
    public String imageUrl;
    public String fobPrice;
    public String prodPrice;
    public String prodPricePacking;
    public String prodPriceUnit;
    public String minOrder;
    public String productFlag;
    public boolean isGetInfo;
    public boolean isProduct;
    public ArrayList<String> msgId = new ArrayList<>();
}
