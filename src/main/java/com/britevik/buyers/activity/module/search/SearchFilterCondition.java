/*
 * Holds the filter choices for a search: location, category, property values keyed by name,
 * minimum order, price bounds and memberType. copy makes one condition take over another's values.
 * getPriceRange and getProperty turn the prices and the property keys into display strings.
 */
package com.britevik.buyers.activity.module.search;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchFilterCondition {

    public SearchFilterValue location;

    public SearchFilterValue category;

    /**
     * Created empty in the constructor, so copy and getProperty can use it without a null check.
     */
    public Map<String, SearchFilterValue> property;

    public String minOrder;

    public String minPrice;

    public String maxPrice;

    public int memberType = 0;

    public SearchFilterCondition() {
        property = new HashMap<>();
    }

    /**
     * Shares the location and category objects with the source instead of cloning them. property
     * is cleared and refilled, so this object keeps its own map, but the values inside it are
     * shared. Both condition and its property map must be non-null.
     */
    public void copy(SearchFilterCondition condition) {
        location = condition.location;
        category = condition.category;
        property.clear();
        property.putAll(condition.property);
        minOrder = condition.minOrder;
        maxPrice = condition.maxPrice;
        minPrice = condition.minPrice;
        memberType = condition.memberType;
    }

    /**
     * A null or empty bound becomes N/A. For example, minPrice 10 with maxPrice empty gives
     * 10-N/A, minPrice null with maxPrice 50 gives N/A-50, and both null gives N/A-N/A.
     */
    public String getPriceRange() {
        StringBuffer price = new StringBuffer(minPrice == null ? "" : minPrice);
        if (price.length() == 0) {
            price.append("N/A");
        }
        if (TextUtils.isEmpty(maxPrice)) {
            price.append("-N/A");
        } else {
            price.append("-");
            price.append(maxPrice);
        }
        return price.toString();
    }

    /**
     * Joins the keys of the property values with commas, skipping null values and empty keys.
     * Entries follow HashMap order, which is unspecified, so values with keys a and b give either
     * a,b or b,a.
     */
    public String getProperty() {
        StringBuffer proper = new StringBuffer();
        for (Map.Entry<String, SearchFilterValue> value : property.entrySet()) {
            SearchFilterValue filterValue = value.getValue();
            if (filterValue == null || TextUtils.isEmpty(filterValue.key)) continue;

            if (!TextUtils.isEmpty(proper)) {
                proper.append(",");
            }
            proper.append(filterValue.key);
        }
        return proper.toString();
    }

}
