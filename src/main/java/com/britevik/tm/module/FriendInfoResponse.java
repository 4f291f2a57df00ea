/*
 * Server answer whose content holds the returned contacts, one FriendInfo each.
 */
package com.britevik.tm.module;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.List;

public class FriendInfoResponse extends BaseResponse {
    public List<FriendInfo> content;
}
