/*
 * Response fields returned after a mail operation, all kept as strings as received.
 */
package com.britevik.buyers.activity.module.mail;

import com.britevik.httpclient.modle.BaseResponse;

/**
 * status 下的内容
 */
public class OperateMail extends BaseResponse {


    public String mailId;
    public String showInvitation;
    public String matchAdvancerFlag;
    public String emailRegister;
    public String userIdentity;

    /**
     * True only when matchAdvancerFlag is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean canMatchAdvancerFlag() {
        return "1".equals(matchAdvancerFlag);
    }
}
