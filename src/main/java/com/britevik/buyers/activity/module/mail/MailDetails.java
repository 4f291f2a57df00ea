/*
 * Response wrapper whose content field carries one mail's full details.
 */
package com.britevik.buyers.activity.module.mail;

import com.britevik.httpclient.modle.BaseResponse;

public class MailDetails extends BaseResponse {

    /**
     * This type is the MailDetail from the components module package, not the MailDetail declared
     * beside this class.
     */
    public com.britevik.components.module.MailDetail content;

}
