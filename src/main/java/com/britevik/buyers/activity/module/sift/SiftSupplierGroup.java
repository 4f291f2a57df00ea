/*
 * Serializable named group gathering a list of supplier filter options.
 */
package com.britevik.buyers.activity.module.sift;

import java.io.Serializable;
import java.util.ArrayList;

public class SiftSupplierGroup implements Serializable{

    public String name;
    public ArrayList<SiftSupplier> options;
}
