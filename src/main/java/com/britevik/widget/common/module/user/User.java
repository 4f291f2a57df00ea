/*
 * Login response holding the session id, a login source that defaults to an empty string, and the
 * user content.
 */
package com.britevik.widget.common.module.user;

import com.britevik.httpclient.modle.BaseResponse;

import java.io.Serializable;

public class User extends BaseResponse implements Serializable {

    public String loginSource = "";
    public String sessionid;
    public UserContent content;

}
