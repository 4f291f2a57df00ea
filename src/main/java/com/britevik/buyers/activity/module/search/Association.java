/*
 * A pair of strings; SearchProductAssociationalWord copies only text and ignores result.
 */
package com.britevik.buyers.activity.module.search;

public class Association {
    public String text;
    public String result;

}
