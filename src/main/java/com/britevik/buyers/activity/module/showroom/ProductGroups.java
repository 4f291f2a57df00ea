/*
 * Response model whose content field carries a list of ProductGroup entries.
 */
package com.britevik.buyers.activity.module.showroom;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class ProductGroups extends BaseResponse{

    public ArrayList<ProductGroup> content;

}
