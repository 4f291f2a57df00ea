/*
 * Handles a group info reply by building a Group from it, caching it in MTDtManager, storing it
 * and requesting its files, then deciding which notices to post. The group's previously stored
 * state is read before the write. Together with a stored client sequence id, it picks one of three
 * paths: a group this client just created, an already-enabled group whose info changed, or a group
 * that is new or was not enabled before. The first and third paths add the group to the divide
 * model in MTCoreData; the second updates its entry there.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

/**
 *
 * 群信息回复处理<br>
 *
 */
public class GroupInfoProcessor2 extends BaseHandler {
	private final AppLogger logger = new AppLogger(GroupInfoProcessor2.class.getSimpleName());


    /**
     * Replaces the group's entry in its divide and posts 303, then 208 and 1060 with the group id.
     * 1068 and 1079 follow only when the reply's client sequence id equals the value stored under
     * ReqUpdateGroupInfoCliId.
     */
    private void notifyGroupUpdated(TMProtocol protocol, Group group){

        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();

        GroupInfoModel groupInfoModel = new GroupInfoModel(group);
        groupInfoModel.setGroupId(group.getGroupId());
        allGroupDivideModel.updateGroupInfo(group.getGroupDivideId(), group.getGroupId(), groupInfoModel);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(303)));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(group.getGroupId(), 208)));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(group.getGroupId(), 1060)));
        if (PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "ReqUpdateGroupInfoCliId") == protocol.getHead().getCliSeqId()) {



            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1068)));

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(group.getGroupId(), 1079)));


        }
    }

	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {
		try {

			// This is cleared before parsing, so even a reply that fails to parse stops the
			// pending UpdateGroupInfoReq check.
			TimeoutChecker.getInstance().remove("UpdateGroupInfoReq");//群聊的变更群也放在这里去删除

			int seqId = protocol.getHead().getCliSeqId();

			Messages.MyGroupInfoRsp rsp = Messages.MyGroupInfoRsp.parseFrom(protocol.getBody());

			this.logHead(protocol.getHead(), rsp);

            Group group = new Group();

            MessageConverter.fillGroup(group, rsp);

			group.setUserId(getSelfUserId());


            // The old group is read before addOrUpdateGroup below, so existsOlded and
            // myGroupStatusOld describe the state before this reply.
            Group groupOld = DBHelper.getDefault().getGroupService().get(getSelfUserId(), group.getGroupId());



            boolean existsOlded = false;
            String myGroupStatusOld = "";

            if(StringUtils2.isNotEmpty(groupOld)){
                existsOlded = true;
                myGroupStatusOld = groupOld.getMyGroupStatus();
            }

			// 群信息缓存至内存
			MTDtManager.getDefault().putGroupInfo(group);

            getGroupService().addOrUpdateGroup(group);

			MessageType3.guard(MessageType3.REQ_GROUP_FILES).getHandler().handle(group.getGroupId());//群文件获取


            // This matches when the stored creategroupid equals the reply's client sequence id,
            // for example 5 and 5; such a group reloads its members, joins its divide and is
            // announced with 404.
            if (PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "creategroupid") == protocol.getHead().getCliSeqId()) {
				//获取最新群成员信息
                MessageType3.REQ_GroupUserInfo.getHandler().handle(rsp.getGroupInfoRsp().getGroupId());

				//群信息缓存至本地
                this.addGroup(group);
                getGroupService().addOrUpdateGroup(group);

				BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(404, group)));




			} else {
				// Only a group that existed and was GROUP_ENABLE gets the update notices. A new
				// group, or one whose old status was anything else, for example kicked, reloads
				// its members, joins its divide and is announced with 403.
				if(existsOlded && myGroupStatusOld.equals(Messages.MyGroupStatus.GROUP_ENABLE.name())){
					//变群信息的通知
					this.notifyGroupUpdated(protocol, group);
				}else{
					//获取最新群成员信息
					MessageType3.REQ_GroupUserInfo.getHandler().handle(rsp.getGroupInfoRsp().getGroupId());
					this.addGroup(group);
					BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(403, group)));

				}




			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.logException(e);
		}

	}


    /**
	 * 将群加入分组并通知刷新
	 *
	 * @param group
	 */
	private void addGroup(Group group) {

        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();

        GroupInfoModel groupInfoModel = new GroupInfoModel(group);
        groupInfoModel.setGroupId(group.getGroupId());
        allGroupDivideModel.addGroupToDivide(groupInfoModel, group.getGroupDivideId());

        IMidBizNotice iMidBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (iMidBizNotice != null) {
            iMidBizNotice.onPostAllGroupDivide(allGroupDivideModel);
        }


        // Both the listener and DataModel 2001 on BizRxBus receive the whole divide model, not
        // just the added group.
        DataModel dataModel = new DataModel(2001,allGroupDivideModel);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,dataModel));

		logger.warnMessage("RspMoveGroupToProcessor is post all data" + group.getGroupId());

		
	}

	

}
