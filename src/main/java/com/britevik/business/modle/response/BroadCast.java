/*
 * A notification list response whose content holds that page's items.
 */
package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

/** A page of notifications. */
public class BroadCast extends BaseResponse {
    /**
     * Whatever list the parsed response carries; code reading it should allow for null.
     */
    public ArrayList<BroadCastContent> content;
}
