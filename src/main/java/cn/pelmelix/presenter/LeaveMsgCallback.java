package cn.pelmelix.presenter;

import app.bizcallback.util.Logger2;
import android.os.Message;

import java.io.IOException;

import okhttp3.Request;

import cn.pelmelix.http.HttpClient2;

/**
 * Maps the leave-message submit outcome onto the caller's handler: 120 on success, 121 on every
 * failure path. The response body is not passed on.
 */
class LeaveMsgCallback implements HttpClient2.StringCallback {
	final LeaveMsgPresenter presenter;

	LeaveMsgCallback(LeaveMsgPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onFailure2(Request request, IOException ioexception) {
		Logger2.error(LeaveMsgPresenter.TAG, request.toString());
		presenter.handler.sendEmptyMessage(121);
	}

	@Override
	public void onSuccessful(String resultJson) {
		Message msg = presenter.handler.obtainMessage();
		msg.what = 120;
		presenter.handler.sendMessage(msg);
	}

	@Override
	public void onStatusError(int code) {
		presenter.handler.sendEmptyMessage(121);
		Logger2.error(LeaveMsgPresenter.TAG, code + "");
	}

	@Override
	public void onErrorBody(int code, String errorInfo) {
		Logger2.error(LeaveMsgPresenter.TAG, code + "");
		presenter.handler.sendEmptyMessage(121);

	}
}
