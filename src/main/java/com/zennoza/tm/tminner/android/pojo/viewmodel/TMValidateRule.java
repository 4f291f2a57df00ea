/*
 * Holds one friend's user id and that friend's numeric rule for friend requests. Both are set
 * through setters, and the rule reads 0 until it is set.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * A friend's rule for accepting friend requests.
 */
public class TMValidateRule {

    private String friendUserId;
    private int friendRule;

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getFriendRule() {
        return friendRule;
    }

    public void setFriendRule(int friendRule) {
        this.friendRule = friendRule;
    }
}
