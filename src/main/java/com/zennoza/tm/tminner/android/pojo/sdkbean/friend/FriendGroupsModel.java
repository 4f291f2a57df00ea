/*
 * Wraps a database FriendGroup record together with the in-memory list of FriendModel members of
 * that group. Group id, type and user id are read from the wrapped record, so a FriendGroup must
 * be set before those getters are used. Deleting a member removes it from the list and also from
 * the local database through MTCoreData. Adding and updating only change the list.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.friend;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.FriendGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 好友分组
 */

public class FriendGroupsModel implements AbstractModel {
    private FriendGroup friendGroup = null;
    /**
     * Stays null until setFriendsList or the first addNewFriend creates it.
     */
    private List<FriendModel> friendsList;

    public FriendGroupsModel() {
    }

    public FriendGroupsModel(FriendGroup friendsGroup) {
        this.friendGroup = friendsGroup;
    }

    public boolean addNewFriend(FriendModel friend) {
        // Creates a fresh list whenever StringUtils2.isEmpty reports the current one as empty,
        // then appends. There is no duplicate check, and the method returns true on every call.
        if (StringUtils2.isEmpty(friendsList)) {
            friendsList = new ArrayList<>();
        }
        friendsList.add(friend);
        return true;
    }

    public boolean deleteFriend(String friendId) {
        if (StringUtils2.isEmpty(friendsList)) {
            return false;
        }

        for (Iterator<FriendModel> iterator = friendsList.iterator(); iterator.hasNext(); ) {
            FriendModel friend = iterator.next();
            // Matches on the wrapped Friend's friendUserId. Only the first match is removed,
            // because the method returns right after it.
            if (friend.getFriend().getFriendUserId().equals(friendId)) {
                iterator.remove();
                // 删除数据库内的数据
                MTCoreData.getDefault().deleteFriend(friendId);
                return true;
            }
        }

        return false;
    }

    public FriendGroup getFriendGroup() {
        return this.friendGroup;
    }

    public String getFriendGroupId() {
        // With the no-argument constructor, friendGroup is null, so this getter and the other two
        // record getters throw a NullPointerException.
        return this.friendGroup.getFriendGroupId();
    }

    public long getFriendGroupType() {
        return this.friendGroup.getFriendGroupType();
    }

    public List<FriendModel> getFriendsList() {
        return this.friendsList;
    }

    public String getUserId() {
        return friendGroup.getUserId();
    }

    public void setFriendGroup(FriendGroup friendsGroup) {
        this.friendGroup = friendsGroup;
    }

    public void setFriendsList(List<FriendModel> friendsList) {
        this.friendsList = friendsList;
    }

    /**
     * 根据好友id修改好友分组信息
     *
     * @param friendId
     * @param friendModel
     */
    public void updateFriend(final String friendId, final FriendModel friendModel) {
        // Does nothing when the list is empty. A friend that is not yet in any list cannot enter
        // it through this method.
        if (StringUtils2.isNotEmpty(friendsList) && friendsList.size() > 0) {

            Iterator<FriendModel> iterator = friendsList.iterator();

            while (iterator.hasNext()) {
                FriendModel item = iterator.next();
                if (item.getFriend().getFriendUserId().equals(friendId)) {
                    // Every member with the given id is removed, not only the first.
                    iterator.remove();
                }
            }

            // The new model is appended at the end, so the friend's position changes. It is
            // appended even when no member matched and nothing was removed.
            friendsList.add(friendModel);
        }
    }
}
