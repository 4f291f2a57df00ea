/*
 * Response wrapper whose content field carries the ChatNowInfo returned by the chat-now call.
 */
package com.britevik.buyers.activity.module.product;

import com.britevik.components.module.ChatNowInfo;
import com.britevik.httpclient.modle.BaseResponse;

/**
 * 立即沟通接口
 */
public class ChatNowResponse extends BaseResponse {

    public ChatNowInfo content;
}
