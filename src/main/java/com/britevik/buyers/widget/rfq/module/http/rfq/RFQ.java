/*
 * Response type that adds a list of RFQ content entries to the BaseResponse fields.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class RFQ extends BaseResponse {
    public ArrayList<RFQContent> content;
}
