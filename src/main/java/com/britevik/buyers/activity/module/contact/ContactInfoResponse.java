/*
 * Response wrapper whose content field carries the ContactInfo returned by the contact lookup
 * call.
 */
package com.britevik.buyers.activity.module.contact;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * 联系人信息调用接口
 */
public class ContactInfoResponse extends BaseResponse {

    public ContactInfo content;

}
