/*
 * Holds the SDK's process-wide in-memory state behind a lazily built singleton: cached friend
 * models, official accounts, groups and group message settings, the latest message per chat for
 * each conversation kind, two message-id maps and a queue of schedule tips. Most lookups read a
 * cache first, fall back to DBHelper queries and store what they find, while the group-member name
 * lookups can fire a user-info request through MessageType3 when no name is known. The
 * conversation kind is an Integer code (0 person, 1 group, 3 official account, 4 device) that
 * getLastMsgMap turns into one of four maps. Login progress is a status number compared against
 * FETCH_SECOND_END, and resetAllStroeCache empties the group, setting, last-message, tip and id
 * containers and swaps in new ones.
 */
package com.zennoza.tm.tminner.sdkstorage;

import android.os.Build;
import android.util.ArrayMap;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.KickoutModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.schedule.ScheduleTipMsg;
import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.IMidUpdateConversation;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;
import greendao.gen.Group;
import greendao.gen.GroupMessageDB;
import greendao.gen.GroupSetting;
import greendao.gen.GroupUser;
import greendao.gen.LastGroupMessage;
import greendao.gen.LastPersonMessage;
import greendao.gen.OfficialAccountInfo;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.PersonMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class MTDtManager {

    /**
     * Login progress values in order; isInLogining treats any status below FETCH_SECOND_END as
     * still logging in, so both BEGIG_LOGIN and FETCH_FIRST_END count.
     */
    public final static int BEGIG_LOGIN = 0;
    public final static int FETCH_FIRST_END = 1;
    public final static int FETCH_SECOND_END = 2;

    /**
     * Volatile so the double-checked locking in getDefault hands other threads a fully constructed
     * instance.
     */
    private volatile static MTDtManager mtDtManager;
    private SdkConfig sdkConfig;
    private IMidUpdateConversation midUpdateConversation;
    private IMidBizNotice midBizNotice;
    private int loginStatus = BEGIG_LOGIN;
    private boolean isGetGroupSetting = true;
    private boolean isFetchFirstEnd = false;
    private boolean needTcpSelect = false;
    private boolean isLoginWithToken = false;


    public KickoutModel kickoutModel;

    /**
     * Friend models keyed by friend user id; only the addOrUpdate methods fill it and
     * deleteFriendModelById removes from it, and resetAllStroeCache leaves it alone.
     */
    Map<String, FriendModel> mapMtUsersModel = new HashMap<>();
    Map<String, OfficialInfoModel> mapMtOfficials = new HashMap<>();
    Map<String, Group> mapGroups = new HashMap<>();
    /**
     * Group id to message-setting value; getGroupSetting stores 0 for groups with no setting row
     * so later calls skip the database.
     */
    Map<String, Integer> mapGroupSetting = new HashMap<>();
    /**
     * The getters hand out these live maps rather than copies, and the setters replace a whole map
     * at once.
     */
    HashMap<String, Object> personMsgIds = new HashMap<>();
    HashMap<String, Object> groupMsgIds = new HashMap<>();
    /**
     * ArrayMap from KitKat on, HashMap before it; after resetAllStroeCache these four maps are
     * always HashMaps whatever the version.
     */
    Map<String, MessageInfo> mapLastPersonMsgs = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap<String, MessageInfo>() : new HashMap<String, MessageInfo>();
    Map<String, MessageInfo> mapLastGroupMsgs = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap<String, MessageInfo>() : new HashMap<String, MessageInfo>();
    Map<String, MessageInfo> mapLastOfficialMsgs = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap<String, MessageInfo>() : new HashMap<String, MessageInfo>();
    Map<String, MessageInfo> mapLastDeviceMsgs = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap<String, MessageInfo>() : new HashMap<String, MessageInfo>();

    Map<String, List<MessageInfo>> chatMsgList = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new ArrayMap<String, List<MessageInfo>>() : new HashMap<String, List<MessageInfo>>();
    /**
     * FIFO of schedule tips; putScheduleTipInfos keeps tip ids unique and getScheduleTip takes
     * from the head.
     */
    Queue<ScheduleTipMsg> tipMsgQueue = new LinkedList<>();

    /**
     * Double-checked locking: the unsynchronized first test avoids taking the class lock once the
     * instance exists, and the second test inside the lock stops two racing threads from both
     * creating one.
     */
    public static MTDtManager getDefault() {
        if (mtDtManager == null) {
            synchronized (MTDtManager.class) {
                if (mtDtManager == null) {
                    mtDtManager = new MTDtManager();
                }
            }
        }
        return mtDtManager;
    }

    public Queue<ScheduleTipMsg> getAllScheduleTip() {
        return tipMsgQueue;
    }

    public boolean isExitsSheduleTip() {
        if (null != tipMsgQueue && tipMsgQueue.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Removes and returns the oldest tip, or null when the queue is empty.
     */
    public ScheduleTipMsg getScheduleTip() {
        return tipMsgQueue.poll();
    }


    public HashMap<String, Object> getGroupMsgIds() {
        return groupMsgIds;
    }

    public HashMap<String, Object> getPersonMsgIds() {
        return personMsgIds;
    }

    public void setGroupMsgIds(HashMap<String, Object> groupMsgIds) {
        this.groupMsgIds = groupMsgIds;
    }

    public void setPersonMsgIds(HashMap<String, Object> personMsgIds) {
        this.personMsgIds = personMsgIds;
    }

    /**
     * Two users count as friends only when a relationship row gives a friend group id and that
     * group's type is neither 1 nor 2; for example a group of type 0 gives true, type 2 gives
     * false, and no group id gives false.
     */
    public boolean isFriendShip(String userid, String friendid) {
        String friendGroupId = DBHelper.getDefault().getFriendRelationshipDB().getFriendGroupId(userid, friendid);
        if (StringUtils2.isNotEmpty(friendGroupId)) {
            Long friendGroupType = DBHelper.getDefault().getFriendGroupDB().getFriendGroupType(userid, friendGroupId);
            if (friendGroupType.longValue() != 2L && friendGroupType.longValue() != 1L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the timestamp of the second-latest message of a chat, or 0 when linkId is empty, no
     * row matches, or the type is not 0, 1 or 3.
     */
    public long getSecondMessageTime(String linkId, Integer type) {
        String userId = MTCoreData.getDefault().getUserid();
        if (StringUtils2.isEmpty(linkId)) return 0;
        // Person and group chats look in the last-message table first and only fall back to the
        // full message table when it has no second entry; official accounts have a single source.
        if (type == 0) {
            LastPersonMessage lastSecondMessage = DBHelper.getDefault().getLastPersonMessageService().getLastSecondMessage(userId, linkId);
            if (lastSecondMessage != null) {
                return lastSecondMessage.getTimestamp();
            }
            PersonMessage lastSecondMsg = DBHelper.getDefault().getPersonMessagService().getLastSecondMessage(userId, linkId);
            if (lastSecondMsg != null) {
                return lastSecondMsg.getTimestamp();
            }
        } else if (type == 1) {
            LastGroupMessage lastSecondGroupMessage = DBHelper.getDefault().getLastGroupMessageService().getLastSecondGroupMessage(userId, linkId);
            if (lastSecondGroupMessage != null) {
                return lastSecondGroupMessage.getTimestamp();
            }
            GroupMessageDB lastSecondGroupMsg = DBHelper.getDefault().getGroupMessageServic().getLastSecondMessage(userId, linkId);
            if (lastSecondGroupMsg != null) {
                return lastSecondGroupMsg.getTimestamp();
            }
        } else if (type == 3) {
            OfficialAccountMsg lastSecondOfficailMsg = DBHelper.getDefault().getOfficialAccountMsgService().getLastSecondOfficailMsg(userId, linkId);
            if (lastSecondOfficailMsg != null) {
                return lastSecondOfficailMsg.getTimestamp();
            }
        }
        return 0;
    }

    /**
     * Returns the stored config, or else a fresh object with every flag off that is not kept, so
     * each call without a stored config builds a new default and edits to it are lost.
     */
    public SdkConfig getSdkConfig() {
        SdkConfig sdkConfig = this.sdkConfig;
        if (sdkConfig == null) {
            sdkConfig = new SdkConfig();
            sdkConfig.enableLog = false;
            sdkConfig.enableCache = false;
            sdkConfig.enableSsl = false;
            sdkConfig.enableRetry = false;
            sdkConfig.enableDebug = false;
        }
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }


    /**
     * Gives null for a type code with no map, such as 2, for a chat with no cached message, or for
     * an empty chat id.
     */
    public MessageInfo lastestMessage(String chatId, Integer type) {
        if (StringUtils2.isNull(getLastMsgMap(type))) return null;
        MessageInfo msg = getLastMsgMap(type).get(chatId);
        if (StringUtils2.isNull(msg) || StringUtils2.isEmpty(chatId)) return null;
        return msg;
    }

    /**
     * Keeps whichever message is newer: with an old timestamp of 100, a new message at 90 is
     * ignored, one at 120 replaces it, and one at 100 replaces it only when its server message id
     * matches, so the same message can be refreshed but a different one with an equal time cannot.
     * It reports true on each of these paths; only an empty chat id or a null message give false.
     */
    public boolean setLastMsg(String chatId, MessageInfo msg, Integer type) {
        if (StringUtils2.isEmpty(chatId) || StringUtils2.isNull(msg)) return false;
        MessageInfo oldmsg = getDefault().getLastMsgMap(type).get(chatId);
        if (StringUtils2.isNotNull(oldmsg)) {
            if (oldmsg.getTimestamp() > msg.getTimestamp()) {
                return true;
            } else if (oldmsg.getTimestamp() == msg.getTimestamp()) {
                // An equal timestamp with a different server id leaves the cached entry unchanged.
                if (oldmsg.getSvrMsgId().equals(msg.getSvrMsgId())) {
                    if (type.equals(0)) {
                        mapLastPersonMsgs.put(chatId, msg);
                    } else if (type.equals(1)) {
                        mapLastGroupMsgs.put(chatId, msg);
                    } else if (type.equals(3)) {
                        mapLastOfficialMsgs.put(chatId, msg);
                    } else if (type.equals(4)) {
                        mapLastDeviceMsgs.put(chatId, msg);
                    }
                }
                return true;
            }
        }
        // No cached entry, or a strictly newer message: store it in the map chosen by the type
        // code; codes other than 0, 1, 3 and 4 store nothing.
        if (type.equals(0)) {
            mapLastPersonMsgs.put(chatId, msg);
        } else if (type.equals(1)) {
            mapLastGroupMsgs.put(chatId, msg);
        } else if (type.equals(3)) {
            mapLastOfficialMsgs.put(chatId, msg);
        } else if (type.equals(4)) {
            mapLastDeviceMsgs.put(chatId, msg);
        }
        return true;
    }

    /**
     * 更新最后一条会话
     */
    public void updateLastMsg(String chatId, MessageInfo msg, Integer type) {
        // Applies the same newer-wins and same-id refresh rules as setLastMsg but returns nothing,
        // and also stops early for a type code that has no map.
        if (StringUtils2.isEmpty(chatId) || StringUtils2.isNull(msg)) return;
        if (getLastMsgMap(type) == null) return;
        MessageInfo oldmsg = getDefault().getLastMsgMap(type).get(chatId);
        if (StringUtils2.isNotNull(oldmsg)) {
            if (oldmsg.getTimestamp() > msg.getTimestamp()) {
                return;
            } else if (oldmsg.getTimestamp() == msg.getTimestamp()) {
                if (oldmsg.getSvrMsgId().equals(msg.getSvrMsgId())) {
                    if (type.equals(0)) {
                        mapLastPersonMsgs.put(chatId, msg);
                    } else if (type.equals(1)) {
                        mapLastGroupMsgs.put(chatId, msg);
                    } else if (type.equals(3)) {
                        mapLastOfficialMsgs.put(chatId, msg);
                    } else if (type.equals(4)) {
                        mapLastDeviceMsgs.put(chatId, msg);
                    }
                }
                return;
            }
        }
        if (type.equals(0)) {
            mapLastPersonMsgs.put(chatId, msg);
        } else if (type.equals(1)) {
            mapLastGroupMsgs.put(chatId, msg);
        } else if (type.equals(3)) {
            mapLastOfficialMsgs.put(chatId, msg);
        } else if (type.equals(4)) {
            mapLastDeviceMsgs.put(chatId, msg);
        }
    }


    /**
     * Each container is cleared before it is replaced, so any reference handed out earlier, such
     * as the map from getGroupMsgIds or the queue from getAllScheduleTip, is emptied and no longer
     * shared with this manager. Friend and official-account caches, login flags and listeners are
     * left as they are.
     */
    public void resetAllStroeCache() {
        // Pending timeout checks are dropped first, before the caches they could touch are
        // replaced.
        TimeoutChecker.getInstance().clear();

        mapGroups.clear();
        mapGroups = new HashMap<>();

        mapGroupSetting.clear();
        mapGroupSetting = new HashMap<>();

        mapLastPersonMsgs.clear();
        mapLastPersonMsgs = new HashMap<>();

        mapLastGroupMsgs.clear();
        mapLastGroupMsgs = new HashMap<>();

        mapLastOfficialMsgs.clear();
        mapLastOfficialMsgs = new HashMap<>();

        mapLastDeviceMsgs.clear();
        mapLastDeviceMsgs = new HashMap<>();

        tipMsgQueue.clear();
        tipMsgQueue = new LinkedList<>();

        this.personMsgIds.clear();
        this.personMsgIds = new HashMap<>();

        this.groupMsgIds.clear();
        this.groupMsgIds = new HashMap<>();

        MessageUtil.clearCache();
        this.kickoutModel = null;
        System.gc();
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    // 0: person, 1: group, 3: official account, 4: device
    public Map<String, MessageInfo> getLastMsgMap(Integer type) {

        // Any other code, such as 2, gives null, which lastestMessage, updateLastMsg and
        // clearMessageCache test for before use.
        if (type.equals(0)) {
            return mapLastPersonMsgs;
        } else if (type.equals(1)) {
            return mapLastGroupMsgs;
        } else if (type.equals(3)) {
            return mapLastOfficialMsgs;
        } else if (type.equals(4)) {
            return mapLastDeviceMsgs;
        }
        return null;
    }

    public void setLoginStatus(int status) {
        loginStatus = status;
    }

    public void setFetchFirstEnd(boolean fetchFirstEnd) {
        isFetchFirstEnd = fetchFirstEnd;
    }

    public boolean isFetchFirstEnd() {
        return isFetchFirstEnd;
    }

    /**
     * True for BEGIG_LOGIN and FETCH_FIRST_END, false once the status reaches FETCH_SECOND_END or
     * beyond.
     */
    public boolean isInLogining() {
        return loginStatus < FETCH_SECOND_END;
    }


    /**
     * Reuses a cached model when one exists, so holders of that model see the new Friend; the key
     * is the friend's own user id.
     */
    public FriendModel addOrUpdateFriendDetail(Friend friend) {
        FriendModel friendModel = null;
        friendModel = mapMtUsersModel.get(friend.getFriendUserId());
        if (friendModel != null) {
            friendModel.setFriend(friend);
        } else {
            friendModel = new FriendModel(friend);
        }
        mapMtUsersModel.put(friend.getFriendUserId(), friendModel);
        return friendModel;
    }

    public Friend findFriendByFriendUserId(String friendUid) {
        FriendModel friendModel = mapMtUsersModel.get(friendUid);
        if (StringUtils2.isNotNull(friendModel)) {
            return friendModel.getFriend();
        }
        return null;
    }

    public FriendModel findFriendModelByFriendUid(String friendUid) {
        return mapMtUsersModel.get(friendUid);
    }

    /**
     * Cache first, database second; the cache is keyed by officialId alone, userid only scopes the
     * query, and a database miss is not cached, so it is queried again on the next call.
     */
    public OfficialInfoModel findOfficialInfoVmById(String userid, String officialId) {
        if (StringUtils2.isEmpty(officialId)) return null;
        if (mapMtOfficials.containsKey(officialId)) {
            return mapMtOfficials.get(officialId);
        } else {
            OfficialAccountInfo officialAccount = DBHelper.getDefault().getOfficialAccountInfoService().
                    getOfficialAccount(userid, officialId);
            if (StringUtils2.isNotNull(officialAccount)) {
                OfficialInfoModel officialInfoModel = new OfficialInfoModel(officialAccount);
                mapMtOfficials.put(officialId, officialInfoModel);
                return officialInfoModel;
            }
        }
        return null;
    }

    /**
     * Never returns null: a null result from the database becomes a new empty list.
     */
    public List<GroupUser> getGroupUserById(String groupId) {
        List<GroupUser> groupMembers = null;
        groupMembers = DBHelper.getDefault().getGroupService().getAllGroupUsers(MTCoreData.getDefault().getUserid(),
                groupId);
        if (StringUtils2.isNotNull(groupMembers)) {
            return groupMembers;
        }
        return new ArrayList<GroupUser>();
    }

    /**
     * Name priority for a group member: group nickname, then the cached friend's display name when
     * MTCoreData says the two are friends, then the member's user nickname, then the cached
     * friend's nickname, then the member's user name.
     */
    public String getGroupUserNameByUserId(String groupId, String userId) {
        List<GroupUser> groupMembers = getGroupUserById(groupId);
        // getGroupUserById never returns null, so in practice only the size test decides this
        // branch.
        if (groupMembers != null && groupMembers.size() > 0) {
            for (GroupUser gm : groupMembers) {
                if (gm.getFriendUserId().equals(userId)) {
                    if (StringUtils2.isNotEmpty(gm.getGroupNickName())) {
                        return gm.getGroupNickName();
                    }
                    FriendModel friendModel = findFriendModelByFriendUid(userId);
                    if (StringUtils2.isNotNull(friendModel) && MTCoreData.getDefault().getIsFriend(MTCoreData.getDefault().getUserid(), userId)) {
                        if (StringUtils2.isNotEmpty(friendModel.displayName())) {
                            return friendModel.displayName();
                        }
                    }
                    if (StringUtils2.isNotEmpty(gm.getUserNickname())) {
                        return gm.getUserNickname();
                    }
                    if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
                        return friendModel.getFriend().getUserNickName();
                    }
                    return gm.getUserName();
                }
            }
            // The user is not in the member list: a cached friend's display name is used,
            // otherwise a user-info request is sent and an empty name returned without waiting for
            // it.
            FriendModel friendModel = findFriendModelByFriendUid(userId);
            if (friendModel != null) {
                return friendModel.displayName();
            } else if (userId != null) {
                // The request goes through the REQ_USER_INFO handler with the user id; this call
                // returns an empty string right after.
                MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(userId);
            }
        } else {
            FriendModel friendModel = findFriendModelByFriendUid(userId);
            if (friendModel != null) {
                return friendModel.displayName();
            } else if (userId != null) {
                MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(userId);
            }
            return "";
        }
        return "";
    }


    /**
     * For a cached friend, the incoming Friend is merged into the cached Friend with EntityCopier,
     * the cached Friend object is kept, and the status list and device flag are taken from the
     * incoming model, so the cached model keeps its identity.
     */
    public FriendModel addOrUpdateFriendInfoModel(String friendUid, FriendModel friendInfo) {
        FriendModel friendModel = mapMtUsersModel.get(friendUid);
        if (friendModel != null) {
            Friend oldFriend = friendModel.getFriend();
            Friend nFriend = friendInfo.getFriend();
            EntityCopier.copy(nFriend, oldFriend);
            friendModel.setFriend(oldFriend);
            friendModel.setStatusList(friendInfo.getStatusList());
            friendModel.setDevice(friendInfo.isDevice());
            mapMtUsersModel.put(friendUid, friendModel);
            return friendModel;
        }
        // No cached model: the passed model itself becomes the cache entry and is returned.
        mapMtUsersModel.put(friendUid, friendInfo);
        return friendInfo;
    }

    public void deleteFriendModelById(String friendUid) {
        mapMtUsersModel.remove(friendUid);
    }

    /**
     * Clears only the in-memory latest message of a chat; stored messages are untouched.
     */
    public void clearMessageCache(String chatId, Messages.RecentContactType type) {
        // The protobuf enum number is used as the same type code that getLastMsgMap takes; numbers
        // without a map make this a no-op.
        Map<String, MessageInfo> lastMsgMap = getLastMsgMap(type.getNumber());
        if (StringUtils2.isNull(lastMsgMap)) return;
        lastMsgMap.remove(chatId);
    }

    /**
     * Reads the member from the database and picks group nickname, then the own account nickname
     * when gmUid is the logged-in user, then a stored friend's display name, then user nickname,
     * then user name. Any exception on the way, such as from a missing group-user row, yields an
     * empty string.
     */
    public String getNewGroupUserName(String groupId, String gmUid) {
        try {
            GroupUser groupUser = DBHelper.getDefault().getGroupService().getGroupUser(MTCoreData.getDefault().getUserid(),
                    groupId, gmUid);
            if (StringUtils2.isNotEmpty(groupUser.getGroupNickName())) {
                return groupUser.getGroupNickName();
            }
            if (gmUid.equals(MTCoreData.getDefault().getUserid())) {
                return MTCoreData.getDefault().getSelfInfo().getAccount().getUserNickName();
            }
            Friend friend = DBHelper.getDefault().getFriendDb().getFriend(MTCoreData.getDefault().getUserid(), gmUid);
            if (friend != null) {
                return new FriendModel(friend).displayName();
            }
            if (StringUtils2.isNotEmpty(groupUser.getUserNickname())) {
                return groupUser.getUserNickname();
            }
            if (StringUtils2.isNotEmpty(groupUser.getUserName())) {
                return groupUser.getUserName();
            }
            return "";
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Same name order as getNewGroupUserName, but it checks for a missing group-user row and then
     * falls back to the cached friend model, sending a user-info request and returning an empty
     * name when none is found.
     */
    public String getNewGroupUserNameByUserId(String groupId, String gmUid) {
        try {
            FriendModel friendModel = null;
            String tempName = "";
            GroupUser groupUser = DBHelper.getDefault().getGroupService().getGroupUser(MTCoreData.getDefault().getUserid(),
                    groupId, gmUid);
            if (groupUser != null) {
                if (StringUtils2.isNotEmpty(groupUser.getGroupNickName())) {
                    tempName = groupUser.getGroupNickName();
                } else {
                    if (gmUid.equals(MTCoreData.getDefault().getUserid())) {
                        tempName = MTCoreData.getDefault().getSelfInfo().getAccount().getUserNickName();
                    } else {
                        Friend friend = DBHelper.getDefault().getFriendDb().getFriend(MTCoreData.getDefault().getUserid(), gmUid);
                        if (friend != null) {
                            tempName = new FriendModel(friend).displayName();
                        } else if (StringUtils2.isNotEmpty(groupUser.getUserNickname())) {
                            tempName = groupUser.getUserNickname();
                        } else if (StringUtils2.isNotEmpty(groupUser.getUserName())) {
                            tempName = groupUser.getUserName();
                        } else {
                            // Every name field is empty and the user is not a stored friend, so
                            // the cached model is tried before sending a request.
                            friendModel = findFriendModelByFriendUid(gmUid);
                            if (friendModel != null) {
                                tempName = friendModel.displayName();
                            } else if (gmUid != null) {
                                MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(gmUid);
                            }
                        }
                    }
                }
            } else {
                friendModel = findFriendModelByFriendUid(gmUid);
                if (friendModel != null) {
                    tempName = friendModel.displayName();
                } else if (gmUid != null) {
                    MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(gmUid);
                }
            }
            return tempName;
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * Reads the database every time; mapGroups is neither consulted nor filled here.
     */
    public Group findGroupInfoById(String groupId) {
        Group group = null;
        group = DBHelper.getDefault().getGroupService().get(MTCoreData.getDefault().getUserid(), groupId);
        if (StringUtils2.isNotNull(group)) {
            return group;
        }
        return null;
    }

    /**
     * Cache first; a database hit is cached through putGroupInfo, while a miss is not cached and
     * returns null.
     */
    public Group findGroupInfoByIdForConversation(String groupId) {
        if (mapGroups.get(groupId) == null) {
            Group group = DBHelper.getDefault().getGroupService().get(MTCoreData.getDefault().getUserid(), groupId);
            if (group != null) {
                putGroupInfo(group);
            }
            return group;
        }
        return mapGroups.get(groupId);
    }

    /**
     * Stores the group under its group id, replacing any earlier entry for that id.
     */
    public void putGroupInfo(Group group) {
        if (group != null && mapGroups.containsKey(group.getGroupId())) {
            mapGroups.remove(group.getGroupId());
        }
        mapGroups.put(group.getGroupId(), group);
    }

    public void removeGroupInfo(Group group) {
        if (group != null && mapGroups.containsKey(group.getGroupId())) {
            mapGroups.remove(group.getGroupId());
        }
    }

    public Group getGroupInfo(String gid) {
        return mapGroups.get(gid);
    }


    /**
     * Only the message-setting value is cached, keyed by group id; a null setting is ignored.
     */
    public void putGroupSetting(GroupSetting groupSetting) {
        if (groupSetting == null) return;
        if (mapGroupSetting.containsKey(groupSetting.getGroupId())) {
            mapGroupSetting.remove(groupSetting.getGroupId());
        }
        mapGroupSetting.put(groupSetting.getGroupId(), groupSetting.getMessageSetting());
    }


    /**
     * Always reads the database; 0 when the account row is missing.
     */
    public int getOfficialInfoSetting(String userId, String officialUid) {
        OfficialAccountInfo officialAccount = DBHelper.getDefault().getOfficialAccountInfoService().
                getOfficialAccount(userId, officialUid);
        if (StringUtils2.isNotNull(officialAccount)) {
            return Integer.valueOf(officialAccount.getMessageSetting());
        }
        return 0;
    }

    /**
     * Cache first; a group with no setting row is cached as 0, so for example a second call for
     * the same id returns 0 without querying again.
     */
    public int getGroupSetting(String gid, String userid) {
        if (mapGroupSetting.get(gid) == null) {
            GroupSetting groupSetting = DBHelper.getDefault().getGroupService().getGroupSetting(userid, gid);
            if (groupSetting == null) {
                mapGroupSetting.put(gid, 0);
                return 0;
            } else {
                putGroupSetting(groupSetting);
                return groupSetting.getMessageSetting();
            }
        }
        return mapGroupSetting.get(gid);
    }


    /**
     * Duplicates are found by a linear scan comparing tip ids as strings, so a queued tip with id
     * 42 blocks a new tip with id 42, and two null ids also match as "null".
     */
    public void putScheduleTipInfos(ScheduleTipMsg tipMsg) {
        if (tipMsg == null) return;
        for (ScheduleTipMsg queued : tipMsgQueue) {
            if (String.valueOf(queued.getTipMsgid()).equals(String.valueOf(tipMsg.getTipMsgid()))) return;
        }
        tipMsgQueue.offer(tipMsg);
    }

    public boolean isGetGroupSetting() {
        return isGetGroupSetting;
    }

    public void setGetGroupSetting(boolean getGroupSetting) {
        isGetGroupSetting = getGroupSetting;
    }

    /**
     * Assigned only while the current value is null, so the first non-null listener stays and
     * later ones are ignored.
     */
    public void setMidUpdateConversation(IMidUpdateConversation midUpdateConversation) {
        if (this.midUpdateConversation == null) {
            this.midUpdateConversation = midUpdateConversation;
        }

    }

    public IMidUpdateConversation getMidUpdateConversation() {
        return midUpdateConversation;
    }

    public boolean isNeedTcpSelect() {
        return needTcpSelect;
    }

    public void setNeedTcpSelect(boolean needTcpSelect) {
        this.needTcpSelect = needTcpSelect;
    }

    public KickoutModel getKickoutModel() {
        return kickoutModel;
    }

    public void setKickoutModel(KickoutModel kickoutModel) {
        this.kickoutModel = kickoutModel;
    }

    public IMidBizNotice getMidBizNotice() {
        return midBizNotice;
    }

    public void setMidBizNotice(IMidBizNotice midBizNotice) {
        this.midBizNotice = midBizNotice;
    }

    public boolean isLoginWithToken() {
        return isLoginWithToken;
    }

    public void setLoginWithToken(boolean loginWithToken) {
        isLoginWithToken = loginWithToken;
    }

    /**
     * Converts the message and writes it through the person-message service; the in-memory
     * last-message maps are not updated here.
     */
    public void updatePersonMsg(MessageInfo msg) {
        PersonMessage pm = MessageConverter.toPersonMessage(msg);
        DBHelper.getDefault().getPersonMessagService().addOrUpdate(pm);
    }
}
