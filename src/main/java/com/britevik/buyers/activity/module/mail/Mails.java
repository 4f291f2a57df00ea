/*
 * Response wrapper whose content field carries a page of Mail summaries for a list or a search.
 */
package com.britevik.buyers.activity.module.mail;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.ArrayList;

/**
 * 站内信列表信息或搜索结果返回
 */
public class Mails extends BaseResponse {

    public ArrayList<Mail> content;
}
