/*
 * Response wrapper whose content field holds a LowmoqProducts payload of categories and products.
 */
package com.britevik.buyers.activity.guide.module;

import com.britevik.httpclient.modle.BaseResponse;

import java.io.Serializable;

public class LowmoqProductResp extends BaseResponse implements Serializable {
    public LowmoqProducts content;
}
