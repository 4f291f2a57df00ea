/*
 * Response whose content payload is a CurrentLocation, with the shared fields inherited from
 * BaseResponse.
 */
package com.britevik.buyers.activity.module;

import com.britevik.httpclient.modle.BaseResponse;

public class CurrentLocationResponce extends BaseResponse {

    public CurrentLocation content;

}
