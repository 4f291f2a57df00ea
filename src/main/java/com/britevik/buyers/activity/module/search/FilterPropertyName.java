/*
 * Binds a name to a SearchFilterValue; the constructor stores both references as given, without
 * copying them.
 */
package com.britevik.buyers.activity.module.search;

public class FilterPropertyName {

    public String name;
    public SearchFilterValue value;

    public FilterPropertyName(String name, SearchFilterValue value) {
        this.name = name;
        this.value = value;
    }
}
