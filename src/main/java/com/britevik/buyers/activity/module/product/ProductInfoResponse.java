package com.britevik.buyers.activity.module.product;

import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.tm.module.ProductInfoForChatting;

/**
 * 获得产品信息接口
 */
public class ProductInfoResponse extends BaseResponse {
    /**
     * Response payload carrying the product data for chatting.
     */
    public ProductInfoForChatting content;
}
