/*
 * Wraps one stored friend-group record for data binding, together with the friend view models
 * listed under it. The bindable getters read through to the wrapped record each time, and the
 * online count is rebuilt from each friend's status whenever it is read, so firing a change
 * notification is enough to refresh it. Deleting a friend removes it from the in-memory list first
 * and then from the default MTCoreData. Sorting works in place on the same list that
 * getFriendsList returns.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.friend;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.FriendGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FriendGroupsVM extends BaseObservable implements AbstractModel {
    private FriendGroup friendGroup = null;

    /**
     * Starts empty, but setFriendsList may replace it with any list, including null, which
     * addNewFriend and showFriendsStatusNum check for.
     */
    private List<FriendInfoVM> friendsList = new ArrayList<>();

    private String showStatusNum;

    public FriendGroupsVM(FriendGroup friendGroup) {
        this.friendGroup = friendGroup;
    }

    /**
     * Appends without checking for duplicates, so adding the same friend twice lists it twice and
     * counts it twice in the status number.
     */
    public boolean addNewFriend(FriendInfoVM friendInfo) {
        if (friendsList == null) {
            return false;
        }
        friendsList.add(friendInfo);
        return true;
    }

    /**
     * Nothing is stored here: getShowStatusNum recomputes the text, so notifying the bound
     * property is all a refresh needs.
     */
    public void changeShowStatusNum() {
        notifyPropertyChanged(PropertyIds.SHOW_STATUS_NUM);
    }

    public boolean deleteFriend(String friendUserId) {
        if (StringUtils2.isEmpty(friendsList)) {
            return false;
        }
        // An explicit iterator lets the entry be removed mid-loop without a
        // ConcurrentModificationException; only the first friend with the matching user id is
        // removed.
        Iterator<FriendInfoVM> iterator = friendsList.iterator();
        while (iterator.hasNext()) {
            // Every listed friend must carry a non-null Friend with a non-null friend user id, or
            // this comparison throws.
            if (iterator.next().getFriend().getFriendUserId().equals(friendUserId)) {
                iterator.remove();

                // Core data is asked to delete the friend only after a local match, so an id
                // absent from this group leaves core data untouched.
                MTCoreData.getDefault().deleteFriend(friendUserId);
                return true;
            }
        }
        return false;
    }

    public FriendGroup getFriendGroup() {
        return friendGroup;
    }

    @Bindable
    public String getFriendGroupId() {
        return friendGroup.getFriendGroupId();
    }

    @Bindable
    public String getFriendGroupName() {
        // The stored name must be non-null; the three reserved names are swapped for fixed Chinese
        // labels and any other name is returned unchanged.
        String firendGroupName = friendGroup.getFriendGroupName();
        if (firendGroupName.equals("default")) {
            return "我的好友";
        } else if (firendGroupName.equals("stranger")) {
            return "陌生人";
        } else if (firendGroupName.equals("blacklist")) {
            return "黑名单";
        } else {
            return firendGroupName;
        }
    }

    @Bindable
    public long getFriendGroupType() {
        return friendGroup.getFriendGroupType();
    }

    public List<FriendInfoVM> getFriendsList() {
        return friendsList;
    }

    @Bindable
    public String getShowStatusNum() {
        // The field only caches the latest result; every read recomputes it from the friends list.
        showStatusNum = showFriendsStatusNum();
        return showStatusNum;
    }

    @Bindable
    public String getUserId() {
        return friendGroup.getUserId();
    }

    public void setFriendGroup(FriendGroup friendGroup) {
        this.friendGroup = friendGroup;
        notifyPropertyChanged(PropertyIds.ALL_PROPERTIES);
    }

    public void setFriendsList(List<FriendInfoVM> friendsList) {
        this.friendsList = friendsList;
    }

    /**
     * Formats online/total, for example five friends of which two report getStatus true give
     * "2/5"; a null or empty list gives "0/0".
     */
    public String showFriendsStatusNum() {
        if (friendsList == null || friendsList.size() <= 0) {
            return "0/0";
        }
        int onlineNum = 0;
        for (FriendInfoVM friendInfoVM : friendsList) {
            if (friendInfoVM.getStatus()) {
                onlineNum++;
            }
        }
        return onlineNum + "/" + friendsList.size();
    }

    public void sort(Comparator<FriendInfoVM> comparator) {
        // Falls back to ordering by display name when no comparator is given
        Comparator<FriendInfoVM> compare = new FriendInfoComparator();
        if (StringUtils2.isNotEmpty(comparator)) {
            compare = comparator;
        }

        // Reorders the shared list in place, so anyone holding the list from getFriendsList sees
        // the new order.
        Collections.sort(friendsList, compare);
    }
}
