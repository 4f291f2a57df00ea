package com.britevik.buyers.activity.module.sift;

import java.io.Serializable;

/**
 * A category the search results can be narrowed to, with its number of results.
 */
public class SiftCategory implements Serializable {

    public String key;
    public String name;
    public String num;
}
