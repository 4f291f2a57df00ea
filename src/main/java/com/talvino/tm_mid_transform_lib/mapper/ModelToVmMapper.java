/*
 * Stateless static converters from SDK data models to view models, built by walking nested lists.
 * Friend groups become FriendGroupsVM holding FriendInfoVM items, and group divides become
 * GroupDivideVM holding GroupInfoVM items. Conversations become ConversationVm wrappers, and
 * official accounts are filtered by status before wrapping. When a top-level list is null or
 * empty, the aggregate is still created but its list setter is never called, so it keeps its class
 * default. An empty inner list still yields an empty list on its parent.
 */
package com.talvino.tm_mid_transform_lib.mapper;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.talvino.tm_mid_transform_lib.viewmodel.group.AllGroupDividesVM;
import com.talvino.tm_mid_transform_lib.viewmodel.group.GroupDivideVM;
import com.talvino.tm_mid_transform_lib.viewmodel.group.GroupInfoVM;
import com.talvino.tm_mid_transform_lib.viewmodel.pubnum.AllOfficialInfosVm;
import com.talvino.tm_mid_transform_lib.viewmodel.pubnum.OfficialInfoVm;

import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.FriendGroup;
import greendao.gen.GroupDivide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModelToVmMapper {

    /**
     * Each FriendGroupsVM receives, in input order, the device flag and status list of every
     * friend; the friend group is passed both to the constructor and to setFriendGroup.
     */
    public static AllFriendGroupsVM toAllFriendGroupsVm(AllFriendGroupsModel friendGroupsModels) {
        AllFriendGroupsVM allFriendGroupsVM = new AllFriendGroupsVM();
        List<FriendGroupsModel> friendGroups = friendGroupsModels.getFriendGroups();
        List<FriendGroupsVM> friendGroupsVMS = new ArrayList<>();
        // If this check fails, setFriendGroups is skipped, so zero groups leave the aggregate's
        // list untouched rather than set to an empty list.
        if (StringUtils2.isNotEmpty(friendGroups) && friendGroups.size() > 0) {
            for (FriendGroupsModel friendGroupsModel: friendGroups) {
                FriendGroup friendGroup = friendGroupsModel.getFriendGroup();
                FriendGroupsVM friendGroupsVM = new FriendGroupsVM(friendGroup);
                List<FriendModel> friendsList = friendGroupsModel.getFriendsList();
                List<FriendInfoVM> friendInfoVMS = new ArrayList<>();
                // A group with no friends is still added, with an empty FriendInfoVM list.
                if (StringUtils2.isNotEmpty(friendsList) && friendsList.size() > 0) {
                    for (FriendModel friendModel: friendsList) {
                        FriendInfoVM friendInfoVM = new FriendInfoVM(friendModel.getFriend());
                        friendInfoVM.setDevice(friendModel.isDevice());
                        friendInfoVM.setStatus(friendModel.getStatusList());
                        friendInfoVMS.add(friendInfoVM);
                    }
                }
                friendGroupsVM.setFriendsList(friendInfoVMS);
                friendGroupsVM.setFriendGroup(friendGroup);
                friendGroupsVMS.add(friendGroupsVM);
            }
            allFriendGroupsVM.setFriendGroups(friendGroupsVMS);
        }
        return allFriendGroupsVM;
    }

    public static List<ConversationVm> toConversationVmList(AllConversationInfoModel conversionInfos) {
        // The SDK list is copied into a CopyOnWriteArrayList before iterating, so the loop walks a
        // snapshot and later changes to the source do not affect it. A null list from
        // getConversationList makes addAll throw.
        CopyOnWriteArrayList<ConversationInfoModel> conversationList = new CopyOnWriteArrayList<>();
        conversationList.addAll(conversionInfos.getConversationList());
        // Output order matches input order; an empty source gives an empty list, which
        // TMidBizNotice sets on the shared conversation view model.
        List<ConversationVm> conversationVms = new ArrayList<>();
        for (ConversationInfoModel conversationInfoModel: conversationList) {
            ConversationVm conversationVm = toConversationVm(conversationInfoModel);
            conversationVms.add(conversationVm);
        }
        return conversationVms;
    }

    /**
     * Mirrors toAllFriendGroupsVm for group divides: each GroupDivideVM gets one GroupInfoVM per
     * group, and a divide with no groups still appears with an empty list.
     */
    public static AllGroupDividesVM toAllGroupDividesVm(AllGroupDivideModel groupDivideModels) {
        AllGroupDividesVM allGroupDivides = new AllGroupDividesVM();
        List<GroupDivideModel> divideModels = groupDivideModels.getDivideModels();
        List<GroupDivideVM> groupDivideVMS = new ArrayList<>();
        // Zero divides skip setGroupDivides entirely.
        if (StringUtils2.isNotEmpty(divideModels) && divideModels.size() > 0) {
            for (GroupDivideModel groupDivideModel: divideModels) {
                GroupDivide groupDivide = groupDivideModel.getGroupDivide();
                GroupDivideVM groupDivideVM = new GroupDivideVM(groupDivide);
                List<GroupInfoModel> groupInfoModels = groupDivideModel.getGroupsInfo();
                List<GroupInfoVM> groupInfoVMS = new ArrayList<>();
                if (StringUtils2.isNotEmpty(groupInfoModels) && groupInfoModels.size() > 0) {
                    for (GroupInfoModel groupInfoModel: groupInfoModels) {
                        GroupInfoVM groupInfoVM = new GroupInfoVM(groupInfoModel.getGroup());
                        groupInfoVMS.add(groupInfoVM);
                    }
                }
                groupDivideVM.setGroupsInfo(groupInfoVMS);
                groupDivideVM.setGroupDivide(groupDivide);
                groupDivideVMS.add(groupDivideVM);
            }
            allGroupDivides.setGroupDivides(groupDivideVMS);
        }
        return allGroupDivides;
    }

    /**
     * Unlike the aggregate converters, this one has no null or empty guard. An empty list returns
     * an empty list, and a null list throws when iterated.
     */
    public static List<FriendInfoVM> toFriendInfoVmList(List<FriendModel> friendList) {
        List<FriendInfoVM> friendInfoVMS = new ArrayList<>();
        for (FriendModel friendModel: friendList) {
            FriendInfoVM friendInfoVM = new FriendInfoVM(friendModel.getFriend());
            friendInfoVM.setStatus(friendModel.getStatusList());
            friendInfoVM.setDevice(friendModel.isDevice());
            friendInfoVMS.add(friendInfoVM);
        }
        return friendInfoVMS;
    }

    /**
     * Builds a single FriendInfoVM the same way as each item in toFriendInfoVmList.
     */
    public static FriendInfoVM toFriendInfoVm(FriendModel friendModel) {
        FriendInfoVM friendInfoVM = new FriendInfoVM(friendModel.getFriend());
        friendInfoVM.setStatus(friendModel.getStatusList());
        friendInfoVM.setDevice(friendModel.isDevice());
        return friendInfoVM;
    }

    /**
     * Differs from toConversationVmList in two ways: it iterates the SDK list directly without a
     * snapshot, and it always calls setConversations, even with an empty list.
     */
    public static AllConversationVm toAllConversationVm(AllConversationInfoModel conversionInfos) {
        AllConversationVm vm = new AllConversationVm();
        List<ConversationInfoModel> conversationList = conversionInfos.getConversationList();
        List<ConversationVm> conversationVms = new ArrayList<>();
        for (ConversationInfoModel conversationInfoModel: conversationList) {
            ConversationVm conversationVm = toConversationVm(conversationInfoModel);
            conversationVms.add(conversationVm);
        }
        vm.setConversations(conversationVms);
        return vm;
    }

    /**
     * Creates an empty view model and hands it the whole model through setConversationInfo.
     */
    public static ConversationVm toConversationVm(ConversationInfoModel conversationInfoModel) {
        ConversationVm conversationVm = new ConversationVm();
        conversationVm.setConversationInfo(conversationInfoModel);
        return conversationVm;
    }

    public static AllOfficialInfosVm toAllOfficialInfosVm(AllOfficialInfoModel officialAccountInfoModels) {
        AllOfficialInfosVm allOfficialInfosVm = new AllOfficialInfosVm();
        List<OfficialInfoModel> officialInfoModels = officialAccountInfoModels.getOfficialInfoModels();
        List<OfficialInfoVm> officialInfoVms = new ArrayList<>();
        if (StringUtils2.isNotEmpty(officialInfoModels) && officialInfoModels.size() > 0) {
            for (OfficialInfoModel officialInfoModel: officialInfoModels) {
                // Only accounts whose status string equals "1" are kept; for example, statuses 1,
                // 0, 1 give two view models. getStatus is dereferenced, so a null account info or
                // status throws here.
                if (officialInfoModel.getOfficialAccountInfo().getStatus().equals("1")) {
                    OfficialInfoVm officialInfoVm = new OfficialInfoVm();
                    officialInfoVm.setOfficialAccountInfo(officialInfoModel.getOfficialAccountInfo());
                    officialInfoVms.add(officialInfoVm);
                }
            }
            // Runs whenever the input list has items, even if the filter keeps none, so input
            // whose accounts are all filtered out sets an empty list.
            allOfficialInfosVm.setOfficialInfoVms(officialInfoVms);
        }
        return allOfficialInfosVm;
    }
}
