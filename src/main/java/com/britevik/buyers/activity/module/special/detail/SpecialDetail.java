package com.britevik.buyers.activity.module.special.detail;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * A special topic's detail response; the topic is in detailContent.
 */
public class SpecialDetail extends BaseResponse {

    public SpecialDetailContent detailContent;

    public SpecialDetailContent getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(SpecialDetailContent detailContent) {
        this.detailContent = detailContent;
    }
}
