/*
 * Response model whose content carries the three flags of SampleStatusContent.
 */
package com.britevik.buyers.activity.module.sample;

import com.britevik.httpclient.modle.BaseResponse;

public class SampleStatus extends BaseResponse {

    public SampleStatusContent content;

}
