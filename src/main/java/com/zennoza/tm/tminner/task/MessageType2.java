/*
 * Names the event kinds: SDK start-up, the login response and its failure, user setting and info
 * updates, and the full lists of friend groups, group divides and official accounts, plus UNKNOWN.
 */
package com.zennoza.tm.tminner.task;

public enum MessageType2 {
    UNKNOWN,
    SDK_INIT_COMPLETED,
    RESP_LOGIN,
    USERSETTTING_UPDATE,
    USER_INFO_UPDATA,
    RSP_LOGIN_FAIL,
    ALL_FRIEND_GROUPS,
    ALL_GROUP_DIVIDES,
    All_OFFICIAL_ACCOUNTS

}
