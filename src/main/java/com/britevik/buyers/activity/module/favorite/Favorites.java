/*
 * Response wrapper whose content field carries the list of favourite products.
 */
package com.britevik.buyers.activity.module.favorite;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

/**
 * 我的收藏产品列表返回
 */
public class Favorites extends BaseResponse {

    public ArrayList<Favorite> content;
}
