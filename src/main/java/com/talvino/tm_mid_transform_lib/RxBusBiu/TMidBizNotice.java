/*
 * Receives complete lists of conversations, friend groups, group divides and official accounts
 * through IMidBizNotice. Each list is converted with ModelToVmMapper into view models and posted
 * on the default BizRxBus inside a BizMtNotice of type UNKNOWN. Each kind is wrapped in a
 * MidDataModel with its own code: 101 friend groups, 102 group divides, 103 conversations, 104
 * official accounts. Subscribers can tell the payloads apart by that code.
 */
package com.talvino.tm_mid_transform_lib.RxBusBiu;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.talvino.tm_mid_transform_lib.holder.ConversationVmHolder;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.group.AllGroupDividesVM;
import com.talvino.tm_mid_transform_lib.viewmodel.pubnum.AllOfficialInfosVm;

public class TMidBizNotice implements IMidBizNotice {
    /**
     * Taken from the ConversationVmHolder singleton when this handler is created. If the holder
     * later resets or replaces its view model, this field still points to the earlier object.
     */
    private AllConversationVm allConversationVm = ConversationVmHolder.getInstance().getConversationVm();

    @Override
    public void onPostAllConversions(AllConversationInfoModel conversionInfos) {
        // Conversations update the shared view model in place and post that same object. The other
        // three handlers post a freshly built view model instead.
        allConversationVm.setConversations(ModelToVmMapper.toConversationVmList(conversionInfos));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MidDataModel(103, allConversationVm)));
    }


    @Override
    public void onPostAllFriendDivide(AllFriendGroupsModel friendGroupsModels) {
        AllFriendGroupsVM groupsVM = ModelToVmMapper.toAllFriendGroupsVm(friendGroupsModels);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MidDataModel(101, groupsVM)));
    }

    @Override
    public void onPostAllGroupDivide(AllGroupDivideModel groupDivideModels) {
        AllGroupDividesVM groupDividesVM = ModelToVmMapper.toAllGroupDividesVm(groupDivideModels);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MidDataModel(102, groupDividesVM)));
    }

    @Override
    public void onPostAllOfficialDivide(AllOfficialInfoModel officialAccountInfoModels) {
        AllOfficialInfosVm officialInfosVm = ModelToVmMapper.toAllOfficialInfosVm(officialAccountInfoModels);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MidDataModel(104, officialInfosVm)));
    }


}
