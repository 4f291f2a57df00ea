package com.britevik.httpclient.modle;

/**
 * The envelope of every answer: a result code ("0" is success) and the error text.
 */
public class BaseResponse {
    public String code;
    public String err;
}
