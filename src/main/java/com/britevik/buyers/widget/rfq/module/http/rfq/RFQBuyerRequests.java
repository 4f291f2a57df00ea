/*
 * Response type whose content is a single buyer request content object.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

public class RFQBuyerRequests extends BaseResponse {
    public RFQBuyerRequestContent content;
}
