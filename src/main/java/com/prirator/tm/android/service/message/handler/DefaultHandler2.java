/*
 * An empty BaseHandler subclass that adds no behaviour of its own.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;

public class DefaultHandler2 extends BaseHandler {

}
