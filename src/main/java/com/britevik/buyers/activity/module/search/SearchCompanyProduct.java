/*
 * Serializable summary of one product; hasVideo is stored as an int rather than a boolean.
 */
package com.britevik.buyers.activity.module.search;

import java.io.Serializable;

public class SearchCompanyProduct implements Serializable {

    public String productId;
    public String productName;
    public String productImgUrl;
    public int hasVideo;

}
