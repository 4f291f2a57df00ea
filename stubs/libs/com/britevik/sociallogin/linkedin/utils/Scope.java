/*
 * Stand-in for the LinkedIn mobile SDK (repackaged here as com.britevik.sociallogin.linkedin), which no
 * registry serves: a plain stand-in that lets the code run. The LinkedIn app is not installed here, so
 * sign-in reports that it was not found.
 */
package com.britevik.sociallogin.linkedin.utils;

import android.text.TextUtils;

/** The permissions a sign-in asks for. */
public class Scope {
    public static final String R_BASICPROFILE = "r_basicprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";
    public static final String W_SHARE = "w_share";

    private final String value;

    private Scope(String value) {
        this.value = value;
    }

    public static Scope build(String... permissions) {
        return new Scope(TextUtils.join(" ", permissions));
    }

    public String createScope() {
        return value;
    }
}
