package com.britevik.business.modle.response;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

/** The buyer's push switches, one a push type. */
public class PersonalMessage extends BaseResponse {
    public ArrayList<PersonalMessageStatus> content;
}
