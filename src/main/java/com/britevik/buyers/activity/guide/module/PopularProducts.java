/*
 * Payload of guide products together with the selected country key.
 */
package com.britevik.buyers.activity.guide.module;

import java.util.ArrayList;

public class PopularProducts {
    public String selectedCountryKey;
    public ArrayList<GuideProduct> products;
}
