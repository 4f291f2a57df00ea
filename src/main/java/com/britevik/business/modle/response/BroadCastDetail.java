/*
 * The response holding a single notification's full text.
 */
package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

public class BroadCastDetail extends BaseResponse {
    public BroadCastDetailContent content;
}
