/*
 * A suggested search word tagged with where it came from: the server, a property association or
 * the search history. The constructor that is used records that origin in fromType. A category
 * origin is judged separately from cateCode and cateName, independent of fromType.
 */
package com.britevik.buyers.activity.module.search;

import android.text.TextUtils;

import java.util.ArrayList;

public class SearchProductAssociationalWord {

    public ArrayList<PropertyAssociation> associationList;
    public String associationWord;
    //FROM Category
    public String cateName;
    public String cateCode;

    private final int TYPE_SERVER = 1;
    private final int TYPE_PROPERTY = 2;
    private final int TYPE_HISTORY = 3;

    private int fromType = TYPE_SERVER;

    /**
     * True only when both category fields are non-empty, whatever fromType is, so an instance can
     * report both a category and a server origin.
     */
    public boolean isFromCategory() {
        return !TextUtils.isEmpty(cateCode) && !TextUtils.isEmpty(cateName);
    }

    public boolean isFromHistory() {
        return fromType == TYPE_HISTORY;
    }

    public boolean isFromProperty() {
        return fromType == TYPE_PROPERTY;
    }

    public boolean isFromServer() {
        return fromType == TYPE_SERVER;
    }

    public SearchProductAssociationalWord() {
        fromType = TYPE_SERVER;
    }

    public SearchProductAssociationalWord(String record) {
        this.associationWord = record;
        fromType = TYPE_HISTORY;
    }

    /**
     * Each plus sign becomes a space, so a+b becomes a b. With a null argument, fromType stays
     * TYPE_SERVER from its field initializer.
     */
    public SearchProductAssociationalWord(PropertyAssociation pro) {
        if (pro != null) {
            String propertyAssociationWord = pro.propertyAssociationWord;
            if (propertyAssociationWord != null) {
                this.associationWord = propertyAssociationWord.replace("+", " ");
            }

            fromType = TYPE_PROPERTY;
        }
    }

    /**
     * fromType keeps its initial TYPE_SERVER; a null assoc leaves associationWord null.
     */
    public SearchProductAssociationalWord(Association assoc) {
        if (assoc != null) {
            this.associationWord = assoc.text;
        }
    }
}
