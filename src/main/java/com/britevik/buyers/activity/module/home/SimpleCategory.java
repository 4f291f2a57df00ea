package com.britevik.buyers.activity.module.home;

/**
 * A chosen category: its code, its top category's code and name; chooseFlag marks it chosen in the dialog.
 */
public class SimpleCategory {

    public String categoryCode;
    public String categoryName;
    public String topCategoryCode;
    public boolean chooseFlag;
}
