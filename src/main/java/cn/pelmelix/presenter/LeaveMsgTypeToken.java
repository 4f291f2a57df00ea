/*
 * Gson TypeToken that gives LeaveMsgPresenter's form parsing the TMLeaveMsgData type.
 */
package cn.pelmelix.presenter;

import cn.pelmelix.model.TMLeaveMsgData;

import com.google.gson.reflect.TypeToken;

class LeaveMsgTypeToken extends TypeToken<TMLeaveMsgData> {
	final LeaveMsgPresenter presenter;

	LeaveMsgTypeToken(final LeaveMsgPresenter presenter) {
		this.presenter = presenter;
	}
}
