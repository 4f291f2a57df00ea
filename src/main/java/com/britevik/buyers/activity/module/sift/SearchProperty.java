package com.britevik.buyers.activity.module.sift;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product property the search results can be filtered by, with its values.
 */
public class SearchProperty implements Serializable {

    public String name;
    public ArrayList<Options> options = new ArrayList<>();
}
