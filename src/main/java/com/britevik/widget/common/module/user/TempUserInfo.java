/*
 * Serializable set of temporary user profile strings with three separate phone fields; the fixed
 * serialVersionUID keeps stored copies readable after compatible changes.
 */
package com.britevik.widget.common.module.user;

import java.io.Serializable;

public class TempUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String tempFullname;
    public String tempEmail;
    public String tempCompanyname;
    public String tempTelphone1;
    public String tempTelphone2;

    public String tempTelphone3;
    public String tempGender;
}
