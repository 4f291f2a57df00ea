package com.britevik.buyers.activity.module.search;

import com.britevik.widget.common.module.CompanyBasicContent;

/**
 * A supplier in search results, favourites and recommendations: the basic company fields plus its
 * main products and its years of qualification.
 */
public class SearchCompany extends CompanyBasicContent {

    public String mainProduct;
    public String companyQualificaYear;
}
