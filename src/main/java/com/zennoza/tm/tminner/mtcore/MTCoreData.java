/*
 * Holds session state for the signed-in user and acts as one access point to the local database
 * and the in-memory store. A shared instance, created lazily by getDefault, caches several things:
 * the current Account inside a UserInfoModel, the conversation, friend-group, group-divide and
 * official-account models, the id of the open chat and a login-request flag. Many methods forward
 * straight to a service from DBHelper.getDefault() or to MTDtManager.getDefault(), and some supply
 * the user id from getUserid, which reads the cached account and falls back to the database or to
 * preferences. The message loaders request 20 rows and turn them into MessageInfo objects in
 * reversed order. resetAllCache swaps every cached model for a fresh empty one, and a shuffled
 * queue of pandent types is rotated one step per call to doNextPandentType.
 */
package com.zennoza.tm.tminner.mtcore;

import android.content.SharedPreferences;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.KickoutModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.schedule.ScheduleTipMsg;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.util.emoji.QuotationListContract;
import com.zennoza.tm.tminner.util.ExceptionHandler;
import com.zennoza.tm.tminner.util.TmException;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;
import greendao.gen.ChatDraftMsg;
import greendao.gen.Conversation;
import greendao.gen.DeviceMessage;
import greendao.gen.FileInfo;
import greendao.gen.Friend;
import greendao.gen.Group;
import greendao.gen.GroupDivide;
import greendao.gen.GroupFileInfo;
import greendao.gen.GroupMessageDB;
import greendao.gen.GroupUser;
import greendao.gen.OfficialAccountInfo;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.OfficialAccountSubMenu;
import greendao.gen.OfficialMenu;
import greendao.gen.PersonMessage;
import greendao.gen.PersonalFileInfo;
import greendao.gen.ScheduleInfo;
import greendao.gen.ScheduleShowDate;
import greendao.gen.ScheduleUserInfo;
import greendao.gen.UploadFile;
import greendao.gen.Verification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Normally reached through getDefault; the constructor is public, so a separately built instance
 * would start with its own empty models.
 */
public class MTCoreData {

	/**
	 * Volatile so that the unlocked read in getDefault sees a fully constructed instance published
	 * by another thread.
	 */
	private volatile static MTCoreData defaultInstance;
	/**
	 * Null until getCurrentAccount loads an account from the database, updateUserAccount creates a
	 * model, or setSelfInfo sets one; resetAllCache returns it to null so the next lookup reloads.
	 */
	private UserInfoModel selfInfo = null;//登入用户信息
	private AllConversationInfoModel allConversationInfoModel = null;//会话列表
	/**
	 * Replaced wholesale by setConversationInfoList; getConversations hands out this same list
	 * object.
	 */
	private List<ConversationInfoModel> conversationInfoList = null;
	/**
	 * Public and defaulting to the empty string; it can be written directly or through setChatUid,
	 * and getChatUid returns it unchanged.
	 */
	public String chatUid="";//当前聊天的uid
	/**
	 * Plain flag kept only for its getter and setter; nothing else in this class reads it.
	 */
	private boolean isSendLoginReq = false;//是否发送LoginReq
	/**
	 * Starts at -1 and changes only through setMicKeyDept.
	 */
	private int micKeyDept = -1;
	private String userid ;//用户id;
	private MessageModel messageModel;
	//挂件的队列
	Queue<Integer> pandentTypeQueue = new LinkedList<>();
	
	/**
	 * These three, like the conversation models, start as empty objects in the constructor and are
	 * replaced with fresh empty ones by resetAllCache.
	 */
	private AllFriendGroupsModel allFriendGroupsModel = null; //好友列表
	private AllGroupDivideModel allGroupDivideModel = null;   //联系组列表
	private AllOfficialInfoModel allOfficialInfoModel = null;//公众号列表
    public void putGroupInfo(Group group) {
    }

