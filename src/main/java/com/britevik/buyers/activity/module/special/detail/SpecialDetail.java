package com.britevik.buyers.activity.module.special.detail;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * A special topic's detail response; the topic is in ai, which callers also set as detailContent.
 */
public class SpecialDetail extends BaseResponse {

    public SpecialDetailContent ai;

    public SpecialDetailContent getDetailContent() {
        return ai;
    }

    public void setDetailContent(SpecialDetailContent detailContent) {
        this.ai = detailContent;
    }
}
