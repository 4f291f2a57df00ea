/*
 * Response whose content payload is a list of SearchCategoryContent entries.
 */
package com.britevik.buyers.activity.module.category;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class SearchCategory extends BaseResponse {

    public ArrayList<SearchCategoryContent> content;
}
