/*
 * Tracks how far a conversation fetch has got, using four Boolean flags and a set of group ids
 * still pending. startGroupFetch adds an id and removeGroup takes one away. When the set becomes
 * empty, group and official fetching are both marked finished in one step. Adding and removing
 * both synchronize on the set.
 */
package com.zennoza.tm.tminner.android.pojo.message;

import java.util.HashSet;
import java.util.Set;

public class ConversationFetchList {

    public Boolean      friendFinished, groupFinished, officialFinished, secondTry;

    Set<String>         fetchSet;

    public ConversationFetchList() {
        this.friendFinished = false;
        this.groupFinished = false;
        this.officialFinished = false;
        this.secondTry = false;
        fetchSet = new HashSet<>();
    }

    public Set<String> getFetchSet() {
        return fetchSet;
    }

    public Boolean getOfficialFinished() {
        return officialFinished;
    }

    public Boolean getSecondTry() {
        return secondTry;
    }

    public Boolean isFriendFinished() {
        return friendFinished;
    }

    public Boolean isGroupFinished() {
        return groupFinished;
    }

    /**
     * Removing an id that is not in the set changes nothing, but the emptiness check still runs.
     * So removeGroup on an already empty set also sets groupFinished and officialFinished to true.
     */
    public void removeGroup(String groupId) {
        synchronized (fetchSet) {
            fetchSet.remove(groupId);
            if (fetchSet.size() <= 0) {
                this.groupFinished = true;
                this.officialFinished = true;
            }
        }
    }

    public void setFriendFinished(boolean finished) {
        synchronized (friendFinished) {
            this.friendFinished = finished;
        }
    }

    public void setGroupFinished(boolean finished) {
        synchronized (groupFinished) {
            this.groupFinished = finished;
        }
    }

    public void setOfficialFinished(Boolean officialFinished) {
        synchronized (this.officialFinished) {
            this.officialFinished = officialFinished;
        }
    }

    public void setSecondTry(Boolean secondTry) {
        this.secondTry = secondTry;
    }

    public void startGroupFetch(String groupId) {
        synchronized (fetchSet) {
            fetchSet.add(groupId);
        }
    }

}
