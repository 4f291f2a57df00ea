/*
 * Response model whose only payload is a single string in content.
 */
package com.britevik.buyers.activity.module.rating;

import com.britevik.httpclient.modle.BaseResponse;

public class RatingAppStatus extends BaseResponse {

    public String content;

}
