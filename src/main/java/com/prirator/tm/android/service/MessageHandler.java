/*
 * Declares what each socket message handler provides: canHandle checks whether a TMMessage with
 * its Envelope belongs to it, process turns PARAM into RETURN, handleRequest forwards a message,
 * and handleResponse takes an INNER.
 */
package com.prirator.tm.android.service;

import app.net.message.TMMessage;

import com.prirator.tm.android.service.envelope.Envelope;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 消息处理接口
 */

public interface MessageHandler<PARAM, RETURN, INNER> {

    /**
     * 30 * 1000 ms is 30 seconds.
     */
    public static final long TIMEOUT_MS = 30 * 1000; // 超时时间

    /**
     * 判断是否能处理当前消息
     */
    public boolean canHandle(TMMessage msg, Envelope params) throws InvalidProtocolBufferException;

    /**
     * 将消息数据转换为应用数据
     */
    public RETURN process(PARAM param);

    /**
     * 消息转发
     */
    public void handleRequest(TMMessage msg) throws Throwable;

    /**
     * 处理响应
     */
    public void handleResponse(INNER inner) throws Throwable;
}
