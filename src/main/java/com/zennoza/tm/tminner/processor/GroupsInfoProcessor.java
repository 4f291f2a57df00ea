/*
 * Handles the response listing the signed-in user's groups. Each entry becomes a Group owned by
 * the local user and is pushed into any in-memory group-divide model that already lists the same
 * group id. Each group is also checked against the cached conversation list. The collected groups
 * are then saved by GroupsSaveTask on CmdWorker. Parse errors are not caught here and propagate
 * out of onProtocol.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupsInfoProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(GroupsInfoProcessor.class.getSimpleName());

    /**
     * Conversion and in-memory divide updates run on the handler thread, and only the database
     * write is deferred. The divide models therefore show the response before the rows exist.
     */
    private void saveGroups(Messages.GroupsInfoRsp groupsInfoRsp) throws Throwable {
        List<Group> groups = new ArrayList<>();
        //分类存储群列表
        for (Messages.MyGroupInfoRsp rsp : groupsInfoRsp.getMyGroupInfoRspList()) {
            Group newGroup = new Group();
            //添加
            MessageConverter.convert(newGroup, rsp);
            newGroup.setUserId(getSelfUserId());
            //修改群分组
            updateGroupDivides(newGroup);
            groups.add(newGroup);
            //检查群对话
            checkGroupConversation(newGroup);
        }
        //群信息落地...
        scheduleGroupsSave(groups);
    }

    /**
     * Scans the cached conversations for one of recent-contact type 1 whose recent id equals the
     * group id, and returns at the first match. If the cache or its list counts as empty in
     * StringUtils2, the method ends at once.
     */
    private void checkGroupConversation(Group newGroup) {
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        if (!StringUtils2.isEmpty(allConversationInfoModel) && !StringUtils2.isEmpty(allConversationInfoModel.getConversationList())) {
            List<ConversationInfoModel> list = allConversationInfoModel.getConversationList();
            for (ConversationInfoModel conversationInfoModel : list) {
                Conversation conversation = conversationInfoModel.getConversation();
                if (!StringUtils2.isEmpty(conversation) && conversation.getRecentContactType().equals(1) &&
                        conversation.getRecentId().equals(newGroup.getGroupId())) {
                    //群存在这个对话了，什么都不用做;
                    log.infoMessage("GroupInfo for conversation ");
                    return;
                }
            }
        }
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        Messages.GroupsInfoRsp groupsInfoRsp = Messages.GroupsInfoRsp.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), groupsInfoRsp);
        saveGroups(groupsInfoRsp);
    }

    /**
     * Replaces this group's entry in each divide whose group list holds the same id, using one
     * GroupInfoModel built from the new Group for every match. Divides with a null group list are
     * skipped, and an empty divide list returns early.
     */
    public void updateGroupDivides(Group newGroup) {
        List<GroupDivideModel> groupDivideModels = MTCoreData.getDefault().getAllGroupDivideModel().getDivideModels();
        // groupDivideModels == null
        if (StringUtils2.isEmpty(groupDivideModels) || (groupDivideModels.size() == 0)) {
            return;
        }
        GroupInfoModel groupInfoModel = new GroupInfoModel(newGroup);
        for (GroupDivideModel gdm : groupDivideModels) {
            if (gdm.getGroupsInfo() == null) {
                continue;
            }
            for (GroupInfoModel g : gdm.getGroupsInfo()) {
                // The break only leaves the inner loop, so a group filed under several divides is
                // updated in each of them.
                if (g.getGroupId().equals(newGroup.getGroupId())) {
                    gdm.updateGroupInfo(newGroup.getGroupId(), groupInfoModel);
                    break;
                }
            }
        }
    }

    private void scheduleGroupsSave(List<Group> groups) {
        CmdWorker.runAsync(new GroupsSaveTask(this, groups));
    }
}
