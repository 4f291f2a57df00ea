/*
 * Holds one buyer request row: ids, country, image addresses, subject, quantity and quote count as
 * strings, plus a loaded flag image.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import android.graphics.drawable.Drawable;

public class RFQBuyerRequest {
    /**
     * The only field that is not a string; it holds a ready image object, separate from the
     * countryImageUrl address.
     */
    public Drawable countryFlag;
    /**
     * 国家编号
     */
    public String countryCode;

    /**
     * 买家求购单编号
     */
    public String rfqId;

    /**
     * Rfq关联的图片
     */
    public String rfqImageUrl;

    /**
     * 买家邮寄地址，国家编号
     */
    public String country;

    /**
     * 国旗图片地址
     */
    public String countryImageUrl;

    /**
     * 主题
     */
    public String subject;

    /**
     * 订购数量
     */
    public String purchaseQuantity;

    /**
     * 订购单位（Piece/Set）
     */
    public String purchaseQuantityType;

    /**
     * 收到的报价总数
     */
    public String receivedQuoteNum;
}
