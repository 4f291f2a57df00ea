package com.tm.support.mic.tmsupmicsdk;

/**
 * Data binding variable ids.
 */
public class BR {
    /**
     * _all (0) refreshes every binding of an observable at once. Each other id names one bindable
     * property or layout variable.
     */
    public static final int _all = 0;
    /**
     * Ids are unique but not ordered by name, and only the name ties a number to its variable.
     * Code should use the constant and never its literal value.
     */
    public static final int adapter = 42;
    public static final int addFriendInfo = 43;
    public static final int addGroupInfo = 41;
    public static final int companyId = 31;
    public static final int companyName = 4;
    public static final int companyStatus = 24;
    public static final int conversationHeadUrl = 1;
    public static final int conversationMessage = 34;
    public static final int conversationName = 2;
    public static final int conversationShowUnreadTv = 11;
    public static final int conversationUnread = 37;
    public static final int conversationVm = 40;
    public static final int conversationisPublicGroup = 29;
    public static final int conversations = 10;
    public static final int friend = 17;
    public static final int friendDetail = 39;
    public static final int friendGroup = 45;
    public static final int friendGroupId = 16;
    public static final int friendGroupName = 28;
    public static final int friendGroupType = 18;
    public static final int fullName = 25;
    public static final int groupAvatorUrl = 6;
    public static final int groupDivide = 5;
    public static final int groupEnable = 23;
    public static final int groupIsPublic = 13;
    public static final int groupName = 32;
    public static final int groupSignature = 8;
    public static final int initChatTime = 38;
    public static final int initSelfMsgSendStatus = 22;
    public static final int officialAccountInfo = 21;
    public static final int officialHeadUrl = 33;
    public static final int officialInfoVms = 19;
    public static final int officialName = 9;
    public static final int officialSign = 14;
    public static final int officialStatus = 27;
    public static final int pandentTypeUrl = 30;
    public static final int recordInfoVm = 44;
    public static final int showDraftAndAtMsg = 12;
    public static final int showMsgSendIcon = 7;
    public static final int showNotify = 36;
    public static final int showPandent = 35;
    public static final int showStatusNum = 15;
    public static final int showTipMsg = 3;
    public static final int showUnReadCountStyle = 20;
    public static final int userId = 26;
    public static final int verification = 47;
    public static final int verificationVm = 46;
    public static final int conversation = 48;
    public static final int friendInfo = 49;
    public static final int recordSearchInfo = 50;
}
