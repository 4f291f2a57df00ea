/*
 * Response model for a product search. content holds the main results, alongside related words,
 * locations, properties, mobile ads, categories and a second, suggested product list. It is
 * Serializable, so Java serialization also walks each element.
 */
package com.britevik.buyers.activity.module.search;

import com.britevik.buyers.activity.module.sift.SearchProperty;
import com.britevik.buyers.activity.module.sift.SiftCategory;
import com.britevik.httpclient.modle.BaseResponse;
import com.britevik.widget.common.module.search.AdMobile;
import com.britevik.widget.common.module.search.SearchProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchProducts extends BaseResponse implements Serializable {

    public ArrayList<String> relatedWords;
    public ArrayList<SearchProduct> content;
    //locations
    public ArrayList<SearchLocation> locations;
    public ArrayList<SearchProperty> property;
    public ArrayList<AdMobile> adForMobiles;
    public ArrayList<SiftCategory> catagory;
    //result num
    public String resultNum;
    public String suggest;
    public String suggestProductNum;
    public ArrayList<SearchProduct> suggestProductList;

    /**
     * Parses resultNum as a long and returns 0 when parsing throws, which covers null and
     * non-numeric text. For example, "120" gives 120 and "abc" gives 0.
     */
    public long getResultNum() {
        try {
            return Long.parseLong(resultNum);
        } catch (Exception ex) {
            return 0;
        }
    }

}
