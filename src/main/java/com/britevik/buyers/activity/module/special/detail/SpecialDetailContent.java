package com.britevik.buyers.activity.module.special.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A special topic: its name, its banner picture and its tabs.
 */
public class SpecialDetailContent implements Serializable {

    public String activityName;
    public String bannerPicUrl;
    public ArrayList<SpecialDetailMenu> activityMenuList = new ArrayList<>();

    /**
     * The tabs' names in order.
     */
    public List<String> getAllMenuName() {
        List<String> names = new ArrayList<>();
        if (activityMenuList != null) {
            for (SpecialDetailMenu menu : activityMenuList) {
                names.add(menu.menuName);
            }
        }
        return names;
    }
}
