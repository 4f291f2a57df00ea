package com.britevik.tm.module;

import com.britevik.httpclient.modle.BaseResponse;

/** A chat login token for the buyer or visitor, and their chat user id. */
public class TokenResponse extends BaseResponse {
    public Content content;

    public static class Content {
        public String token;
        public String tmUserId;
    }
}
