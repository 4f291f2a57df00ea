/*
 * Response wrapper whose content field carries the list of LatestQuote entries.
 */
package com.britevik.buyers.activity.module.easysourcing;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.List;

/**
 * 获取最新报价接口
 */
public class LatestQuotes extends BaseResponse {

    public List<LatestQuote> content;

}
