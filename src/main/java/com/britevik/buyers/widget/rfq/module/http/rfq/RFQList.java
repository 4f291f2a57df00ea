/*
 * Response type whose content is RFQ content together with a count.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

public class RFQList extends BaseResponse {
    public RfqContentWithCount content;
}
