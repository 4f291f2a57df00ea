/*
 * Gson TypeToken that gives EvaluatePresenter's history parsing the TMMSGData type.
 */
package cn.pelmelix.presenter;

import cn.pelmelix.model.TMMSGData;

import com.google.gson.reflect.TypeToken;

class HistoryMsgTypeToken extends TypeToken<TMMSGData> {
	final EvaluatePresenter presenter;

	HistoryMsgTypeToken(final EvaluatePresenter presenter) {
		this.presenter = presenter;
	}
}
