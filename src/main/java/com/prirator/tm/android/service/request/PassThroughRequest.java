/*
 * A raw-typed handler whose send adds nothing and returns whatever the base send returns.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.handler.BaseHandler;

/**
 *透传消息请求
 */
public class PassThroughRequest extends BaseHandler{

	@Override
	public Object send(Object param) {
		
		return super.send(param);
	}
}
