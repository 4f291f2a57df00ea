package com.britevik.buyers.activity.module.category;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category found by name: its code and the names of its path from the top category down.
 */
public class SearchCategoryContent implements Serializable {

    public String catCode;
    public ArrayList<String> catNames;

    /**
     * The path's names joined by " > ", or "" when there are none.
     */
    public String getAllCatNames() {
        StringBuilder builder = new StringBuilder();
        if (catNames != null) {
            for (String name : catNames) {
                if (builder.length() > 0)
                    builder.append(" > ");
                builder.append(name);
            }
        }
        return builder.toString();
    }
}
