/*
 * Response type whose content is a single string.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

import com.britevik.httpclient.modle.BaseResponse;

public class UploadFile extends BaseResponse {
    public String content;
}
