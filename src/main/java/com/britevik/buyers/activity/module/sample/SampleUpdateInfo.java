/*
 * Response model whose content is a SampleBrief of flags and update times.
 */
package com.britevik.buyers.activity.module.sample;

import com.britevik.httpclient.modle.BaseResponse;

public class SampleUpdateInfo extends BaseResponse {

    public SampleBrief content;

}
