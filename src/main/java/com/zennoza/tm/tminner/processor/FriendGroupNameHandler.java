/*
 * Applies a group-rename response to the friend-group model cached in MTCoreData. onProtocol
 * parses the response and calls updateFriendGroupName, which renames the first group whose id
 * matches and saves it through the group service. It then tells the mid-level listener and posts
 * code 2000 with the whole model so views can redraw.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.FriendGroup;

import java.util.Iterator;

/**
 * 修改好友分组名Handler Processer for FriendGroupNameHandler
 * 
 * <pre>
 *     修改分组名
 * </pre>
 * 
 */
public class FriendGroupNameHandler extends BaseHandler {

	private final AppLogger logger = new AppLogger(FriendGroupNameHandler.class.getSimpleName());
	
	/**
	 * 修改分组名称
	 * @param rsp
     */
	private void updateFriendGroupName(Messages.UpdateFriendGroupNameRsp rsp) {
		AllFriendGroupsModel friendGroupsViewData = MTCoreData.getDefault().getAllFriendGroupsModel();
		// With no cached model or an empty group list, the method returns before any notice is
		// sent, so listeners hear nothing about the rename.
		if (StringUtils2.isEmpty(friendGroupsViewData)
				|| StringUtils2.isEmpty(friendGroupsViewData.getFriendGroups())) {
			return;
		}
		Iterator<FriendGroupsModel> iter = friendGroupsViewData.getFriendGroups().iterator();
		while (iter.hasNext()) {
			FriendGroupsModel friendListModel = iter.next();
			FriendGroup friendGroup = friendListModel.getFriendGroup();
			// Entries whose group is empty are skipped, and the loop stops at the first id match,
			// so only one group is renamed and saved.
			if (StringUtils2.isNotEmpty(friendGroup) && friendGroup.getFriendGroupId().equals(rsp.getFriendGroupId())) {
				friendGroup.setFriendGroupName(rsp.getNewFriendGroupName());
				getFriendGroupService().addOrUpdate(friendGroup);
				break;
			}
		}

		// The listener notice and the 2000 post go out even when no group matched the id, carrying
		// the model unchanged.
		IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
		if (notice != null) {
			notice.onPostAllFriendDivide(friendGroupsViewData);
		}
		BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, friendGroupsViewData!=null ? friendGroupsViewData:null)));
		if (StringUtils2.isEmpty(friendGroupsViewData)
				|| StringUtils2.isEmpty(friendGroupsViewData.getFriendGroups())) {
			logger.infoMessage("friend group is null or list is null");
		}
	}

	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {
		try {
			// UpdateFriendGroupNameRsp:修改好友分组名称的响应消息
			Messages.UpdateFriendGroupNameRsp response = Messages.UpdateFriendGroupNameRsp
					.parseFrom(protocol.getBody());
			logHead(protocol.getHead(), response);
			this.updateFriendGroupName(response);
		} catch (Exception e) {
			// Parse or update failures are printed and logged here and not rethrown.
			e.printStackTrace();
			logger.logException(e);
		}
	}
}
