/*
 * Payload that lists categories and guide products, together with the selected category code as a
 * string.
 */
package com.britevik.buyers.activity.guide.module;

import com.britevik.buyers.activity.module.category.Category;

import java.util.ArrayList;

public class LowmoqProducts {
    public String selectedCatecode;
    public ArrayList<Category> categories;
    public ArrayList<GuideProduct> products;
}
