package com.talvino.tm_mid_transform_lib.RxBusBiu;

import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;

/**
 * A view model posted to the UI: type 101 the friend groups, 102 the group divides, 103 the
 * conversation list, 104 the official accounts.
 */
public class MidDataModel implements AbstractModel {
    private final int type;
    private final Object data;

    public MidDataModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public AllConversationVm getAllConversationVm() {
        return data instanceof AllConversationVm ? (AllConversationVm) data : null;
    }

    public AllFriendGroupsVM getAllFriendGroupsVM() {
        return data instanceof AllFriendGroupsVM ? (AllFriendGroupsVM) data : null;
    }
}
