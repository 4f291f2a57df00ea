/*
 * Response model whose content is the list of suggested search words.
 */
package com.britevik.buyers.activity.module.search;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class SearchProductAssociationalWordResponse extends BaseResponse {
    public ArrayList<SearchProductAssociationalWord> content;
}
