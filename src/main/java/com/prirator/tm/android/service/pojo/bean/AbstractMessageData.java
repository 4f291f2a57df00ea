package com.prirator.tm.android.service.pojo.bean;

/**
 * Base of the data a request carries in its pending envelope.
 */
public abstract class AbstractMessageData {
}
