package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.util.ArrayList;

/**
 * Another buyer's request as shown to a reader: subject, quantity, description, photos and the
 * buyer's country.
 */
public class RFQDetailContent {

    public String subject;
    public String description;
    public String purchaseQuantity;
    public String purchaseQuantityType;
    public String receivedQuoteNum;
    public String country;
    public String countryCode;
    public ArrayList<String> photoList;
}
