/*
 * Favourite categories, each mapped to the short tag returned by toString; several constants share
 * the same tag.
 */
package com.britevik.components.module;

import com.britevik.common.log.StringUtils2;

/**
 * 收藏分类，用于区分
 *
 */

public enum  FavouriteType {
    /**
     * 产品
     */
    Product("prod"),
    /**
     * 公司
     */
    Company("com"),
    /**
     * 分类
     */
    Category("category"),
    /**
     * 产品首页
     */
    ProductHome("prod"),
    Special("prod"),
    /**
     * discover
     */
    Discover("discover"),
    /**
     * video product list
     */
    Video("prod"),
    /**
     * video company
     */
    VideoCom("com");

    /**
     * changed the Type to String
     */
    private String value;

    FavouriteType(String value){
        this.value = value;
    }

    /**
     * Returns the first constant in declaration order whose tag matches, so "prod" gives Product
     * and "com" gives Company, never ProductHome or VideoCom. An empty or unknown tag also falls
     * back to Product.
     */
    public static FavouriteType getValueByTag(String value){
        if(StringUtils2.isEmpty(value)){
            return FavouriteType.Product;
        }
        for (FavouriteType type: FavouriteType.values()) {
            if(type.value.equals(value)){
                return type;
            }
        }
        return FavouriteType.Product;
    }

    @Override
    public String toString(){
        return this.value;
    }
}
