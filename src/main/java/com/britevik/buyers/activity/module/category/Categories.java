/*
 * Response carrying a list of categories, with a separate repTime string alongside it.
 */
package com.britevik.buyers.activity.module.category;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

public class Categories extends BaseResponse {

    public ArrayList<Category> content;
    public String repTime;
}
