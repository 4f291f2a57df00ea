/*
 * Member type filter option: image resource id, display name and checked flag.
 */
package com.britevik.buyers.activity.module.sift;

public class FilterMemberType {

    public int imageResID;
    public String name;
    public boolean isChecked;
}
