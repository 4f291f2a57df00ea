/*
 * Response type that adds a list of quotation detail entries to the BaseResponse fields.
 */
package com.britevik.buyers.widget.rfq.module.http.quotation;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class QuotationDetail extends BaseResponse {
    public ArrayList<QuotationDetailContent> content;
}
