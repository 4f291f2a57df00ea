/*
 * Holds an ordered list of friend-group view models and routes friend additions, deletions and
 * group lookups to the first group whose id matches. getAllFriendVM joins every group's friend
 * list in group order into a new list. setFriendGroups stores the given list reference and
 * getFriendGroups hands it out, so changes made through either are seen here. Looking up a single
 * friend by id skips the groups and asks the default MTDtManager instead.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.friend;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Friend;

import java.util.ArrayList;
import java.util.List;

public class AllFriendGroupsVM implements AbstractModel {
    private List<FriendGroupsVM> friendGroups = null;

    public AllFriendGroupsVM() {
        friendGroups = new ArrayList<>();
    }

    public void addFriendGroup(FriendGroupsVM friendGroupsVM) {
        this.friendGroups.add(friendGroupsVM);
    }

    /**
     * Returns true on every path, including when the empty check short-circuits and when no group
     * id matches, so the result cannot tell callers whether the friend was placed; only the first
     * matching group receives it.
     */
    public boolean addNewFriend(String friendGroupId, FriendInfoVM friendInfoVM) {
        if (StringUtils2.isEmpty(friendGroups)) {
            return true;
        }
        for (FriendGroupsVM friendGroupsVM : friendGroups) {
            // A stored group must return a non-null id or equals throws; a null friendGroupId
            // simply matches no group.
            if (friendGroupsVM.getFriendGroupId().equals(friendGroupId)) {
                friendGroupsVM.addNewFriend(friendInfoVM);
                break;
            }
        }
        return true;
    }

    /**
     * Passes on the matching group's own result, so false means either no group had this id or
     * that group did not hold the friend.
     */
    public boolean deleteFriend(String friendUserId, String friendGroupId) {
        if (StringUtils2.isEmpty(friendGroups)) {
            return false;
        }
        for (FriendGroupsVM friendGroupsVM : friendGroups) {
            if (friendGroupsVM.getFriendGroupId().equals(friendGroupId)) {
                return friendGroupsVM.deleteFriend(friendUserId);
            }
        }
        return false;
    }

    public List<FriendInfoVM> getAllFriendVM() {
        List<FriendInfoVM> friendInfoVMS = new ArrayList<>();
        for (FriendGroupsVM friendGroupsVM : friendGroups) {
            friendInfoVMS.addAll(friendGroupsVM.getFriendsList());
        }
        return friendInfoVMS;
    }

    public Friend getFriendByFriendId(String friendId) {
        return MTDtManager.getDefault().findFriendByFriendUserId(friendId);
    }

    public List<FriendGroupsVM> getFriendGroups() {
        return friendGroups;
    }

    /**
     * Returns null when no group id matches, so callers must check before use.
     */
    public FriendGroupsVM getGroupByGroupId(String friendGroupId) {
        for (FriendGroupsVM friendGroupsVM : friendGroups) {
            if (friendGroupsVM.getFriendGroupId().equals(friendGroupId)) {
                return friendGroupsVM;
            }
        }
        return null;
    }

    public void setFriendGroups(List<FriendGroupsVM> friendGroups) {
        this.friendGroups = friendGroups;
    }
}
