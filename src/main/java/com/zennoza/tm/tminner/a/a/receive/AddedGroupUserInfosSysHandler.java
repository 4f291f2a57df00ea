/*
 * Handles the notice that members were added to a group. Each member in the notice is saved as an
 * enabled group-user row owned by the current account. When one of the members is the current
 * user, that group's status is set to enabled and its stored info is cached in MTDtManager. It
 * then records the notice's timestamp for the group, posts refresh notices with codes 208 and 209,
 * and posts code 405 when the packet's client sequence id matches the one saved under
 * "JoinGroupCliId".
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;
import greendao.gen.GroupUser;
import greendao.gen.LastTimestamp;

import java.util.List;

public class AddedGroupUserInfosSysHandler extends BaseHandler {
	private final AppLogger logger = new AppLogger(
			AddedGroupUserInfosSysHandler.class.getSimpleName());

	@Override
	public void onProtocol(final TMProtocol packet) throws Throwable {
		try {
			Messages.AddedGroupUserInfosNty addedGroupUserInfosNty = Messages.AddedGroupUserInfosNty
					.parseFrom(packet.getBody());
			logHead(packet.getHead(), addedGroupUserInfosNty);

			final List<Messages.GroupUserInfoRsp> list = addedGroupUserInfosNty
					.getGroupUserInfos().getGroupUserInfosList();
			final String groupId = addedGroupUserInfosNty.getGroupUserInfos()
					.getGroupId();
			// An empty member list skips this loop, but the timestamp and refresh notices below
			// still run.
			for (Messages.GroupUserInfoRsp group : list) {
				GroupUser entity = new GroupUser();
				MessageConverter.fillGroupUser(entity,
						group);
				// The user id is overwritten after filling, so each row is keyed to the local
				// account. The member's own id is checked separately through the group.getUserId()
				// call below.
				entity.setUserId(getSelfUserId());
				entity.setEnable(true);
				getGroupService().addOrUpdateGroupUser(entity);

				// Only when the added member is the current account does the group's own status
				// change.
				if (group.getUserId().equals(getSelfUserId())) {
					getGroupService().updateGroupStatusOfMine(getSelfUserId(), group.getGroupId(),
							Messages.MyGroupStatus.GROUP_ENABLE.name());
					Group groupInfo = getGroupService().get(getSelfUserId(),
							group.getGroupId());
					// The cache is filled only when the group is found in storage; a missing group
					// leaves the cache unchanged.
					if (StringUtils2.isNotNull(groupInfo)) {
						MTDtManager.getDefault().putGroupInfo(groupInfo);
					}
				}
			}
			// 存储时间戳
			LastTimestamp lastTimestamp = new LastTimestamp();
			lastTimestamp.setUserId(getSelfUserId());
			// The fixed type 10004 together with the group id keys this saved timestamp, so
			// addOrUpdate replaces any earlier value for this group.
			lastTimestamp.setType(10004L);
			lastTimestamp.setContactId(groupId);
			lastTimestamp.setTimestamp(addedGroupUserInfosNty.getGroupUserInfos().getTimestamp());
			getLastTimestampService().addOrUpdate(
					lastTimestamp);
			// 刷新群聊信息
			BizRxBus.getDefault().post(
					new BizMtNotice(MessageType2.UNKNOWN,
							new MessageModel(groupId, 208)));
			// 刷新UI
			BizRxBus.getDefault().post(
					new BizMtNotice(MessageType2.UNKNOWN,
							new MessageModel(
									209)));
			// The value saved under "JoinGroupCliId" is compared with this packet's client
			// sequence id. The 405 notice is posted only when they are equal.
			int cliSeqID = PreferenceUtil.getInt(
					MTSDKCore.getDefault().getAppContext(),
					"JoinGroupCliId");
			if (cliSeqID == packet.getHead().getCliSeqId()) {
				// The cast to Object makes Java pick the MessageModel constructor taking an
				// Object, so the sequence id is passed as the payload rather than matching an int
				// overload.
				BizRxBus.getDefault().post(
						new BizMtNotice(
								MessageType2.UNKNOWN,
								new MessageModel((Object) packet.getHead()
										.getCliSeqId(),
										405)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is both printed and sent to the class logger; members saved before it
			// stay saved.
			logger.logException(e);
		}
	}
}
