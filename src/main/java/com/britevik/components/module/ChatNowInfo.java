package com.britevik.components.module;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * Payload of ChatNowResponse.content, with every ID kept as a string.
 */
public class ChatNowInfo extends BaseResponse {

    /**
     * The ID of the Product
     */
    public String productId;
    /**
     * The Full Name
     */
    public String fullName;
    /**
     * Company Tag
     */
    public String comStatus;
    /**
     * Company Id
     */
    public String companyId;
    public String domainUserId;
    /**
     * Tm User Id
     */
    public String tmUserId;

}
