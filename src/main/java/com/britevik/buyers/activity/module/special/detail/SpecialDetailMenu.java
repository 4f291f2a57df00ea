package com.britevik.buyers.activity.module.special.detail;

import com.britevik.buyers.home.module.HotProducts;
import com.britevik.buyers.home.module.MostPopular;
import com.britevik.widget.common.module.HotProductsSubCategory;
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
    public String fromOld;

    /**
     * A hot products category as a tab: its code is the tab's id.
     */
    public SpecialDetailMenu copyHotProducts(HotProducts hotProducts) {
        menuId = hotProducts.getCateCode();
        menuName = hotProducts.getCateName();
        return this;
    }

    /**
     * A hot products sub-category as a tab: its code is the tab's id.
     */
    public SpecialDetailMenu copyHotProductsSubCategory(HotProductsSubCategory subCategory) {
        menuId = subCategory.getCateCode();
        menuName = subCategory.getCateName();
        return this;
    }

    /**
     * A most popular category as a tab: its code is the tab's id.
     */
    public SpecialDetailMenu copyMostPopular(MostPopular mostPopular) {
        menuId = mostPopular.getCateCode();
        menuName = mostPopular.getCateName();
        return this;
    }
}
