package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

/** The answer to marking a notification read. */
public class BroadCastSignReadModule extends BaseResponse {
    public Content content;

    public static class Content {
        public String messageId;
        public String readState;
    }
}
