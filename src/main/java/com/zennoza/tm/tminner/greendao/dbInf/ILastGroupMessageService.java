/*
 * Declares the store of recent group messages per user: adding, inserting singly or in a batch,
 * finding by server message id, reading the last, second last or newest few of a group, counting,
 * reading unread messages since a time, and trimming or removing rows.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.LastGroupMessage;
import java.util.List;

/**
 * What LastGroupMessageService offers; the handlers reach the store through this.
 */
public interface ILastGroupMessageService {

    void addOrUpdate(LastGroupMessage groupMsg);

    void deleteLastMsgHasGoneConverstation(String userId, String groupUserId);

    void deleteMsgThan100(String userId, String groupUserId);

    void deleteOtherUserGroupMsg(String userId);

    LastGroupMessage findGroupMessage(String usId, String gId, String svrMsgId);

    LastGroupMessage getLastGropMessage(String userId, String groupId);

    /**
     * limit is a boxed Integer, so callers may pass null.
     */
    List<LastGroupMessage> getLastGrouopMsgs(String userId, String groupId, Integer limit);

    long getLastGroupMessageCount(String userId);

    LastGroupMessage getLastSecondGroupMessage(String userId, String groupId);

    /**
     * This method and getUnReadMsgCountByGroupId take the same lastReadTime cut-off, one returning
     * the messages and one their count as an int.
     */
    List<LastGroupMessage> getUnReadMessageByGroupId(String userId, String groupId, long lastReadTime);

    int getUnReadMsgCountByGroupId(String userId, String groupId, long lastReadTime);

    /**
     * Of the two single-row writers, only insert reports an outcome, as a boolean; addOrUpdate
     * returns nothing.
     */
    boolean insert(LastGroupMessage groupMsg);

    void insertOrReplaceTx(List<LastGroupMessage> last_group_message);

    boolean isExist(String userId, String svrMsgId);

}
