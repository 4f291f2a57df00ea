/*
 * Response model whose content wraps the lists and flags of SampleListContent.
 */
package com.britevik.buyers.activity.module.sample;

import com.britevik.httpclient.modle.BaseResponse;

public class SampleList extends BaseResponse {

    public SampleListContent content;

}
