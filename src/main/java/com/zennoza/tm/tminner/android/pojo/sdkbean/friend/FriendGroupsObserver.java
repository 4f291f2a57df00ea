package com.zennoza.tm.tminner.android.pojo.sdkbean.friend;

import java.util.List;

/**
 * Told when the friend groups changed.
 */
public interface FriendGroupsObserver {

    void onUpdateFriendGroups(List<FriendGroupsModel> friendGroups);
}
