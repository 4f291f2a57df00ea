/*
 * Rebuilds the cached friend-group list in the order given by a reorder response. The cached model
 * from MTCoreData is rebuilt from the response's id list and, when configured, a synthetic device
 * group is placed in front. The cached model is then changed in place and announced to the
 * mid-level listener and on BizRxBus under code 2000.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;
import greendao.gen.FriendGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分组排序
 * 
 * <pre>
 *     修改分组顺序
 * </pre>
 * 
 */
public class FriendGroupOrderHandler extends BaseHandler {

	private final AppLogger logger = new AppLogger(FriendGroupOrderHandler.class.getSimpleName());
	
	
	/**
	 *
	 * 按新的分组顺序重排好友分组，设备分组排在最前
	 * 
	 * @param rsp
	 */
	private void reorderFriendGroups(Messages.UpdateFriendGroupOrderRsp rsp) {
		AllFriendGroupsModel friendGroupsViewData = MTCoreData.getDefault().getAllFriendGroupsModel();
		// With no cached model or an empty list, the method returns and the cached order stays as
		// it was.
		if (StringUtils2.isEmpty(friendGroupsViewData)
				|| StringUtils2.isEmpty(friendGroupsViewData.getFriendGroups())) {
			return;
		}

		List<FriendGroupsModel> friendGroupsModelList = new ArrayList<>();
		// The synthetic device group is built fresh on every call with id "<selfUserId>_device"
		// and type DEVICE_GROUP_TYPE, and it holds one friend: the user themself, marked as a
		// device.
		FriendGroupsModel friendGroupsModel = new FriendGroupsModel();
		FriendGroup friendGroup = new FriendGroup();
		friendGroup.setUserId(getSelfUserId());
		friendGroup.setFriendGroupName("我的设备");
		friendGroup.setFriendGroupType(AppConfig.DEVICE_GROUP_TYPE);
		friendGroup.setFriendGroupId(this.getSelfUserId() + "_device");
		List<FriendModel> friendsList = new ArrayList<>();
		Friend friend = new Friend();
		friend.setFriendGroupId(this.getSelfUserId() + "_device");
		friend.setFriendUserId(getSelfUserId());
		FriendModel friendModel = new FriendModel(friend);
		friendModel.setDevice(true);
		friendsList.add(friendModel);
		friendGroupsModel.setFriendGroup(friendGroup);
		friendGroupsModel.setFriendsList(friendsList);

		// The device group goes first in the new list only when showDeviceGroup is set.
		if (MTDtManager.getDefault().getSdkConfig().showDeviceGroup) {
			friendGroupsModelList.add(friendGroupsModel);
		}

		// 按新的分组Id顺序取出对应分组
		for (String friendGroupId : rsp.getNewFriendGroupIdsList()) {
			Iterator<FriendGroupsModel> iter = friendGroupsViewData.getFriendGroups().iterator();
			while (iter.hasNext()) {
				FriendGroupsModel friendListModel = iter.next();
				// Reusing the variable is harmless, because the device group is already attached
				// to its model.
				friendGroup = friendListModel.getFriendGroup();
				if (StringUtils2.isNotEmpty(friendGroup) && friendGroup.getFriendGroupId().equals(friendGroupId)) {
					friendGroupsModelList.add(friendListModel);
					break;
				}
			}

		}

		// The shared cached model is changed in place, and nothing is written to the database
		// here.
		friendGroupsViewData.setFriendGroups(friendGroupsModelList);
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
			// UpdateFriendGroupOrderRsp:修改好友分组顺序的响应消息
			Messages.UpdateFriendGroupOrderRsp response = Messages.UpdateFriendGroupOrderRsp.parseFrom(protocol.getBody());
			logHead(protocol.getHead(), response);
			this.reorderFriendGroups(response);
		} catch (Exception e) {
			e.printStackTrace();
			logger.logException(e);
		}
	}
}
