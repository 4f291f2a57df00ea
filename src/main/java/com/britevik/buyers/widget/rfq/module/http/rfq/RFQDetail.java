/*
 * Response type whose content is a single RFQ detail object.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

public class RFQDetail extends BaseResponse {
    public RFQDetailContent content;
}
