/*
 * Response wrapper whose content field carries the mixed list of RfqAndQuotation entries.
 */
package com.britevik.buyers.activity.module.easysourcing;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

/**
 * 询价单和报价单列表
 */
public class RfqAndQuotations extends BaseResponse {

    public ArrayList<RfqAndQuotation> content;

}
