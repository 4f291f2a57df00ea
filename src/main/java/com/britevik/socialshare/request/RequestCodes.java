/*
 * Request codes passed to startActivityForResult. The values are distinct, so onActivityResult can
 * tell which share returned.
 */
package com.britevik.socialshare.request;

public interface RequestCodes {

    int DEFAULT_REQUEST_CODE = 0x1001;
    int EMAIL_REQUEST_CODE = 0x1002;
    int WHATSAPP_REQUEST_CODE = 0x1003;
    int PINTEREST_REQUEST_CODE = 0x1004;
    int GOOGLEPLUS_REQUEST_CODE = 0x1005;
}
