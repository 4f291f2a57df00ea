package com.britevik.buyers.activity.module.product;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * 产品详情返回结果
 */
public class ProductRsp extends BaseResponse {

    /**
     * Response payload holding the product detail.
     */
    public Product content;
}