	/**
	 * Builds empty models for every cached collection so their getters return non-null objects
	 * until something sets them to null; selfInfo is left null so the account is loaded lazily.
	 */
	public MTCoreData() {
		allFriendGroupsModel = new AllFriendGroupsModel();
		allGroupDivideModel = new AllGroupDivideModel();
		conversationInfoList = new ArrayList<>();
		allConversationInfoModel = new AllConversationInfoModel();
		allOfficialInfoModel = new AllOfficialInfoModel();
	}
	/**
	 * Double-checked locking: the first check avoids taking the lock once the instance exists, and
	 * the second check inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static MTCoreData getDefault() {
		if(defaultInstance == null){
			synchronized (MTCoreData.class) {
				if(defaultInstance == null){
					defaultInstance = new MTCoreData();
				}
			}
		}
		return defaultInstance;
	}
	
	/**
	 * 获取当前激活用户的用户Id.
	 * @return
	 */
	public String getUserid() {
		// The empty string is returned when neither the account nor the preferences yield an id,
		// and also when an exception is raised before id is assigned.
		String id = "";
		try {
			// The cached or database account wins; preferences are read only when no current
			// account can be found.
			Account account = getCurrentAccount();
			if(account == null){
				// Reads the "loginuser" preferences file in mode 0 (Context.MODE_PRIVATE) and its
				// "userid" entry, defaulting to the empty string.
				SharedPreferences sp = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", 0);
				if(sp != null){
					id = sp.getString("userid", "");
				}
				return id;
			}
			id = account.getUserId();
		} catch (Exception e) {
			// Any failure is turned into a new TmException so that
			// ExceptionHandler.dealWithDataEmpty receives it; the method then returns whatever id
			// held, usually the empty string.
			try {
				throw new TmException();
			} catch (TmException e1) {
				e1.printStackTrace();
				ExceptionHandler.dealWithDataEmpty(e1);
			}
		}
		return id ;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setMessageModel(MessageModel messageModel) {
		this.messageModel = messageModel;
	}
	public MessageModel getMessageModel() {
		return messageModel;
	}
	
	public String getChatUid() {
		return chatUid;
	}

	public void setChatUid(String chatUid) {
		this.chatUid = chatUid;
	}

	/**
	 * Unlike getUserid there is no preferences fallback: with no current account the result is the
	 * empty string.
	 */
	public String getCurrentUserId() {
		Account current = getCurrentAccount();
		if(current != null){
			return current.getUserId();
		}
		return "";
	}
	
	/**
	 * 获取当前激活的用户信息
	 * @return
	 */
	public Account getCurrentAccount() {
		// Lookup order: with nothing cached, load the current account from the database and cache
		// it; when a UserInfoModel exists but holds no account, reload and replace the model;
		// otherwise return the cached account without touching the database.
		Account account = null;
		try {
			if(selfInfo == null){
				account = DBHelper.getDefault().getAccountService().getCurrentAccount();
				// A null database result leaves selfInfo null, so the next call queries the
				// database again.
				if(StringUtils2.isNotNull(account)){
					selfInfo = new UserInfoModel();
					selfInfo.setAccount(account);
				}
				return account;
			}
			account = selfInfo.getAccount();
			if(StringUtils2.isNull(account)){
				account = DBHelper.getDefault().getAccountService().getCurrentAccount();
				if(StringUtils2.isNotNull(account)){
					// A new model is built instead of setting the account on the old one, so any
					// other data in the previous UserInfoModel is dropped.
					selfInfo = new UserInfoModel();
					selfInfo.setAccount(account);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return account;
		}finally{
			return account;
		}
	}
	
	/*****************************************个人信息数据******************************************************************/
	
	public UserInfoModel getSelfInfo() {
		return selfInfo;
	}

	public void setSelfInfo(UserInfoModel selfInfo) {
		this.selfInfo = selfInfo;
	}
	
	/**
	 * 更新用户帐号.
	 * @param account
	 */
	public void updateUserAccount(Account account) {
		// The model is created even when account is null, so after any call selfInfo is non-null;
		// a null account keeps whatever account was stored before.
		if(selfInfo == null){
			selfInfo = new UserInfoModel();
		}
		if(account == null) {
			return;
		}
		selfInfo.setAccount(account);
	}
	
	
	
	/**
	 * 获取登陆用户账号名
	 * @return
	 */
	public String getAccountDisplayName() {
		// Goes through getCurrentAccount, so this may hit the database and fill the cache.
		Account account = getCurrentAccount();
		String accountName = "";
		// A non-empty nickname wins, otherwise the user name is used; for example nickname "" and
		// name "li" give "li", and no account at all gives the empty string.
		if(account != null){
			if(StringUtils2.isNotEmpty(account.getUserNickName()))
				accountName = account.getUserNickName();
			else
				accountName = account.getUserName();
		}
		return accountName;
	}

	public Account findAccount(String userId) {
		return DBHelper.getDefault().getAccountService().getAccount(userId);
	}

	public Account findActivateAccount() {
		return DBHelper.getDefault().getAccountService().getActivateAccount();
	}
	
	/************************************联系人的处理**********************************************/

	public boolean getFriendConnectStatus(String fid){
		// type serves as a found flag: it stays 5 until a device entry matches, and the method
		// returns true exactly when it changed.
		FriendModel friendModel = getFriendModelByfid(fid);
		int type = 5;
		// A missing friend model leaves type at 5, so an unknown id reports false.
		if(StringUtils2.isNotNull(friendModel)){
			if(StringUtils2.isNotEmpty(friendModel.getStatusList().toString())){
				List<Messages.EquipmentStatus> statusList = friendModel.getStatusList();
				for (Messages.EquipmentStatus equipmentStatus : statusList) {
					// Only ONLINE, BUSY or LEAVE count. For those, PC or WEB stops the scan at
					// once, while MOBILE_ANDROID or MOBILE_IOS sets the same value and keeps
					// scanning. Example: a single WEB entry with BUSY gives true; a PC entry with
					// any other status leaves 5 and gives false.
					if(equipmentStatus.getStatus() == Messages.Status.ONLINE || equipmentStatus.getStatus() == Messages.Status.BUSY||equipmentStatus.getStatus() == Messages.Status.LEAVE){
						if(equipmentStatus.getEquipment() == Messages.Equipment.PC || equipmentStatus.getEquipment() == Messages.Equipment.WEB){
							type = 1;
							break;
						}else if(equipmentStatus.getEquipment() == Messages.Equipment.MOBILE_ANDROID || equipmentStatus.getEquipment() == Messages.Equipment.MOBILE_IOS){
							type = 1;
							continue;
						}
					}
				}
			}
		}
		return !(type == 5);
	}
	
	/**
	 * 获取好友信息
	 * @param fid
	 * @return
	 */
	public FriendModel getFriendModelByfid(String fid){
		// Served from MTDtManager's store rather than the database; getFriendConnectStatus depends
		// on this lookup.
		return MTDtManager.getDefault().findFriendModelByFriendUid(fid);
	}

	public Friend findFriendByFriendUserId(String fid) {
		return MTDtManager.getDefault().findFriendByFriendUserId(fid);
	}
	
	/**
	 * 获取好友在线状态
	 * @param fid
	 * @return
	 */
	public boolean getFriendOnlineStatus(String fid) {
		//先判断是否是好友
		boolean isFriend = getIsFriend(getUserid(), fid);
		// Friendship is decided by getIsFriend for the current user id from getUserid.
		if(isFriend){
			// For friends the status comes from MessageUtil. A MessageModel with code 3021
			// carrying that boolean is then posted on BizRxBus inside a BizMtNotice of type
			// UNKNOWN, so listeners can refresh this one contact.
			boolean isOnline = MessageUtil.isFriendOnline(fid);
			//返回刷新联系人单个在线状态
			MessageModel model = new MessageModel(3021,isOnline);
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, model));
			return isOnline;
		}else{
			if(fid != null){
				// For non-friends the REQ_MIC_USER_INFO handler is invoked with the id, and false
				// is returned whatever that handler does; a null id skips the request.
				MessageType3.guard(MessageType3.REQ_MIC_USER_INFO).getHandler().handle(fid);
			}
			return false;
		}
	}

	/**
	 * 获取联系人
	 * @return
	 */
	public List<Friend> getFriendByFriendGroup(String groupId, String friendGroupId) {
		return DBHelper.getDefault().getFriendDb().getFriendByFriendGroup(groupId, friendGroupId);
	}
	
	/********************************群组操作***********************************************/
	
	public List<GroupUser> getAllGroupUsers(String groupId) {
		// Uses the singleton's current user id, so it equals the two-argument overload called with
		// getUserid().
		return DBHelper.getDefault().getGroupService().getAllGroupUsers(getDefault().getUserid(), groupId);
	}

	public boolean judgeGroupEnable(String userId, String groupId) {
		return DBHelper.getDefault().getGroupService().getGroupStatus(userId, groupId);
	}
	
	/**********************群文件**************************************/


    public void resetGroupFileDowning() {
        DBHelper.getDefault().getGroupFilesService().resetDowning();
    }


    public void resetGroupFileDownStatus(String uid) {
        // The NOT_DOWNLOAD code is turned into text with +"" because the service takes the status
        // as a String.
        DBHelper.getDefault().getGroupFilesService().resetDownStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode()+"");
    }

