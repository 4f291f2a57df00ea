/*
 * Response model whose content lists recommended companies, each carrying its products.
 */
package com.britevik.buyers.activity.module.showroom;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class RecommendCompanyAndProductRsp extends BaseResponse{

    public ArrayList<RecommendCompany> content;

}
