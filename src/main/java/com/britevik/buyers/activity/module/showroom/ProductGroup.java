package com.britevik.buyers.activity.module.showroom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product group of a showroom; an encrypted group asks for its password before its products show.
 */
public class ProductGroup implements Serializable {

    public String groupId;
    public String groupName;
    public String encryptFlag;
    public ArrayList<ProductGroup> childGroup;

    public boolean isEncryptGroup() {
        return "1".equals(encryptFlag);
    }

    public boolean isHaveChild() {
        return childGroup != null && !childGroup.isEmpty();
    }
}
