/*
 * Response type whose content is an RFQ detail combined with its quotations.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

public class RFQDetailWithQuotationList extends BaseResponse {
    public RFQDetailWithQuotationListContent content;
}