	public List<GroupFileInfo> findAllFileInfo(String userId, String groupId) {
		return DBHelper.getDefault().getGroupFilesService().getAllFileInfo(userId, groupId);
	}
	
	/********************************私信操作***********************************************/

    public DBHelper findDBHelper() {
        return DBHelper.getDefault();
    }

    public void updateFileUploadStatus(String userId, String tempId, String status) {
        // Status is passed as a String; this and updateUploadDataVision address the upload row by
        // user id and tempId.
        DBHelper.getDefault().getUploadFileService().updateUploadStatus(userId,
                tempId,status);   //更新数据数据
    }

    public void updateUploadDataVision(String userId, String tempId) {
        DBHelper.getDefault().getUploadFileService().updateUploadDataVision(userId, tempId);
    }

    public void addOrUpdateForUploadFile(UploadFile uploadFile){
        DBHelper.getDefault().getUploadFileService().addOrUpdate(uploadFile);
	}

    public void deleteUploadFileByfileId(String userId, String fileId) {
        DBHelper.getDefault().getUploadFileService().delete(userId, fileId);
    }

	
	/**
	 * 获取唯一点对点好友
	 * @param userid
	 * @param friendUid
	 * @return
	 */
	public Friend getFriendByFriendUid(String userid,String friendUid){
		return  DBHelper.getDefault().getFriendDb().getFriend(userid, friendUid);
	}

	/**
	 * 用户Id和目标的id确定唯一的聊天记录
	 * @param userId
	 * @param friendId
	 * @param acitionTimeSp
	 * @return
	 */
	public List<MessageInfo> findPersonMsg(String userId,String friendId,long acitionTimeSp){
		//查询数据
		List<PersonMessage> messages = DBHelper.getDefault().getPersonMessagService().getMessagesByTime(userId, friendId, acitionTimeSp, 20);
		// A null result is treated as empty, so the caller always gets a list, possibly empty,
		// never null.
		if(messages == null){
			messages = new ArrayList<PersonMessage>();
		}
		//先倒序排列

		List<MessageInfo> infos = new ArrayList<>();
		//要取多少个数据
		for(int i = messages.size()-1;  i >= 0; i --){
			// Walking from the last index down reverses the order the service returned: rows [c,
			// b, a] come out as infos for [a, b, c], each converted by MessageInfo.parseFrom.
			PersonMessage message = messages.get(i);
			MessageInfo info = new MessageInfo();
			info.parseFrom(message);
			infos.add(info);
		}
		return infos;
	}
	/**
	 * 通过流水号得到某一个点对点信息。
	 */
	public PersonMessage findPersonMsgByMsgId(String userId,String seqid){
		return DBHelper.getDefault().getPersonMessagService().findPersonMsgByMsgId(userId,seqid);
	}

    public String findDownLoadFileStatus(String userId,String tempId,String fileId){
        return DBHelper.getDefault().getFilesService().getDownLoadStatus(userId,tempId,fileId);
    }

