/*
 * Runnable queued by OfficialAccountProcessor for enabled accounts; it requests that account's
 * menus through the guarded REQ_OFFICIAL_MENUS handler.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.task.MessageType3;

class OfficialMenuTask implements Runnable{
	final OfficialAccountProcessor owner;
	final OfficialInfoModel model;
	OfficialMenuTask(OfficialAccountProcessor owner, OfficialInfoModel model) {
		this.owner = owner;
		this.model = model;
	}

	@Override
	public void run() {
		MessageType3.guard(MessageType3.REQ_OFFICIAL_MENUS).getHandler().handle(model.getOfficialId());
	}
}
