/*
 * A pair of strings; SearchProductAssociationalWord uses propertyAssociationWord as its word, with
 * plus signs turned into spaces.
 */
package com.britevik.buyers.activity.module.search;

public class PropertyAssociation {

    public String property;

    public String propertyAssociationWord;

}
