/*
 * A concrete BaseHandler that keeps every default: it claims no protocol and each callback does
 * nothing.
 */
package com.zennoza.tm.tminner.task;

public class DefaultHandler2 extends BaseHandler {

}
