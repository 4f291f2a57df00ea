/*
 * Response type whose content is a list of key and value string pairs.
 */
package com.britevik.widget.common.module.user;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.List;

public class SectionParamsResponse extends BaseResponse {

    public List<SimpleItem> content;

}
