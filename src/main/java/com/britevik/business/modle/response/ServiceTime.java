package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

/** The server's clock, in epoch milliseconds. */
public class ServiceTime extends BaseResponse {
    public String content;
}
