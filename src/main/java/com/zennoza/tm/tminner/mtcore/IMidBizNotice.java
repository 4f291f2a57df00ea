/*
 * Declares four callbacks, each handing over one aggregate model at a time: all conversations, all
 * friend groups, all group divides and all official info.
 */
package com.zennoza.tm.tminner.mtcore;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;

public interface IMidBizNotice {
    void onPostAllConversions(AllConversationInfoModel model);


    void onPostAllFriendDivide(AllFriendGroupsModel divide);

    void onPostAllGroupDivide(AllGroupDivideModel divide);

    void onPostAllOfficialDivide(AllOfficialInfoModel divide);

}
