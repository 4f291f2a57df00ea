/*
 * Receives HttpClient2's string callbacks for one leave-message submit and posts a result code on
 * the handler held by LeaveMsgPresenter. Only the request description or the status code is
 * logged.
 */
package cn.pelmelix.presenter;

import app.bizcallback.util.Logger2;
import android.os.Message;

import java.io.IOException;

import okhttp3.Request;

import cn.pelmelix.http.HttpClient2;
import cn.pelmelix.model.TMConstants;

/**
 * Maps the leave-message submit outcome onto the caller's handler: WHAT_SUBMIT_LEAVE_MSG_SUCCESS
 * on success, WHAT_SUBMIT_LEAVE_MSG_FAIL on every failure path. The response body is not passed
 * on.
 */
class LeaveMsgCallback implements HttpClient2.StringCallback {
	final LeaveMsgPresenter presenter;

	LeaveMsgCallback(LeaveMsgPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Request request, IOException ioexception) {
		// Logs the request's description, not the IOException.
		Logger2.error(LeaveMsgPresenter.TAG, request.toString());
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_LEAVE_MSG_FAIL);
	}

	@Override
	public void onSuccessful(String resultJson) {
		// obtainMessage binds the message to the caller's handler. No arg or data is set, so it
		// carries only the success code.
		Message msg = presenter.handler.obtainMessage();
		msg.what = TMConstants.WHAT_SUBMIT_LEAVE_MSG_SUCCESS;
		presenter.handler.sendMessage(msg);
	}

	@Override
	public void onStatusError(int code) {
		// The failure is posted before the code is logged. onErrorBody logs first, but both post
		// the same code.
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_LEAVE_MSG_FAIL);
		Logger2.error(LeaveMsgPresenter.TAG, code + "");
	}

	@Override
	public void onErrorBody(int code, String errorInfo) {
		Logger2.error(LeaveMsgPresenter.TAG, code + "");
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_LEAVE_MSG_FAIL);

	}
}
