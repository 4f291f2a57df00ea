package com.prirator.tm.android.service.handler.message;

/**
 * 消息<br>
 */
public enum MessageType {
	/** 系统消息 **/
	SYS,
	/** 文本消息 **/
	TXT,
	/** 图片消息 **/
	PIC,
	/** 录音消息 **/
	VOICE
	;
}
