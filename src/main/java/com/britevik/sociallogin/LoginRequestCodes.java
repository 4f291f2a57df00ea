package com.britevik.sociallogin;

public interface LoginRequestCodes {
    /**
     * The three codes are consecutive, from 100 through 102.
     */
    int REQUEST_CODE_1 = 100;
    int REQUEST_CODE_2 = 101;
    int REQUEST_CODE_3 = 102;
}
