package com.zennoza.tm.tminner.greendao.dbImpl;

import android.database.Cursor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.PersonMessage;
import greendao.gen.PersonMessageDao;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Data access for personal chat messages, built on greenDAO. Every query is scoped by UserId, the
 * owning account. A conversation with a friend matches rows whose FriendUid and ToUserId are both
 * in {friend, user}, so messages in both directions are included.
 */
public class PersonMessageService
{
	private PersonMessageDao dao = null;

	/**
	 * A null session is rejected here, so every method can use dao without a null check.
	 */
	public PersonMessageService(DaoSession session) throws Exception
	{
		if (session != null)
		{
			dao = session.getPersonMessageDao();
		}
		else
		{
			throw new Exception("PersonMessageService can't creat by invalid session");
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	/**
	 * 如果存在，则跳过
	 * 
	 * @param message
	 */
	public boolean add(PersonMessage message)
	{
		// Existence is checked against the id map held by MTDtManager, not against the table. For
		// an existing id, only a revoke message overwrites the stored row. The method returns
		// false whether or not that update happened.
		if(isExist(message.getSvrMsgId())){
			// 消息类型为撤回消息，则需要更新数据
			if(message.getMsgType() == MTMessageType.REVOKE_MESSAGE.value() || message.getMsgType() == MTMessageType.SELF_REVOKE_MESSAGE.value()){
				update(message);
			}
			return false;
		}
		dao.queryBuilder();
		// insert returns the new row id; a result of 0 or less is reported as not added.
		if (dao.insert(message) > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * 如果存在，则修改。
	 * 
	 * @param message
	 * @return
	 */
	public PersonMessage addOrUpdate(PersonMessage message)
	{
		// Returns null and writes nothing when StringUtils2.isEmpty reports the message empty.
		if (StringUtils2.isEmpty(message))
		{
			return null;
		}
		HashMap<String, Object> personMsgIds = MTDtManager.getDefault().getPersonMsgIds();
		// Whether to merge is decided by the cached id map, not by the table. The incoming fields
		// are copied onto the stored row, and that row is written back, so the stored row's key is
		// reused.
		if (personMsgIds.containsKey(message.getSvrMsgId()))
		{
			// 如果已经存在了本地数据库中，则更新
			PersonMessage msg = this.findMessage(message.getUserId(), message.getSvrMsgId());
			EntityCopier.copy(message, msg);
			message = msg;
		}
		dao.insertOrReplace(message);
		return message;
	}
	
	/**
	 * 如果消息已经在DB中存在，那么直接修改消息，并返回该消息;
	 * 否则直接添加并返回；
	 * @param message 待修改或插入的消息
	 * @return
	 */
	public PersonMessage addOrUpdateSend(PersonMessage message)
	{
		if (StringUtils2.isEmpty(message))
		{
			return null;
		}

		// Unlike addOrUpdate, this looks the row up in the table directly, so a message not yet in
		// the cached id map is still merged.
		PersonMessage msg = this.findMessage(message.getUserId(), message.getSvrMsgId());
		if(msg != null){
			EntityCopier.copy(message, msg);
			message = msg;
		}
		
		dao.insertOrReplace(message);
		return message;
	}
	
	/**
	 * 删除和朋友的聊天记录
	 * @param userId
	 * @param friendUid
	 * @param toId
	 */
	public void clearMessage(String userId, String friendUid,String toId) 
	{
		// Both FriendUid and ToUserId must be in {friendUid, toId}. The matching rows are deleted
		// in a single transaction, and the delete is skipped when nothing matches.
		List<PersonMessage> personMessageList = dao.queryBuilder().where(PersonMessageDao.Properties.UserId.eq(userId),
				PersonMessageDao.Properties.FriendUid.in(friendUid, toId), PersonMessageDao.Properties.ToUserId.in(friendUid, toId))
				.build().forCurrentThread().list();
		if(personMessageList != null && personMessageList.size() > 0){
			dao.deleteInTx(personMessageList);
		}
	}

	/**
	 * 根据UserId和SvrMsgId查找一条信息.
	 * 
	 * @param userId
	 * @param svrMsgId
	 * @return PersonMessage
	 */
	public PersonMessage findMessage(String userId, String svrMsgId)
	{
		// limit(1) keeps unique() from throwing when several rows share this SvrMsgId. Returns
		// null when none match.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		queryBuilder.where(PersonMessageDao.Properties.UserId.eq(userId),
				PersonMessageDao.Properties.SvrMsgId.eq(svrMsgId));
		return queryBuilder.limit(1).build().forCurrentThread().unique();
	}

	/**
	 * 根据messageId获取信息信息
	 * 
	 * @param userId
	 * @param svrMsgId
	 * @return
	 */
	public PersonMessage findPersonMsgByMsgId(String userId, String svrMsgId)
	{
		// Same filter as findMessage. If several rows match, the first row of the result is
		// returned, and no order is set.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		queryBuilder.where(PersonMessageDao.Properties.UserId.eq(userId),
				PersonMessageDao.Properties.SvrMsgId.eq(svrMsgId));
		List<PersonMessage> list = queryBuilder.build().forCurrentThread().list();
		if (list != null && list.size() > 0)
		{
			return list.get(0);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获取指定用户最近一天内保存的消息id
	 * 
	 * @param userId
	 * @return
	 */
	public HashMap<String, Object> getLastDayMsgIds(String userId)
	{
		// The keys are the message ids, and every value is null, so the map is only used with
		// containsKey.
		HashMap<String, Object> msgIds = new HashMap<String, Object>();
		long current = System.currentTimeMillis();
		// The window is one day: 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in int
		// arithmetic.
		long dayAgo = current - 1000 * 60 * 60 * 24;
		// The window is (now - 1 day, now]. The timestamps are formatted into the SQL text, and
		// userId is bound as a parameter.
		String sql = String.format(
				"SELECT SVR_MSG_ID FROM PERSON_MESSAGE WHERE USER_ID = ? AND TIMESTAMP > %d AND TIMESTAMP <= %d",
				dayAgo, current);
		Cursor cursor = dao.getDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				msgIds.put(cursor.getString(0), null);
			}
			cursor.close();
		}
		return msgIds;
	}

	/**
	 * 获得最新的一条消息，该消息的类型为文本、多媒体、离线文件、在线文件、在线文件夹、日程、撤回消息
	 * 
	 * @param userID
	 *            用户
	 * @param FriendUserId
	 *            好友
	 * @return 一条{@link PersonMessage}
	 */
	public PersonMessage getLastMessage(String userID, String FriendUserId)
	{
		// Newest row by Timestamp among the listed types, or null if none. If two rows have the
		// same timestamp, which one is returned is not defined.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userID);
		WhereCondition from_id = PersonMessageDao.Properties.FriendUid.in(FriendUserId, userID);
		WhereCondition tp_id = PersonMessageDao.Properties.ToUserId.in(FriendUserId, userID);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), 
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(), 
				MTMessageType.SCHEDULE_MESSAGE.value(),MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, from_id, tp_id, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		return queryBuilder.limit(1).build().forCurrentThread().unique();
	}

	/**
	 * 获得最新的一条消息，该消息的类型为文本、多媒体、自撤消息、撤消息
	 * 
	 * @param userId
	 *            用户
	 * @param friendUid
	 *            外域用户userId
	 * @return
	 */
	public PersonMessage getLastMessageForExternal(String userId, String friendUid)
	{
		// Same as getLastMessage, but for external users only text, multimedia and the two revoke
		// types count.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userId);
		WhereCondition from_id = PersonMessageDao.Properties.FriendUid.in(friendUid, userId);
		WhereCondition tp_id = PersonMessageDao.Properties.ToUserId.in(friendUid, userId);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), 
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, from_id, tp_id, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		return queryBuilder.limit(1).build().forCurrentThread().unique();
	}
	

