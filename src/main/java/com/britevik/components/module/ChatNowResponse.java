/*
 * Response wrapper whose content field carries the chat-now details.
 */
package com.britevik.components.module;

import com.britevik.httpclient.modle.BaseResponse;

public class ChatNowResponse extends BaseResponse {

    public ChatNowInfo content;
}
