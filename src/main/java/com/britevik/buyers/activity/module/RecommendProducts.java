/*
 * Response whose content payload is a list of RecommendProduct entries.
 */
package com.britevik.buyers.activity.module;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class RecommendProducts extends BaseResponse{

    public ArrayList<RecommendProduct> content;
}
