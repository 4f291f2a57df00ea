/*
 * Processes the server's full group list. Each group is filed by its divide id into
 * groupsByDivide, and the divide models in MTCoreData then receive those lists. For groups that
 * carry friend statuses, a background task drops stored members that are not among them. The map
 * is cleared before parsing and after filling, so it holds entries for one reply only.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理服务器返回的群聊信息
 */

public class GroupsProcessor extends BaseHandler {
    /**
     * Package-visible so GroupUserCleaner can log through it.
     */
    final AppLogger log = new AppLogger(GroupsProcessor.class.getSimpleName());

    /**
     * Divide id to the groups of that divide in the reply being handled; shared state of this
     * handler instance.
     */
    private Map<String, List<GroupInfoModel>> groupsByDivide = new HashMap<>();

    /**
     * 添加群组到群列表内存中
     */
    private void fillDivideGroups() {
        // Each divide model whose id has an entry gets that list as its groups; divides absent
        // from the reply keep their previous groups, and divide ids with no model are dropped.
        AllGroupDivideModel allGroupDivideModel = MTCoreData.getDefault().getAllGroupDivideModel();
        if (StringUtils2.isNotNull(allGroupDivideModel) &&
                StringUtils2.isNotNull(allGroupDivideModel.getDivideModels())) {

            for (GroupDivideModel tempModel : allGroupDivideModel.getDivideModels()) {
                if (StringUtils2.isNotNull(groupsByDivide)) {
                    List<GroupInfoModel> groupModels =
                            groupsByDivide.get(tempModel.getGroupDivide().getGroupDivideId());
                    if (StringUtils2.isNotNull(groupModels)) {
                        log.debugMessage("update2Model groups size: " + groupModels.size());
                        tempModel.setGroupsInfo(groupModels);
                    }
                }
            }
        }
        if (StringUtils2.isNotNull(allGroupDivideModel)) {
            log.debugMessage("success ");
        }
    }

    /**
     * 整理群分组并清理多余群成员
     */
    private void handleGroups(Messages.GroupsRsp response) {
        List<String> groupids = new ArrayList<>();

        // For groups A and B in divide d1 and C in d2, the map ends as d1 → [A, B] and d2 → [C].
        for (Messages.GroupRsp mgroup : response.getGroupsList()) {
            String mGroupId = mgroup.getGroupId();
            String mGroupDivideId = mgroup.getGroupDivideId();
            GroupInfoModel groupInfoModel = new GroupInfoModel(mGroupId);
            // A group id seen earlier in the same reply is not filed twice, but its member cleanup
            // still runs again.
            if (groupids.contains(mGroupId) == false)
                addGroupToDivide(mGroupDivideId, groupInfoModel);
            //删除多余组员
            if (mgroup.getFriendsCount() > 0) {
                // Groups that carry no friend statuses skip cleanup, so their stored members are
                // left as they are.
                removeStaleGroupUsers(mGroupId, mgroup.getFriendsList());
            }
            groupids.add(mGroupId);
        }
        fillDivideGroups();
        // The map is emptied here and again at the start of onProtocol, so a reply that throws
        // midway leaves no entries for the next one.
        groupsByDivide.clear(); //清除
    }

    @Override
    public void onProtocol(TMProtocol TMProtocol) throws Throwable {
        try {
            groupsByDivide.clear(); //清除这个缓存的绑定信息
            Messages.GroupsRsp response = Messages.GroupsRsp.parseFrom(TMProtocol.getBody());
            logHead(TMProtocol.getHead(), response);
            handleGroups(response);
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }

    }

    private void addGroupToDivide(String divideId, GroupInfoModel groupInfoModel) {
        // Creates the list on the first group of a divide; the put in the else branch stores the
        // same list again.
        List<GroupInfoModel> groupInfoModels = groupsByDivide.get(divideId);
        if (groupInfoModels == null) {
            List<GroupInfoModel> groupModels = new ArrayList<GroupInfoModel>();
            groupModels.add(groupInfoModel);
            groupsByDivide.put(divideId, groupModels);
        } else {
            groupInfoModels.add(groupInfoModel);
            groupsByDivide.put(divideId, groupInfoModels);
        }
    }

    /**
     * 异步清除不在好友列表中的群成员
     */
    private void removeStaleGroupUsers(String groudId, List skipFriendList) {
        // Cleanup runs asynchronously, so members may still be deleted after onProtocol has
        // returned.
        CmdWorker.runAsync(new GroupUserCleaner(this, groudId, skipFriendList));

    }

}
