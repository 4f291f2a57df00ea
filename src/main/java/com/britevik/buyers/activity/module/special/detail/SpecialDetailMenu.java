package com.britevik.buyers.activity.module.special.detail;

import com.britevik.widget.common.module.search.SearchProduct;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tab of a special topic: its id, its name and its products.
 */
public class SpecialDetailMenu implements Serializable {

    public String menuId;
    public String menuName;
    public ArrayList<SearchProduct> activityProductInfoList;
}
