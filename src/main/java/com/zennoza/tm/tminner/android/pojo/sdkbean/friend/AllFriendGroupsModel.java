/*
 * Keeps the list of friend groups and sends friend add, delete and update calls to the group whose
 * id equals the given one. It also keeps a list of observers. setFriendGroups replaces the whole
 * group list and then tells every registered observer. addFriendGroup and the per-friend edits
 * change the groups without notifying anyone. Observer registration and notification are
 * synchronized on this instance, but reads and writes of the group list are not.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.friend;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllFriendGroupsModel implements AbstractModel {
    /**
     * Starts as an empty list, but setFriendGroups swaps in whatever list the caller passes.
     */
    private List<FriendGroupsModel> friendGroups = new ArrayList<>();
    private List<FriendGroupsObserver> observers = new ArrayList<>();

    /**
     * 添加好友分组
     *
     * @param friendGroup
     */
    public void addFriendGroup(FriendGroupsModel friendGroup) {
        friendGroups.add(friendGroup);
    }

    /**
     * 添加新的好友
     *
     * @param groupid
     * @param friend
     * @return
     */
    public boolean addNewFriend(String groupid, FriendModel friend) {
        // Returns false when there are no groups or no group id matches. Only the first matching
        // group receives the friend.
        if (!StringUtils2.isEmpty(friendGroups)) {
            for (int i = 0; i < friendGroups.size(); i++) {
                FriendGroupsModel item = friendGroups.get(i);
                // Uses getFriendGroupId().equals(groupid), so a null groupid matches nothing and
                // the method returns false.
                if (item.getFriendGroupId().equals(groupid)) {
                    item.addNewFriend(friend);
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 删除好友
     *
     * @param friendId
     * @param groupId
     * @return
     */
    public boolean deleteFriend(String friendId, String groupId) {
        if (StringUtils2.isEmpty(friendGroups)) {
            return false;
        }
        for (FriendGroupsModel groupsModel : friendGroups) {
            if (groupsModel.getFriendGroupId().equals(groupId)) {
                // The result comes only from the first group with a matching id. Later groups with
                // the same id are not searched, even when the first group does not hold that
                // friend.
                return groupsModel.deleteFriend(friendId);
            }
        }
        return false;
    }

    /**
     * Builds a new list of each group's members, in group order. A friend listed in two groups
     * appears twice.
     */
    public List<FriendModel> getAllFriends() {
        List<FriendModel> friendList = new ArrayList<>();
        for (FriendGroupsModel groupsModel : friendGroups) {
            friendList.addAll(groupsModel.getFriendsList());
        }
        return friendList;
    }

    public List<FriendGroupsModel> getFriendGroups() {
        // Returns the live list, so a caller's edits change this model directly and reach no
        // observer.
        return friendGroups;
    }

    /**
     * 根据friendGroupId 查找好友分组
     *
     * @param groupId
     * @return
     */
    public FriendGroupsModel getGroupByGroupId(String groupId) {
        for (FriendGroupsModel groupsModel : friendGroups) {
            if (groupsModel.getFriendGroupId().equals(groupId)) {
                return groupsModel;
            }
        }
        // Returns null when no group id matches, including when the list is empty.
        return null;
    }

    /**
     * The parameter hides the field, so observers receive the list passed in. Here that is the
     * same list setFriendGroups just stored.
     */
    public synchronized void notifyDataChanged(List<FriendGroupsModel> friendGroups) {

        Iterator<FriendGroupsObserver> iterator = observers.iterator();
        while (iterator.hasNext()) {
            FriendGroupsObserver item = iterator.next();
            item.onUpdateFriendGroups(friendGroups);
        }
    }

    /**
     * A null observer is ignored. Adding the same observer twice registers it twice, and each
     * removal drops only one occurrence, since ArrayList.remove removes the first equal element.
     */
    public synchronized void registerObserver(FriendGroupsObserver observer, boolean enabled) {
        if (observer == null) {
            return;
        }

        if (enabled) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void setFriendGroups(List<FriendGroupsModel> friendGroups) {
        this.friendGroups = friendGroups;
        // The field is assigned before notifying, so an observer that calls getFriendGroups
        // already sees the new list.
        notifyDataChanged(friendGroups);
    }

    /**
     * 更改好友分组
     *
     * @param friendId
     * @param oldFriendGroupId
     * @param friendModel
     */
    public void updateFriend(final String friendId, String oldFriendGroupId, final FriendModel friendModel) {
        if (StringUtils2.isEmpty(friendGroups)) {
            return;
        }
        // Only the first group whose id equals oldFriendGroupId is changed. The new model is
        // placed in that same group, and no other group is touched.
        for (FriendGroupsModel group : friendGroups) {
            if (group.getFriendGroupId().equals(oldFriendGroupId)) {
                group.updateFriend(friendId, friendModel);
                break;
            }
        }
    }
}
