/*
 * Checked exception for this module's own failures; the four constructors pass the message and
 * cause straight to Exception.
 */
package com.zennoza.tm.tminner.util;

/**
 * 自定义的异常类
 */
public class TmException extends Exception{
	
	public TmException() {
		super();
	}

	public TmException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TmException(String detailMessage) {
		super(detailMessage);
	}

	public TmException(Throwable throwable) {
		super(throwable);
	}

}
