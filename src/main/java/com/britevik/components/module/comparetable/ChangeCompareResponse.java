package com.britevik.components.module.comparetable;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * The buyer's compare state after a change: whether comparing is on ("1") and how many products are
 * compared.
 */
public class ChangeCompareResponse extends BaseResponse {
    public ContentBean content;

    public static class ContentBean {
        public String compareFlag;
        public String compareCount;
    }
}
