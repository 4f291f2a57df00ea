/*
 * Response model holding a list of Association pairs of text and result.
 */
package com.britevik.buyers.activity.module.search;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class SearchSuggest extends BaseResponse{
    public ArrayList<Association> association;
}
