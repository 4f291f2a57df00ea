/*
 * Response whose content payload is a single boolean result.
 */
package com.britevik.buyers.activity.module;

import com.britevik.httpclient.modle.BaseResponse;

public class GroupCheckResult extends BaseResponse {

    public boolean content;
}
