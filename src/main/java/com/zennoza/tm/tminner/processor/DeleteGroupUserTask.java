/*
 * Applies a group-member removal response to local state. If the current user is among the removed
 * ids, the group is marked kicked, cached and dropped from its group divide, and no member
 * deletion follows. Otherwise failure codes are reported when nobody was removed, the removed
 * members are deleted from storage, and notices 208 and 209 are posted on BizRxBus. It touches the
 * group service, MTDtManager's group cache and the divide model held by MTCoreData.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

import java.util.List;

class DeleteGroupUserTask implements Runnable {
	final DeleteGroupUserProcessor2 owner;
	final Messages.DeleteGroupUserRsp rsp;
	final String userId;
	final List failedUsers;
	final List userIds;
	final TMProtocol protocol;

	DeleteGroupUserTask(DeleteGroupUserProcessor2 owner, Messages.DeleteGroupUserRsp rsp, String userId, List failedUsers, List userIds ,TMProtocol protocol) {
		this.owner = owner;
		this.rsp = rsp;
		this.userId = userId;
		this.failedUsers = failedUsers;
		this.userIds = userIds;
		this.protocol = protocol;
	}

	@Override
	public void run(){

		String groupId = rsp.getGroupId();

		for (String id : rsp.getUserIdsList()) {
			if (id.equals(userId)) {
				// 本人被踢群， 改属性更新群状态
				owner.getGroupService().updateGroupStatusOfMine(userId, rsp.getGroupId(), Messages.MyGroupStatus.GROUP_KICKED.name());


				// The group is re-read after the status update so that the copy put into
				// MTDtManager's cache carries the kicked status.
				Group mGroup =  owner.getGroupService().get(owner.getSelfUserId(), rsp.getGroupId());

				BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(rsp.getGroupId(), 118)));

				MTDtManager.getDefault().putGroupInfo(mGroup);

				Group group = DBHelper.getDefault().getGroupService().get(owner.getSelfUserId(), groupId);
				AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
				// The divide model is changed and re-published only when it knows the group's
				// divide id; otherwise only the status change, the 118 notice and the cache update
				// happen.
				if (allGroupDivideModel.isExistGroupDivide(group.getGroupDivideId())) {
					allGroupDivideModel.removeGroup(rsp.getGroupId(), group.getGroupDivideId());

					IMidBizNotice iMidBizNotice = MTDtManager.getDefault().getMidBizNotice();
					if (iMidBizNotice != null) {
						iMidBizNotice.onPostAllGroupDivide(allGroupDivideModel);
					}

					DataModel dataModel = new DataModel(2001,allGroupDivideModel);
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,dataModel));
					owner.logger.warnMessage("RspDeleteGroupUserProcessor" + " is post all data" + rsp.getGroupId());
				}
				// Returning here skips failure handling, member deletion and the 208/209 notices
				// for a self-removal.
				return;
			}
		}

		// Failure codes are reported only when nothing was removed, and only the first failed
		// entry decides: DEL_FAIL_DEPT_MEMBER posts 903, DEL_FAIL_ADMIN posts 904, and any other
		// code posts nothing.
		if (StringUtils2.isNotEmpty(failedUsers) && failedUsers.size() > 0) {
			if (StringUtils2.isNotEmpty(userIds) && userIds.size() == 0) {
				if (((Messages.DeleteFailedGroupUser) failedUsers.get(0)).getCode() == Messages.DeleteGroupUserFailCode.DEL_FAIL_DEPT_MEMBER) {
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(groupId, 903)));
				} else if (((Messages.DeleteFailedGroupUser) failedUsers.get(0)).getCode() == Messages.DeleteGroupUserFailCode.DEL_FAIL_ADMIN) {
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(groupId, 904)));

				}

			}

		}

		// With no removed ids, the lists are refreshed via 208 and 209 and storage is left
		// unchanged.
		if (!StringUtils2.isNotEmpty(userIds) || userIds.size() <= 0) {
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(208)));
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(209)));
			return;
		}

		owner.getGroupService().deleteGroupUser(userId, rsp.getGroupId(), rsp.getUserIdsList());
		// 406 is posted only for the response to the request whose client sequence id was stored.
		// For example, a stored 12 matches a head cliSeqId of 12, and the stored value is then
		// reset to 0 so that a later response with id 12 no longer matches.
		if (PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "DeleteGroupUserCliId") == protocol.getHead().getCliSeqId()) {
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(groupId, 406)));
			PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "DeleteGroupUserCliId", 0);
		}
		BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(208)));

		BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(209)));

		
	}


}
