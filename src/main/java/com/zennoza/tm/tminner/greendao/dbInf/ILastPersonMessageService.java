/*
 * Declares storage operations on LastPersonMessage records, nearly all keyed by a user id and a
 * conversation or client id. They cover paged reads, single and batch writes, existence checks,
 * unread counts, last-message lookups and several kinds of delete. Parallel "ForExternal" methods
 * mirror the last-message and unread-count queries with the same parameters.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.LastPersonMessage;

import java.util.List;

public interface ILastPersonMessageService {

    List<LastPersonMessage> getMessages(final String userId, final String converstionId,
                                        Integer pageSize);

    void insertOrReplaceTX(List<LastPersonMessage> lastMessages);

    void addOrUpdate(LastPersonMessage lastPersonMessage);

    /**
     * Argument order here is conversation id first, then user id, the reverse of the other
     * methods, so callers must not swap them.
     */
    boolean isExist(String conversationId, String userId);

    /**
     * Only this write returns a result; update and addOrUpdate report nothing to the caller.
     */
    boolean add(LastPersonMessage lastPersonMessage);

    void update(LastPersonMessage lastPersonMessage);

    void deleteOtherUserPersonMsg(String userId);

    /**
     * The status is a long, and the returned count is an int.
     */
    int getUnreadCountByUserId(String userId, String clientId, long status);

    List<LastPersonMessage> getUnReadMessageByUserId(String userId, String userSelfId);

    long getCountMessage(String userId);
    public LastPersonMessage getLastMessage(String userId, String conversationId);
    public void deleteMsgthan100(String userId,String chatId);
    void deleteLastMsgHasGoneConverstation(String userId, String chatId);

    /**
     * 查找消息
     * @param mMsgId 消息ID
     * @return
     */
    public LastPersonMessage findMessage(String userId, String mMsgId);

    public LastPersonMessage getLastSecondMessage(String userId,String clientId);

    /**
     * 获取第三方帐号的最后一条消息
     * @param userId  用户ID
     * @param clientId 会话ID
     * @return 最后一条消息
     */
    public LastPersonMessage getLastMessageForExternal(String userId,String clientId);

    /**
     * 获取第三方帐号的未读消息
     * @param userId  用户ID
     * @param clientId 会话ID
     * @param status 消息状态
     * @return 消息未读数量
     */
    public int getUnreadCountByUserIdForExternal(String userId, String clientId, long status);
}
