/*
 * Response model for a company search. content holds the main result list, suggestCompanyList
 * holds a second list with its suggest text and count, and locations lists SearchLocation entries.
 * It is Serializable, so Java serialization also walks into every element.
 */
package com.britevik.buyers.activity.module.search;

import com.britevik.httpclient.modle.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCompanies extends BaseResponse implements Serializable {

    public ArrayList<SearchCompany> content;

    public String suggest;
    public String map;
    public String suggestCompanyNum;
    public ArrayList<SearchCompany> suggestCompanyList;
    public ArrayList<SearchLocation> locations;

}
