package cn.pelmelix.presenter;

import cn.pelmelix.model.TMConstants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a history page's body to the presenter; a failed call or status posts the failure.
 */
class HistoryMsgCallback implements Callback {
	final EvaluatePresenter presenter;

	HistoryMsgCallback(EvaluatePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		presenter.handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_FAIL);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (!response.isSuccessful()) {
			response.close();
			presenter.handler.sendEmptyMessage(TMConstants.WHAT_GET_HISTORY_MSG_FAIL);
			return;
		}
		presenter.onHistoryParsed(response.body().string());
	}
}
