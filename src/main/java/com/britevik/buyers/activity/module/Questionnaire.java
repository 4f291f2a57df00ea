package com.britevik.buyers.activity.module;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One choice of the questionnaire: a sourcing reason, a personal use or a source category. Its
 * itemType (QuestionnaireAdapter.TYPE_*), colours and drawables come with it from the raw files.
 */
public class Questionnaire implements MultiItemEntity {

    public String analyticsId;
    public String catCode;
    public String catNameEn;
    public String catName;
    public String textColorStr;
    public String backGroundStr;
    public String selectedArrowId;
    public int itemType;
    public boolean selected;
    public boolean canClicked = true;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getCatCode() {
        return catCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCatNameByLanguage() {
        return TextUtils.isEmpty(catName) ? catNameEn : catName;
    }
}
