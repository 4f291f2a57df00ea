/*
 * Response wrapper whose content field holds a PopularProducts payload of guide products.
 */
package com.britevik.buyers.activity.guide.module;

import com.britevik.httpclient.modle.BaseResponse;

import java.io.Serializable;

public class PopularProductResp extends BaseResponse implements Serializable {
    public PopularProducts content;
}
