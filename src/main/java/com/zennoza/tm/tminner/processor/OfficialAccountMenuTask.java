/*
 * Runnable that requests the menus of one official account through the guarded REQ_OFFICIAL_MENUS
 * handler, then logs that account's id through its owner's logger.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.task.MessageType3;

class OfficialAccountMenuTask implements Runnable{
	final OfficialAccountsHandler owner;
	final OfficialInfoModel model;
	OfficialAccountMenuTask(OfficialAccountsHandler owner, OfficialInfoModel model) {
		this.owner = owner;
		this.model = model;
	}
	
	@Override
	public void run() {
		//获取公众号菜单
		MessageType3.guard(MessageType3.REQ_OFFICIAL_MENUS).getHandler().handle(model.getOfficialId());
		owner.logger.errorMessage(model.getOfficialId());
	}
}
