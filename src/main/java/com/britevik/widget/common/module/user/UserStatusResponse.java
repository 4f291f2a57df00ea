/*
 * Response type whose content is a single UserStatus.
 */
package com.britevik.widget.common.module.user;

import com.britevik.httpclient.modle.BaseResponse;

public class UserStatusResponse extends BaseResponse{

    public UserStatus content;

}
