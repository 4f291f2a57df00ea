/*
 * Response whose content payload is a PatchVersion.
 */
package com.britevik.buyers.activity.module;

import com.britevik.httpclient.modle.BaseResponse;

public class PatchVersionResponse extends BaseResponse {

    public PatchVersion content;
}
