package com.britevik.buyers.activity.module.search;

import com.britevik.widget.common.module.CompanyBasicContent;

import java.util.ArrayList;

/**
 * A supplier in search results, favourites and recommendations: the basic company fields plus its
 * main products and its years of qualification.
 */
public class SearchCompany extends CompanyBasicContent {

    public ArrayList<SearchCompanyProduct> mainProduct;
    public String companyQualificaYear;
}
