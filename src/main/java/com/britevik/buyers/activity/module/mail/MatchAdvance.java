/*
 * Response wrapper whose content field is a single string result from the matching call.
 */
package com.britevik.buyers.activity.module.mail;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * IP 撮合
 */
public class MatchAdvance extends BaseResponse {

    public String content;
}
