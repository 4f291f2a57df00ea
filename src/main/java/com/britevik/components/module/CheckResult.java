/*
 * Response wrapper carrying a single boolean result, false unless set.
 */
package com.britevik.components.module;

import com.britevik.httpclient.modle.BaseResponse;

public class CheckResult extends BaseResponse{

    public boolean result;
}
