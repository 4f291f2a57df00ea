package cn.pelmelix.presenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the leave-message form's body to the presenter; a failed call or status posts 119.
 */
class LeaveMsgFormCallback implements Callback {
	final LeaveMsgPresenter presenter;

	LeaveMsgFormCallback(LeaveMsgPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		presenter.handler.sendEmptyMessage(119);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (!response.isSuccessful()) {
			response.close();
			presenter.handler.sendEmptyMessage(119);
			return;
		}
		presenter.parseLeaveMsg(response.body().string());
	}
}
