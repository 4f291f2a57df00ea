/*
 * Response model whose content field carries one company's details.
 */
package com.britevik.buyers.activity.module.showroom;

import com.britevik.httpclient.modle.BaseResponse;

public class CompanyDetail extends BaseResponse{
    public CompanyContent content;
}