	/**
	 * 获取次新的一条消息，该消息的类型为文本、多媒体、离线文件、在线文件、在线文件夹、日程、撤回消息
	 * 
	 * @param userID
	 *            用户
	 * @param FriendUserId
	 *            好友
	 * @return 一条{@link PersonMessage}
	 */
	public PersonMessage getLastSecondMessage(String userID, String FriendUserId)
	{
		// offset(1) skips the newest row, so this returns null when fewer than two rows match.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userID);
		WhereCondition from_id = PersonMessageDao.Properties.FriendUid.in(FriendUserId, userID);
		WhereCondition tp_id =  PersonMessageDao.Properties.ToUserId.in(FriendUserId, userID);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), 
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value(), MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(), 
				MTMessageType.SCHEDULE_MESSAGE.value(),MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, from_id, tp_id, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		return queryBuilder.limit(1).offset(1).build().forCurrentThread().unique();
	}

	/**
	 * 按时间倒序获取与好友的最近消息
	 * 
	 * @param userID
	 * @param FriendUserId
	 * @param limit
	 * @return
	 */
	public List<PersonMessage> getMessages(String userID, String FriendUserId, Integer limit)
	{
		// limit is unboxed to int, so a null limit throws NullPointerException. Rows come newest
		// first.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userID);
		WhereCondition from_id = PersonMessageDao.Properties.FriendUid.in(FriendUserId , userID);
		WhereCondition tp_id = PersonMessageDao.Properties.ToUserId.in(FriendUserId, userID);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(), 
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value() , MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(),
				MTMessageType.SCHEDULE_MESSAGE.value(),MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, from_id, tp_id, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		queryBuilder.limit(limit);
		return queryBuilder.build().list();
	}

	/**
	 * 按时间倒序获取与好友在指定时间之前的消息
	 * 
	 * @param userID
	 * @param FriendUserId
	 * @param time
	 * @param limit
	 * @return
	 */
	public List<PersonMessage> getMessagesByTime(String userID, String FriendUserId, long time, Integer limit)
	{
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userID);
		WhereCondition to_id = PersonMessageDao.Properties.FriendUid.in(FriendUserId , userID);
		WhereCondition form_id = PersonMessageDao.Properties.ToUserId.in(FriendUserId, userID);
		// Strictly before time: a row stamped exactly at time is not returned.
		WhereCondition msg_time = PersonMessageDao.Properties.Timestamp.lt(time);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.OFFLINE_FILE.value() , MTMessageType.ONLINE_FILE.value(), MTMessageType.ONLINE_FOLDER.value(),
				MTMessageType.SCHEDULE_MESSAGE.value(),MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, to_id, form_id, msg_time, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		queryBuilder.limit(limit);
		return queryBuilder.build().list();
	}

	
	/**
	 * 按时间倒序获取与外域用户在指定时间之前的消息
	 * 
	 * @param userID
	 * @param FriendUserId
	 * @param time
	 * @param limit
	 * @return
	 */
	public List<PersonMessage> getMessagesByTimeForExternal(String userID, String FriendUserId, long time, Integer limit)
	{
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		WhereCondition user_id = PersonMessageDao.Properties.UserId.eq(userID);
		WhereCondition to_id = PersonMessageDao.Properties.FriendUid.in(FriendUserId , userID);
		WhereCondition form_id = PersonMessageDao.Properties.ToUserId.in(FriendUserId, userID);
		WhereCondition msg_time = PersonMessageDao.Properties.Timestamp.lt(time);
		WhereCondition msg_type = PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),
				MTMessageType.MULTI_MEDIA.value(), MTMessageType.SELF_REVOKE_MESSAGE.value(), MTMessageType.REVOKE_MESSAGE.value());
		queryBuilder.where(user_id, to_id, form_id, msg_time, msg_type);
		queryBuilder.orderDesc(PersonMessageDao.Properties.Timestamp);
		queryBuilder.limit(limit);
		return queryBuilder.build().list();
	}

	
	/**
	 * 获取个人聊天记录
	 * 
	 * @param fromUserId
	 *            发送人
	 * @param touserId
	 *            接收人
	 * @param startTime
	 *            相关消息的开始时间
	 * @param endTime
	 *            相关消息的结束时间
	 * @return PersonMessage列表
	 */
	public List<PersonMessage> getPersonBtwMsg(String fromUserId, String touserId, long startTime, long endTime)
	{
		// 相关限制条件如下
		return dao
				.queryBuilder()
				.where(PersonMessageDao.Properties.UserId.eq(fromUserId),
						PersonMessageDao.Properties.ToUserId.in(fromUserId, touserId),
						PersonMessageDao.Properties.FriendUid.in(fromUserId, touserId),
						PersonMessageDao.Properties.Timestamp.ge(startTime),
						PersonMessageDao.Properties.Timestamp.lt(endTime),
						PersonMessageDao.Properties.MsgType.notIn(MTMessageType.AUTO_REPLY.value(),
								MTMessageType.FRIEND_ADD.value(), MTMessageType.SHAKE.value()))
				// 按照时间升序排列
				.orderAsc(PersonMessageDao.Properties.Timestamp)
				// 最长500条
				.limit(500).build().forCurrentThread().list();
	}

	
	/**
	 * key is placed inside the LIKE pattern as given, so % and _ in key act as wildcards. Only
	 * text and multimedia rows are searched, newest first.
	 */
	public List<PersonMessage> getSearchMessages(String userID, String FriendUserId, String key){
		return dao
				.queryBuilder()
				.where(PersonMessageDao.Properties.UserId.eq(userID), PersonMessageDao.Properties.ToUserId.in(userID, FriendUserId) ,PersonMessageDao.Properties.FriendUid.in(userID, FriendUserId) ,
						PersonMessageDao.Properties.Msg.like("%" + key + "%"),
						PersonMessageDao.Properties.MsgType.in(MTMessageType.TEXT.value(),MTMessageType.MULTI_MEDIA.value())).orderDesc(PersonMessageDao.Properties.Timestamp)
				.distinct().build().forCurrentThread().list();
	}
	/**
	 * 获取外域未读消息个数
	 * @param userId 用户id
	 * @param friendUid 外域用户id
	 * @param lastRefmessageTimeStamp 最后一条查看过的参考消息时间戳
	 * @return
	 */
	public int getUnreadCountByUserId(String userId, String friendUid, long lastRefmessageTimeStamp)
	{
		// Only FRIEND_UID is filtered, so this counts rows from the friend strictly after
		// lastRefmessageTimeStamp. The type codes are the same ones unReadCount uses.
		String getUnread = "select count(*) from PERSON_MESSAGE where USER_ID = ? and FRIEND_UID = ? and MSG_TYPE in (%d,%d,%d,%d) and timestamp > %d";
		getUnread = String.format(getUnread, 0, 1, 7, 34, lastRefmessageTimeStamp);
		Cursor countQuery = dao.getDatabase().rawQuery(getUnread, new String[]{String.valueOf(userId), String.valueOf(friendUid)});
		int ret = 0;
		if (countQuery != null)
		{
			// An empty cursor leaves the count at 0.
			if (countQuery.moveToFirst())
			{
				ret = countQuery.getInt(0);
			}
		}
		if (countQuery != null)
		{
			countQuery.close();
		}
		return ret;
	}
	
	/**
	 * 事务：多条插入或者更新记录
	 */
	public void insertOrReplaceTX(List<PersonMessage> entities){
		// A null or empty list is skipped, so no empty transaction is opened.
		if(entities != null && entities.size() >= 1){
			this.dao.insertOrReplaceInTx(entities);
		}
	}
	
	/**
	 * 单条插入记录
	 */
	public void insertTx(PersonMessage entity){
		if(entity != null){
			// Plain insert: an entity whose key already exists is not replaced.
			this.dao.insert(entity);
		}
	}

	/**
	 * 
	 * 判断消息是否存在.
	 * 
	 * @param userId
	 * @param svrMsgId
	 * @return true:存在 false:不存在
	 */
	public boolean isExist(String userId, String svrMsgId)
	{
		// Queries the table, unlike isExist(String), which reads only the cached id map.
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		queryBuilder.where(PersonMessageDao.Properties.UserId.eq(userId),
				PersonMessageDao.Properties.SvrMsgId.eq(svrMsgId));
		return queryBuilder.count() > 0;
	}

	/**
	 * 根据消息id，获取与指定好友之间在当前消息时间戳之后（含）的所有消息
	 * 
	 * @param userId
	 * @param friendId
	 * @param messageId
	 * @return
	 */
	public List<PersonMessage> personMessagesByMsgId(String userId, String friendId, String messageId)
	{
		// 根据消息id，查找当前消息
		PersonMessage message = this.findMessage(userId, messageId);
		// Returns null when the reference message is not stored. Timestamp is compared with ge, so
		// the reference message itself is included. No sort order is set.
		if (message != null)
		{
			QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
			queryBuilder.where(PersonMessageDao.Properties.UserId.eq(userId),
					PersonMessageDao.Properties.ToUserId.in(userId, friendId),
					PersonMessageDao.Properties.FriendUid.in(userId, friendId),
					PersonMessageDao.Properties.Timestamp.ge(message.getTimestamp()));
			return queryBuilder.build().forCurrentThread().list();
		}
		else
		{
			return null;

		}
	}

	/**
	 * 视频语音播放后将数据库状态更新为true,语音变为已读
	 * 
	 * @param userId
	 * @param MessageId
	 */
	public void setMsgPlay(String userId, String MessageId)
	{
		// unique() throws if more than one row has this SvrMsgId for the user. Nothing happens
		// when no row is found.
		PersonMessage message = dao.queryBuilder()
				.where(PersonMessageDao.Properties.UserId.eq(userId), PersonMessageDao.Properties.SvrMsgId.eq(MessageId))
				.build().forCurrentThread().unique();
		if (message != null)
		{
			message.setMediaPlayed(true);
			dao.update(message);
		}
	}

	/**
	 * 统计好友在指定时间之后发来的未读消息数
	 * 
	 * @param userId
	 * @param friendId
	 * @param startTime
	 * @return
	 */
	public int unReadCount(String userId, String friendId, long startTime)
	{
		QueryBuilder<PersonMessage> builder = dao.queryBuilder();
		// FriendUid must equal friendId, so only messages from the friend are counted, strictly
		// after startTime.
		builder.where(PersonMessageDao.Properties.UserId.eq(userId), PersonMessageDao.Properties.FriendUid.in(friendId),
				PersonMessageDao.Properties.ToUserId.in(friendId, userId),	PersonMessageDao.Properties.Timestamp.gt(startTime),
				PersonMessageDao.Properties.MsgType.in(0, 1, 7, 34));
		return (int) builder.count();
	}
	
	/**
	 * 如果记录已经存在，则用传入的消息更新该记录
	 * @param message 消息
	 */
	public void update(PersonMessage message)
	{
		QueryBuilder<PersonMessage> queryBuilder = dao.queryBuilder();
		queryBuilder.where(PersonMessageDao.Properties.UserId.eq(message.getUserId()),
				PersonMessageDao.Properties.SvrMsgId.eq(message.getSvrMsgId()));
		// unique() throws if the pair matches more than one row. The update is skipped when no row
		// exists.
		PersonMessage msg = queryBuilder.build().forCurrentThread().unique();
		if(StringUtils2.isNotEmpty(msg))
		{
			EntityCopier.copy(message, msg);
			dao.update(msg);
		}
	}
	
	/**
	 * 事务：单条插入或者更新记录
	 */
	public void insertOrReplaceTX(PersonMessage entity){
		if(entity != null){
			// The single entity is wrapped in an array so that it is written through the
			// transactional batch call.
			this.dao.insertOrReplaceInTx(new PersonMessage[]{entity});
		}
	}
	
	/**
	 * 根据消息id判断消息是否存在.
	 * 
	 * @param svrMsgId
	 * @return true:存在 false:不存在
	 */
	public boolean isExist(String svrMsgId)
	{
		// This reads only the cached id map and never touches the table, so a stored id that is
		// missing from the map reports false.
		HashMap<String, Object> personMsgIds = MTDtManager.getDefault().getPersonMsgIds();
		return personMsgIds.containsKey(svrMsgId);
	}
}
