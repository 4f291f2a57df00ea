package com.britevik.buyers.activity.module.category;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of the catalog tree: code, level, names, parent and children. The choose-categories
 * dialog keeps the codes picked under a top category in subSelectedCategories.
 */
public class Category implements Serializable, MultiItemEntity {

    private String catCode;
    private String catNameEn;
    private String catName;
    private String catLevel;
    private String parentCatCode;
    private String linkCatCode;
    private String order;
    private String analyticsId;
    private ArrayList<Category> childCategories = new ArrayList<>();
    private ArrayList<String> subSelectedCategories = new ArrayList<>();
    private int subCateNum;
    private boolean chooseFlag;

    public String getCatCode() { return catCode; }
    public void setCatCode(String catCode) { this.catCode = catCode; }
    public String getCatNameEn() { return catNameEn; }
    public void setCatNameEn(String catNameEn) { this.catNameEn = catNameEn; }
    public String getCatName() { return catName; }
    public void setCatName(String catName) { this.catName = catName; }
    public String getCatLevel() { return catLevel; }
    public void setCatLevel(String catLevel) { this.catLevel = catLevel; }
    public String getParentCatCode() { return parentCatCode; }
    public void setParentCatCode(String parentCatCode) { this.parentCatCode = parentCatCode; }
    public String getLinkCatCode() { return linkCatCode; }
    public void setLinkCatCode(String linkCatCode) { this.linkCatCode = linkCatCode; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
    public String getAnalyticsId() { return analyticsId; }
    public void setAnalyticsId(String analyticsId) { this.analyticsId = analyticsId; }
    public ArrayList<Category> getChildCategories() { return childCategories; }
    public void setChildCategories(ArrayList<Category> childCategories) { this.childCategories = childCategories; }
    public ArrayList<String> getSubSelectedCategories() { return subSelectedCategories; }
    public void setSubSelectedCategories(ArrayList<String> subSelectedCategories) { this.subSelectedCategories = subSelectedCategories; }
    public int getSubCateNum() { return subCateNum; }
    public void setSubCateNum(int subCateNum) { this.subCateNum = subCateNum; }
    public boolean getChooseFlag() { return chooseFlag; }
    public void setChooseFlag(boolean chooseFlag) { this.chooseFlag = chooseFlag; }

    public int getChildCount() {
        return childCategories == null ? 0 : childCategories.size();
    }

    public int getSubSelectedNum() {
        return subSelectedCategories == null ? 0 : subSelectedCategories.size();
    }

    /**
     * The name in the app's language where the server sent one, else the English name.
     */
    public String getCatNameByLanguage() {
        return TextUtils.isEmpty(catName) ? catNameEn : catName;
    }

    /** The list row type: 1 for a top category, 2 for a second-level one, as its level says. */
    @Override
    public int getItemType() {
        return "2".equals(catLevel) ? 2 : 1;
    }
}
