/*
 * Basic company content extended with a list of recommended search products for that company.
 */
package com.britevik.buyers.activity.module.showroom;

import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;

import java.util.ArrayList;

public class RecommendCompany extends CompanyBasicContent {

    public ArrayList<SearchProduct> recommendProducts;

}
