/*
 * Plain data holder for one latest-quote entry, filled field by field and read directly, with no
 * logic of its own.
 */
package com.britevik.buyers.activity.module.easysourcing;

import android.graphics.drawable.Drawable;

public class LatestQuote {

    public String rfqId;
    public String subject;
    public String buyerName;
    public String countryImageUrl;
    /**
     * The only non-string field: a ready Drawable for the flag, kept beside its image URL.
     */
    public Drawable countryFlag;
    public String country;
    public String countryCode;
    public String receivedQuoteNum;
}
