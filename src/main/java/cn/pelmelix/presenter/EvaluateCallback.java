/*
 * Receives HttpClient2's string callbacks for one evaluation submit and turns each into a message
 * on the EvaluatePresenter's handler, which does the UI work. Only the request description or the
 * status code is logged. Error bodies and exceptions are not forwarded.
 */
package cn.pelmelix.presenter;

import app.bizcallback.util.Logger2;
import android.os.Message;

import java.io.IOException;

import okhttp3.Request;

import cn.pelmelix.http.HttpClient2;
import cn.pelmelix.model.TMConstants;

/**
 * Relays the evaluation POST outcome to the presenter's handler: success with the evaluation type
 * in arg1, failure on every failure path.
 */
class EvaluateCallback implements HttpClient2.StringCallback {
	final EvaluatePresenter presenter;
	/**
	 * Carried back in arg1 of the success message. The handler stops after removing the overlay
	 * when it is below 10.
	 */
	final int evaluationType;

	EvaluateCallback(EvaluatePresenter presenter, int evaluationType) {
		super();
		this.presenter = presenter;
		this.evaluationType = evaluationType;
	}

	@Override
	public void onFailure(Request request, IOException ioexception) {
		// Logs the request's description, not the IOException.
		Logger2.error(EvaluatePresenter.TAG, request.toString());
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_EVALUATE_FAIL);
	}

	@Override
	public void onSuccessful(String resultJson) {
		// obtainMessage takes a Message already bound to the presenter's handler, so sendMessage
		// delivers it there with the type in arg1.
		Message msg = presenter.handler.obtainMessage();
		msg.what = TMConstants.WHAT_SUBMIT_EVALUATE_SUCCESS;
		msg.arg1 = evaluationType;
		presenter.handler.sendMessage(msg);
	}

	@Override
	public void onStatusError(int code) {
		// The failure is posted before the code is logged. onErrorBody logs first, but both post
		// the same code.
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_EVALUATE_FAIL);
		Logger2.error(EvaluatePresenter.TAG, code + "");
	}

	@Override
	public void onErrorBody(int code, String errorInfo) {
		// errorInfo is neither logged nor passed on. Only the status code is logged.
		Logger2.error(EvaluatePresenter.TAG, code + "");
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_SUBMIT_EVALUATE_FAIL);

	}
}