    public void updatePersonFileStatus(String userId, String tempId, String fileId,String status) {
        DBHelper.getDefault().getFilesService().updateStatus(userId,tempId,fileId,status);
    }

    public void resetPersonFileDowning() {
        DBHelper.getDefault().getFilesService().resetDowning();
    }

    public void resetPersonFileDownStatus(String uid) {
        // Same string form of the NOT_DOWNLOAD code as the group-file reset, applied to personal
        // file records.
        DBHelper.getDefault().getFilesService().resetDownStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode()+"");
    }

	public boolean isExitFileInfo(String userId, String fileId) {
		return DBHelper.getDefault().getFilesService().isExitFileInfo(userId, fileId);
	}
	
	/*****************************************群信息******************************************************************/
	

	
	/**
	 * 根据群Id.获取该群在push推送时所设置的参数
	 * @param groupId
	 * @return
	 */
	public int getGroupNotifySet(String userId,String groupId){
		// The setting is read from MTDtManager's in-memory store, not from the database.
		return MTDtManager.getDefault().getGroupSetting(userId, groupId);
	}
	

	

	/**
	 * 根据群信息id 获取群成员
	 * @param groupId
	 * @return
	 */
	public List<GroupUser> getGroupUserById(String groupId) {
		return MTDtManager.getDefault().getGroupUserById(groupId);
	}
	
	/**
	 * 通过群信息Id 获得群信息
	 * @return
	 */
	public Group getGroupById(String gid) {
		return MTDtManager.getDefault().findGroupInfoById(gid);
	}
	
	 /**
     * 获取群成员昵称
     * @param groupId
     * @param userUid
     * @return
     */
	public String getNewGroupUserNameByUserId(String groupId,String userUid){
		return MTDtManager.getDefault().getNewGroupUserName(groupId, userUid);
	}
	/**
	 * 根据群成员id（也就是userId）获得其群内名称
	 * @param userId
	 * @return
	 */
	public String getGroupUserNameByUserId(String groupId,String userId) {
		return MTDtManager.getDefault().getNewGroupUserNameByUserId(groupId, userId);
	}
	
	/********************************************聊天记录**********************************************/
	
	/**
	 * 用户Id和群Id确定唯一的聊天记录
	 * @param userId
	 * @param groupId
	 * @param acitionTimeSp
	 * @return
	 */
	public List<MessageInfo> findGroupMsg(String userId,String groupId,long acitionTimeSp){
		//查询数据
		List<GroupMessageDB> messages = DBHelper.getDefault().getGroupMessageServic().getGroupMessagesByTime(userId, groupId, acitionTimeSp, 20);
		// Same null-to-empty handling and index reversal as findPersonMsg, applied to group rows
		// with a page size of 20.
		if(messages == null){
			messages = new ArrayList<GroupMessageDB>();
		}
		List<MessageInfo> infos = new ArrayList<>();
		//要取多少个数据
		for(int i = messages.size()-1;  i >= 0; i --){
			GroupMessageDB message = messages.get(i);
			MessageInfo info = new MessageInfo();
			info.parseFrom(message);
			infos.add(info);
		}
		return infos;
	}
	/**
	 * 通过流水号得到某一个群消息。
	 */
	public GroupMessageDB findGroupMsgByMsgId(String userId,String seqid){
		return DBHelper.getDefault().getGroupMessageServic().findMessage(userId,seqid);
	}

	/**
	 * Overload that also narrows the lookup by group id.
	 */
	public GroupMessageDB findGroupMsgByMsgId(String userId, String groupId, String seqid) {
		return DBHelper.getDefault().getGroupMessageServic().findMessage(userId, groupId, seqid);
	}
	/**
	 * 获取会话列表信息
	 * @return
	 */
	public AllConversationInfoModel getAllConversationInfoModel() {
		return allConversationInfoModel;
	}
	public List<ConversationInfoModel> getConversations(){
		// Returns the live list field; after setConversationInfoList(null) it stays null until
		// resetAllCache or another setter replaces it.
		return conversationInfoList;
	}
	public void setConversationInfoList(List<ConversationInfoModel> models){
		this.conversationInfoList = models;
	}
	/**
	 * 设置会话列表
	 * @param allConversationInfoModel
	 */
	public void setAllConversationInfoModel(
			AllConversationInfoModel allConversationInfoModel) {
		this.allConversationInfoModel = allConversationInfoModel;
	}
	
	/**
	 * 好友列表
	 */
	public AllFriendGroupsModel getAllFriendGroupsModel() {
		return allFriendGroupsModel;
	}
	public void setAllFriendGroupsModel(AllFriendGroupsModel allFriendGroupsModel) {
		this.allFriendGroupsModel = allFriendGroupsModel;
	}
	
	/**
	 * 联系人组列表
	 */
	public AllGroupDivideModel getAllGroupDivideModel() {
		return allGroupDivideModel;
	}
	public void setAllGroupDivideModel(AllGroupDivideModel allGroupDivideModel) {
		this.allGroupDivideModel = allGroupDivideModel;
	}

	public Map<String, MessageInfo> getLastMsgMap(Integer type) {
		// Delegates to MTDtManager; the type argument selects which map is returned.
		return MTDtManager.getDefault().getLastMsgMap(type);
	}

	public boolean isSendLoginReq() {
		return isSendLoginReq;
	}

	public void setSendLoginReq(boolean isSendLoginReq) {
		this.isSendLoginReq = isSendLoginReq;
	}
	
	/**
	 * 最新的信息。
	 * @param getChaTuid
	 * @param type
	 * @return
	 */
	public MessageInfo lastestMessage(String getChaTuid,Integer type) {
		return MTDtManager.getDefault().lastestMessage(getChaTuid,type);
	}
	
	public boolean judgeFriendIsExist(String userId ,String uid){
		return DBHelper.getDefault().getFriendDb().friendIsExits(userId, uid);
	}

	public Account addOrUpdateAccount(Account account) {
		return DBHelper.getDefault().getAccountService().addOrUpdate(account);
	}

    public boolean getIsFriend(String userId, String fid) {
        // Starts false, which is also the result when no relationship row exists or anything
        // throws.
        boolean isFriend = false;
        try {//先判断是否是好友,判断q群是否关了
            String findfriendgroupid = DBHelper.getDefault().getFriendRelationshipDB().getFriendGroupId(userId, fid);
            if (StringUtils2.isNotEmpty(findfriendgroupid)) {//判断群状态
                // The Long result is compared with int literals, which unboxes it, so a null type
                // throws NullPointerException and the catch yields false. Types 1 and 2 mean not a
                // friend; any other value, such as 0 or 3, means friend.
                Long friendGroupType = DBHelper.getDefault().getFriendGroupDB().getFriendGroupType(userId, findfriendgroupid);
                if (friendGroupType != 2 && friendGroupType != 1) {
                    isFriend = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFriend;
    }

    public void deleteFriend(String userId) {
		MTDtManager.getDefault().deleteFriendModelById(userId);
	}

    public void clearMessageCache(String userId, Messages.RecentContactType recentContactType) {
        MTDtManager.getDefault().clearMessageCache(userId, recentContactType);
    }
	/**
	 * 是否存在提醒
	 * @return
	 */
	public boolean isExitsSheduleTip(){
		return MTDtManager.getDefault().isExitsSheduleTip();
	}
	/**
	 * 获得提醒
	 * @return
	 */
	public ScheduleTipMsg getScheduleTip(){
		return MTDtManager.getDefault().getScheduleTip();
	}
	
	/**
	 * 获取公众号的设置
	 * @param userId
	 * @param officialId
	 * @return
	 */
	public int getOfficialInfoSetting(String userId,String officialId){
		return MTDtManager.getDefault().getOfficialInfoSetting(userId, officialId);
	}
    public AllOfficialInfoModel getAllOfficialInfoModel() {
		return allOfficialInfoModel;
	}
	public void setAllOfficialInfoModel(AllOfficialInfoModel allOfficialInfoModel) {
		this.allOfficialInfoModel = allOfficialInfoModel;
	}
	
	/**
	 * 向store更新好友信息
	 * @param friend
	 */
	public FriendModel addOrUpdateUserDetail(Friend friend){
		return MTDtManager.getDefault().addOrUpdateFriendDetail(friend);
	}
	public FriendModel putFriendInfoVm(String uid, FriendModel friendModel) {
		return MTDtManager.getDefault().addOrUpdateFriendInfoModel(uid, friendModel);
	}
	public int getMicKeyDept(){
		return micKeyDept;
	}
	public void setMicKeyDept(int micKeyDept){
		this.micKeyDept = micKeyDept;
	}

	public String findDownLoadGroupFileStatus(String userId,String groupId ,String recid){
		return DBHelper.getDefault().getGroupFilesService().getDownLoadStatus(userId,groupId,recid);
	}


	public UploadFile findUploadFileByTempId(String userId, String tempId) {
		return DBHelper.getDefault().getUploadFileService().findUploadFile(userId, tempId);
	}

	public void updateGroupFileStatus(String userId, String recId,String status) {
		DBHelper.getDefault().getGroupFilesService().updateFileStatus(userId,recId,status);
	}

	public boolean updateGroupName(String userId, String groupId, String groupName) {
		return DBHelper.getDefault().getGroupService().updateGroupName(userId,groupId,groupName);
	}

	public Group updateGroupDivideOfMine(String userId, String groupId, String groupDivideId) {
		return DBHelper.getDefault().getGroupService().updateGroupDivideOfMine(userId,groupId,groupDivideId);
	}

	public boolean stopGroupByGroupId(String userId, String groupId){
		return DBHelper.getDefault().getGroupService().stopGroup(userId,groupId);
	}

	public FileInfo findFileInfoByFildId(String userId, String fileId) {
		return DBHelper.getDefault().getFilesService().getFileInfo(userId, fileId);
	}

	public FileInfo findFileInfoByFildIdAndSvrMsgId(String userId, String fileId, String svrMsgId) {
		return DBHelper.getDefault().getFilesService().getFileInfo(userId, fileId, svrMsgId);
	}

	public GroupFileInfo findGroupFileByFildId(String userId, String groupId , String fileId) {
		return DBHelper.getDefault().getGroupFilesService().getGroupFileInfo(userId, groupId, fileId);
	}

	public List<GroupUser> findAllDeptGroupUsersByGroupId(String userId, String groupId) {
		return DBHelper.getDefault().getGroupService().getAllDeptGroupUsersByGroupId(userId,groupId);
	}

	public GroupFileInfo findGroupFileByRecid(String userId, String recid) {
		return  DBHelper.getDefault().getGroupFilesService().getFileInfoByRecid(userId, recid);
	}

	public void addOrUpdateFileInfo(String userId, String tempId, FileInfo fileInfo) {
		DBHelper.getDefault().getFilesService().addOrUpdate(userId, tempId, fileInfo);
	}

	public  List<PersonalFileInfo> getAllChatFileInfo(String userId, String diliverId){
		return DBHelper.getDefault().getPersonalFileInfoService().getAllChatFileInfo(userId, diliverId);
	}


	public List<OfficialAccountInfo> findOfficialAccouts(String userId){
		return DBHelper.getDefault().getOfficialAccountInfoService().getOfficialAccouts(userId);
	}

	public OfficialAccountInfo findOfficialAccount(String userId,String accoutId){
		return DBHelper.getDefault().getOfficialAccountInfoService().getOfficialAccount(userId, accoutId);
	}

	public List<String> getOfficialAccountIds(String userId) {
		return DBHelper.getDefault().getOfficialAccountInfoService().getOfficialAccoutIds(userId);
	}

	public List<MessageInfo> findOfficialMsg(String userId , String accoutId,long acitionTimeSp){
		//查询数据
		List<OfficialAccountMsg> messages = DBHelper.getDefault().getOfficialAccountMsgService().getOfficialMsgByTime(userId, accoutId, acitionTimeSp, 20);
		// Same null-to-empty handling and reversal, for official account messages.
		if(messages == null){
			messages = new ArrayList<OfficialAccountMsg>();
		}
		List<MessageInfo> infos = new ArrayList<>();
		//要取多少个数据
		for(int i = messages.size()-1;  i >= 0; i --){
			OfficialAccountMsg message = messages.get(i);
			MessageInfo info = new MessageInfo();
			info.parseFrom(message);
			infos.add(info);
		}
		return infos;
	}

	public void addOrUpdateVerification(String userId, Verification verification) {
		DBHelper.getDefault().getVerificationService().addOrUpdate(userId, verification);
	}

	public List<Verification> findAllVerification(String userId) {
		return DBHelper.getDefault().getVerificationService().getAll(userId);
	}


	public OfficialInfoModel findOfficialInfoVmById(String userId, String accountId) {
		return MTDtManager.getDefault().findOfficialInfoVmById(userId, accountId);
	}



	public List<MessageInfo> findDeviceMsg(String userId, long acitionTimeSp) {
		// Device messages are looked up by user and time only, with no contact id; the reversal
		// below matches the other loaders.
		List<DeviceMessage> messages = DBHelper.getDefault().getDeviceMessageService().getMessagesByTime(userId, acitionTimeSp,20);
		if(messages == null){
			messages = new ArrayList<>();
		}
		List<MessageInfo> infos = new ArrayList<>();
		//按照正序排列
		for(int i = messages.size() -1; i >= 0; i --){
            DeviceMessage message = messages.get(i);
			MessageInfo info = new MessageInfo();
			info.parseFrom(message);
			infos.add(info);
		}
		return infos;
	}

	public DeviceMessage findDeviceMsgBySvrid(String userId, String svrMsgId) {
		return DBHelper.getDefault().getDeviceMessageService().findMessage(userId, svrMsgId);
	}




	public void resetAllStroeCache(){
		// Clears only MTDtManager's store; the models held in this class are reset separately by
		// resetAllCache.
		MTDtManager.getDefault().resetAllStroeCache();
	}

	/**
	 * 根据日期获得群日程
	 * @param date
	 * @return
	 */
	public List<ScheduleInfo> findScheduleInfoByDate(String userId, String date){
		return DBHelper.getDefault().getScheduleInfoService().getScheduleInfoByDate(userId, date);
	}


	/**
	 * 通过scheduleId获得scheduleInfo
	 * @param scheduleId
	 * @return
	 */
	public ScheduleInfo findScheduleInfoById(String userId, String scheduleId){
		return DBHelper.getDefault().getScheduleInfoService().getScheduleInfoById(userId, scheduleId);
	}

	/**
	 * 根据日期获得群日程ShowDate；
	 * @param date
	 * @return
	 */
	public List<ScheduleShowDate> findScheduleShowDateByDate(String uid, String date){
		return DBHelper.getDefault().getScheduleShowDateService().getScheduleShowDateByDate(uid, date);
	}

	/**
	 * 获得两个日期之间的群日程ShowDate
	 */
	public List<ScheduleShowDate> findBetweenScheduleShowDate(String uid, String startDate, String endDate){
		return DBHelper.getDefault().getScheduleShowDateService().getBetweenScheduleShowDate(uid, startDate, endDate);
	}

	/**
	 * 根据scheduleid和userid得到scheduleuserinfo信息
	 * @param scheduleId
	 * @param userId
	 * @return
	 */
	public ScheduleUserInfo findScheduleUserInfo(String uid, String scheduleId,String userId){
		return DBHelper.getDefault().getScheduleUserInfoService().getScheduleUserInfo(uid, scheduleId, userId);
	}

	/**
	 * 通过scheduleId获得schedule
	 * @param scheduleId
	 * @return
	 */
	public ScheduleInfo findScheduleByScheduleId(String uesrId, String scheduleId){
		return DBHelper.getDefault().getScheduleInfoService().getSchedule(uesrId, scheduleId);
	}

	/**
	 * 通过scheduleid获得所有的scheduleuser信息
	 * @param scheduleId
	 * @return
	 */
	public List<ScheduleUserInfo> findAllUserByScheduleId(String uesrId, String scheduleId){
		return DBHelper.getDefault().getScheduleUserInfoService().getAllUserByScheduleId(uesrId, scheduleId);
	}

	/**
	 * 获取默认的分组。
	 * @param userId
	 * @return
	 */
	public GroupDivide getGroupDivideByUserId(String userId) {
		return DBHelper.getDefault().getGroupDivideService().getDefaultGroupDivide(userId);
	}

	/**
	 * 获得所有的群分类
	 * @param userId
	 * @return
	 */
	public List<GroupDivide> getAll(String userId) {
		return DBHelper.getDefault().getGroupDivideService().getAll(userId);
	}

	/**
	 * 通过群id获得所有启用状态得群
	 * @return
	 */
	public List<Group> findAllGroupEnable(String uid){
		return DBHelper.getDefault().getGroupService().getEnableAll(uid);
	}

	/**
	 * 群分类下得联系人
	 * @param groupDivideId
	 * @return
	 */
	public List<GroupDivide> getGroupDivideInGroupDivide(String userId,String groupDivideId) {
		return DBHelper.getDefault().getGroupDivideService().getGroupDivideInGroupDivide(userId,groupDivideId);
	}

	/**
	 * 通过点对点聊天uid获取德奥所有会话列表
	 *
	 * @return
	 */
	public List<Conversation> getAllConversionListByUid(String userId) {
		return DBHelper.getDefault().getConversationService().getAll(userId);
	}

	public String findBlackListGroupId(String userId) {
		return DBHelper.getDefault().getFriendGroupDB().getBlackListGroupId(userId);
	}

	/**存储消息
	 * @param userId 用户id
	 */
	public void addOrUpdateLastTime(String userId, String rcontactId, long timestamp, long msgTyle) {
		DBHelper.getDefault().getLastTimestampService().addOrUpdate(userId, rcontactId, timestamp, msgTyle);
	}

	/**
	 * 获取聊天草稿
	 *@param  userId
	 *@param  recodId
	 *@param  type
	 */
	public ChatDraftMsg findChatDraftMsgFromDB(String userId, int recodId, String type) {
		return DBHelper.getDefault().getChatDraftMsgService().getChatDraftMsg(userId, recodId, type);
	}

	/**
	 * 通过指定userId获取列表
	 */
	public List<Conversation> getConversionList() {
		// Conversation rows of type 0 for the current user id from getUserid.
		return DBHelper.getDefault().getConversationService().getAllByType(getUserid(), 0);

	}

	/**
	 * 获取会话未读计数
	 */
	public int getConversationUncount() {
		// Reads the field through its getter; when it was set to null the count is 0 instead of an
		// exception.
		AllConversationInfoModel all = getAllConversationInfoModel();
		int uncount = 0;
		/*判断是否为空*/
		if (StringUtils2.isNotNull(all)) {
			/*获取未读总数*/
			uncount = all.allUnreadCount();
		}
		return  uncount;
	}
	/**创建群*/
	public void addOrUpdateGroup(Group group) {
		DBHelper.getDefault().getGroupService().addOrUpdateGroup(group);
	}
	/**处理会话最新列表*/
	public String dealWithConversationLastMsg(MessageInfo msgInfo) {
		return QuotationListContract.buildLastMsgText(msgInfo);
	}
	/**
	 * 根据userid获取群
	 */
	public Group findGroupInfoFromDB(String userid, String groupId) {
		return	DBHelper.getDefault().getGroupService().get(userid, groupId);
	}
	public void clearChatRecord(String uid, String id) {
		// uid is passed as both of the first two arguments of clearMessage; the last-message entry
		// for the contact is removed after the message rows.
		DBHelper.getDefault().getPersonMessagService().clearMessage(uid, uid,id);
		//删除最后一条的数据
		DBHelper.getDefault().getLastPersonMessageService().deleteLastMsgHasGoneConverstation(uid, id);
	}

	public void clearGroupRecord(String userId, String id) {
		// Same two-step removal as clearChatRecord, for group messages and the group's
		// last-message entry.
		DBHelper.getDefault().getGroupMessageServic().clearGroupRecord(userId, id);
		//清空群条目的数据
		DBHelper.getDefault().getLastGroupMessageService().deleteLastMsgHasGoneConverstation(userId, id);
	}

	public List<GroupMessageDB> getUnreadMessage(String groupId, String userId) {
		//获得最近联系人的的最后一条消息时间
		long actionTimeSp = DBHelper.getDefault().getLastTimestampService().getDataTimestamp(groupId, userId, 1L);
		// The timestamp stored under type 1L for this group and user is the bound the group
		// message service uses to pick unread messages.
		return DBHelper.getDefault().getGroupMessageServic().getUnreadMessages(groupId, userId, actionTimeSp);
	}
	/**
	 * 获取验证消息未读数
	 */
	public int getVerificationUnCount() {
		try {
			// Reads the verification timestamp for the current user, then counts verifications
			// against it. getUserid runs twice, so each call may read preferences. Any exception
			// gives 0.
			long actionTimeSp = DBHelper.getDefault().getLastTimestampService().getDataTimestampByType(getUserid(), AppConfig.VERIFICATION_CONTACT_TYPE);
			int count = DBHelper.getDefault().getVerificationService().unreadCount(getUserid(), actionTimeSp);
			return count ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public KickoutModel getKickoutModel() {
		return MTDtManager.getDefault().getKickoutModel();
	}

	public void setKickoutModel(KickoutModel model) {
		MTDtManager.getDefault().setKickoutModel(model);
	}
	/**
	 * 获取群成员
	 * @return
	 */
	public List<GroupUser> getAllGroupUsers(String userId,String groupId){
		return DBHelper.getDefault().getGroupService().getAllGroupUsers(userId,groupId);
	}

	public Friend updateFriendFullName(String userId,String uid , String fullName) {
		return DBHelper.getDefault().getFriendDb().updateFriendFullName(userId, uid, fullName);
	}
	public Friend updateFriendCompanyName(String userId,String uid , String comapanyName) {
		return DBHelper.getDefault().getFriendDb().updateFriendCompanyName(userId, uid, comapanyName);
	}
	public Friend updateFriendCompanyIdAndStatus(String userId,String uid, String friendStatus, String companys) {
		return DBHelper.getDefault().getFriendDb().updateFriendCompanyIdAndStatus(userId, uid, friendStatus, companys);
	}

    public GroupUser findGroupUserForEnabel(String uid, String gid, String fid) {
        return DBHelper.getDefault().getGroupService().getGroupUserForEnable(uid,gid,fid);
    }
    /**
     * 重新设置状态
     */
    public void resetAllCache(){
    	// Every field is nulled first, so the old models are released before System.gc() is
    	// requested. The fresh empty models then make the getters non-null again, while selfInfo
    	// stays null so that getCurrentAccount reloads from the database on its next call.
    	setSelfInfo(null);
    	setAllFriendGroupsModel(null);
    	setAllGroupDivideModel(null);
    	setConversationInfoList(null);
    	setAllOfficialInfoModel(null);
        System.gc();
        setAllFriendGroupsModel(new AllFriendGroupsModel());
        setAllGroupDivideModel(new AllGroupDivideModel());
        setAllConversationInfoModel(new AllConversationInfoModel());
        setConversationInfoList(new ArrayList<ConversationInfoModel>());
        setAllOfficialInfoModel(new AllOfficialInfoModel());
        // Also clears the global AppConfig.enabled flag as part of the reset.
        AppConfig.enabled = false;
    }

	public List<Group> findAllDeptGroup(String userId,String deptId) {
		return DBHelper.getDefault().getGroupService().getAllDeptGroup(userId,deptId);
	}

	public List<OfficialAccountInfo> getAllOfficialAccountInfos(String userId) {
		return DBHelper.getDefault().getOfficialAccountInfoService().getAllOfficialAccountInfo(userId);
	}

    public boolean judgeOfficialAccountIsExist(String userId, String account) {
        return DBHelper.getDefault().getOfficialAccountInfoService().isExitsOfficialAccount(userId, account);
    }

	public List<OfficialMenu> findOfficialMenus(String chatuid, String userId) {
		return DBHelper.getDefault().getOfficialMenuService().getOfficialMenus(chatuid, userId);
	}

	public List<OfficialAccountSubMenu> findSubMenuList(String chatuid, String officialid){
		return DBHelper.getDefault().getSubMenuService().getSubMenuList(chatuid, officialid);
	}
	public List<GroupMessageDB> findBetweenMsgForGroup(String groupId, String userId,long start,long end){
		return DBHelper.getDefault().getGroupMessageServic().getBetweenMessages(groupId, userId, start, end);
	}

	public GroupUser findGroupUser(String uid,String gid ,String mid){
		return DBHelper.getDefault().getGroupService().getGroupUser(uid, gid, mid);
	}

	public List<GroupMessageDB> searchGroupMsgByKeyWord(String uid,String gid,String key){
		return DBHelper.getDefault().getGroupMessageServic().searchMessage(uid, gid, key);
	}


	public List<PersonMessage> searchPersonMsgByKeyWord (String uid,String fid,String key){
		return DBHelper.getDefault().getPersonMessagService().getSearchMessages(uid, fid, key);
	}
	/**
	 * 判断文件是否已经存在数据库中，判定条件uid 和tempid 同时成立。
	 */

	public boolean judgeFileIsExist(String userId, String fmid){
		return DBHelper.getDefault().getUploadFileService().isExist(userId, fmid);
	}


    public void shufflePandentQuene(List<Integer> wasters, int defaultKey) {
        // Old contents are discarded first so repeated calls do not stack entries.
        pandentTypeQueue.clear();
        // Collections.shuffle reorders the caller's list in place, so the caller sees the new
        // order too.
        Collections.shuffle(wasters); //打乱之后放入队列。
        for (Integer waste : wasters) {
            // Entries equal to defaultKey are skipped here and defaultKey is appended once at the
            // end, so it appears exactly once and always last, even when absent from wasters.
            // Example: wasters [4, 2, 9] with defaultKey 2 may give the queue [9, 4, 2]. A null
            // entry fails when unboxed for this comparison.
            if (waste == defaultKey) continue;
            pandentTypeQueue.offer(waste);
        }
        pandentTypeQueue.offer(defaultKey);
    }

    public int doNextPandentType(){
        // 1 is returned only while the queue is empty, for instance before shufflePandentQuene has
        // ever run.
        int nextType = 1;
        if (!pandentTypeQueue.isEmpty()) {
            // The polled value goes back to the tail, so calls cycle through the queue: with [9,
            // 4, 2] they return 9, 4, 2, 9 and so on.
            nextType = pandentTypeQueue.poll();
            pandentTypeQueue.offer(nextType);
        }
        return nextType;
    }
}
