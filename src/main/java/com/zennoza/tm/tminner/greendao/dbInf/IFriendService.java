package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.Friend;

import java.util.List;

/**
 * Every friend lookup and update is keyed by the owning userId together with a friendId.
 */
public interface IFriendService {

    // 是否存在某好友
    boolean friendIsExits(String userId, String friendId);

    // 根据存储的信息来更新 头像
    boolean updateHead(String nickName, String qrCardUrl, long headVersion,
                       String userId);


    /**
     * 更新好友个性签名数据
     *
     * @param signature
     * @param userId
     * @param friendId
     * @return
     */
    boolean updateSignature(String signature, String userId, String friendId);

    /**
     * 更新好友全拼字段
     *
     * @param pandNetType
     * @param userId
     * @param friendId
     * @return
     */
    boolean updatePandnetType(String pandNetType, String userId, String friendId);

    /**
     * 更新好友昵称数据
     *
     * @param nickName
     * @param userId
     * @param friendId
     * @return
     */
    boolean updateNickName(String nickName, String userId, String friendId);

    /**
     * 根据分组id 更新所有好友 是当前分组信息
     */
    public void updateFriendGroupId(String userId, String oldFriendGroupId,
                                    String newFriendGroupId);

    public void deleteFriend(String userId, String friendId, String newFriendGroupId);

    // 获取所有在当前分组id列表中的好友信息
    public List<Friend> getFriendByFriendGroup(String userId,
                                               final String friendGroupId);

    /**
     * These update methods return a Friend, while the updateSignature family returns only a
     * boolean outcome.
     */
    public Friend updateFriendFullName(String userId, String friendId, String fullName);

    /**
     * 获取所有的uids组里面所有的好友
     *
     * @param userId
     * @param uids
     * @return
     */
    public List<Friend> getFriends(String userId, List<String> uids);

    /**
     * 更新公司名字
     *
     * @param userId
     * @param friendId
     * @param companyName
     */
    public Friend updateFriendCompanyName(String userId, String friendId, String companyName);

    public Friend updateFriendCompanyIdAndStatus(String userId, String friendId, String companyId, String status);

    /**
     * This one is keyed by companyId rather than friendId, so one call is not limited to a single
     * friend.
     */
    public void updateFriendStatus(String userId, String companyId);

    /**
     * Argument order differs from getFriend: the new value comes first and userId second.
     */
    public boolean updateRemark(String remarkName, String userId,
                                String friendId);

    public Friend getFriend(String userId, String friendId);

    public void addOrUpdate(Friend friend);

    /**
     * 更新禁止接受好友消息状态
     *
     * @param status
     */
    void updateNoDisturb(String userId, String friendId, boolean status);
}
