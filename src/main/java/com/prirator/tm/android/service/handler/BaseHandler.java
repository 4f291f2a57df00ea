/*
 * Base for message handlers: it wraps outgoing requests in envelopes and registers them with
 * MessageDispatcher under a message id and a timeout, 30000 ms unless one is given. Every send
 * overload ends in send(msgId, Envelope, timeout), which passes this handler as the
 * ResponseListener. When a result comes back, onResult asks for a reconnect and, for a non-null
 * envelope, passes the envelope's type and name to the connection's privateOperationTimeout.
 * process delegates to send(PARAM), which returns null here; the request and response hooks do
 * nothing unless a subclass overrides them.
 */
package com.prirator.tm.android.service.handler;

import android.os.RemoteException;

import com.prirator.tm.android.service.MessageHandler;
import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ChatService;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.envelope.Envelope;

import app.bizcallback.IBizInvokeCallback;
import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.MessageDispatcher;
import app.bizcallback.util.ThreadUtils;

import app.bizcallback.util.Response;

import java.util.concurrent.TimeUnit;

/**
 * <br>
 * 类描述: 消息处理基础类<br>
 */
@SuppressWarnings("rawtypes")
public abstract class BaseHandler<PARAM, RETURN, INNER>
		implements MessageHandler<PARAM, RETURN, INNER>, MessageDispatcher.ResponseListener {

	/**
	 * 构建debug
	 * 
	 * @param string
	 */
	protected void trace(String string) {
		MessageDispatcher.trace(string);
	}

	/**
	 * Runs the reconnect handler with a null parameter; both this class's onResult and
	 * AbstractMessageHandler's call it first on each result.
	 */
	protected void reconnect() {
		// 重新建立链接
		MessageType2.REQ_RECONNECT.getHandler().process(null);
	}

	/**
	 * 
	 * 功能描述：发送给服务器处理,默认超时时间为30秒<br>
	 * 
	 * @param msgId
	 * @param type
	 */
	protected void send(String msgId, ServiceCommand type) {
		// 30000 matches the 30-second default named in the comment above, so timeouts are in
		// milliseconds.
		this.send(msgId, type, 30000);
	}

	protected void send(String msgId, ServiceCommand type, String name) {
		this.send(msgId, type, name, 30000);
	}

	protected void send(String msgId, ServiceCommand type, long timeout) {
		this.send(msgId, type, "", timeout);
	}

	/**
	 * 
	 * 功能描述：发送给服务器处理 <br>
	 * 
	 * @param msgId
	 * @param type
	 * @param timeout
	 */
	protected void send(String msgId, ServiceCommand type, String name, long timeout) {
		// The HandlerEnvelope keeps this handler with the type and name, so onResult can read the
		// type and name back later.
		Envelope e = new HandlerEnvelope(this, type, name);
		send(msgId, e, timeout);
	}

	protected void send(String msgId, Envelope e) {
		this.send(msgId, e, 30000);
	}

	/**
	 * 发送自定义数据给服务器
	 * 
	 * @param msgId
	 * @param e
	 * @param timeout
	 */
	protected void send(String msgId, Envelope e, long timeout) {
		// Registers this handler as the listener, so the dispatcher's result for msgId comes back
		// to onResult or a subclass override of it.
		MessageDispatcher.send(msgId, e, timeout, this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public
	void onResult(String id, Object object, Response rsp) {
		// reconnect runs before the null check, so it happens even when no envelope comes back.
		reconnect();
		Envelope e = (Envelope) object;
		if (e == null)
			return;
		try {
			// Reports the enum name of the command and the operation name; a RemoteException is
			// caught and ignored, so the caller gets no sign that the report failed.
			getConnection().privateOperationTimeout(e.getType().name(), e.getName());
		} catch (RemoteException ex) {
		}
	}

	/**
	 * The connection is looked up again through the service held by AppHolder on each call.
	 */
	public IBizInvokeCallback getConnection() {
		return getSession().getConnection();
	}

	/**
	 * 获得Session类
	 * 
	 * @return
	 */
	protected ChatService getSession() {
		return AppHolder.getService();
	}

	protected void runAsync(Runnable runnable) {
		ThreadUtils.execute(runnable);
	}

	protected void runDelayed(long milliseconds, TimeUnit unit, Runnable run) {
		ThreadUtils.executeDelayed(run, milliseconds, unit);
	}

	/**
	 * 
	 * 功能描述：是否处理当前消息（无论是发送还是接收）<br>
	 * 
	 * @param msg
	 * @param envelope
	 * @return
	 */
	@Override
	public boolean canHandle(TMMessage msg, Envelope envelope) {
		// Accepts every message by default; AbstractMessageHandler overrides this to send a
		// receipt first and then returns this result.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handleRequest(TMMessage msg) throws Throwable {
	}

	@Override
	public void handleResponse(INNER response) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RETURN process(PARAM param) {
		// Requests do their work in send; subclasses that override process call this after their
		// own work, which then returns null.
		return send(param);
	}

	/**
	 * Returns null, so process returns null unless a subclass overrides send(PARAM).
	 */
	public RETURN send(PARAM param) {
		return null;
	}

	/**
	 * The addPending methods only forward to send: the first two use the 30000 ms default, and
	 * addPendingWithTimeout passes its own timeout on.
	 */
	protected void addPending(String msgId, Envelope e) {
		send(msgId, e);
	}

	protected void addPending(String msgId, ServiceCommand type) {
		send(msgId, type);
	}

	protected void addPendingWithTimeout(String msgId, ServiceCommand type, long timeout) {
		send(msgId, type, timeout);
	}
}
