/*
 * Serializable location entry of key, name and count, which SearchFilterValue can wrap as a filter
 * value.
 */
package com.britevik.buyers.activity.module.search;

import java.io.Serializable;

public class SearchLocation implements Serializable{
    private static final long serialVersionUID = 1L;
    public String key;
    public String name;
    public String num;
}
