/*
 * Serializable supplier filter option holding an image resource id and a display name.
 */
package com.britevik.buyers.activity.module.sift;

import java.io.Serializable;

public class SiftSupplier implements Serializable{

    public SiftSupplier(int img, String n) {
        imageResID = img;
        name = n;
    }
    public int imageResID;
    public String name;
}
