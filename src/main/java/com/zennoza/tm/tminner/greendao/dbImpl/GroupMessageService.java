/*
 * Persists and queries group chat messages through greenDAO, with each query filtered by the
 * owning user id and usually by the group id. Writes either insert directly or, when a message
 * with the same server id is already known, pass the new values through EntityCopier into the
 * stored entity before insertOrReplace. insert and addOrUpdate decide whether a message is known
 * from the in-memory id map held by MTDtManager rather than from the table. History reads page by
 * timestamp and drop four message types that are not displayed. The last two methods run raw SQL
 * through the DAO's database to collect id sets and count unread rows.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import android.database.Cursor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageIsUnread;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.GroupMessageDB;
import greendao.gen.GroupMessageDBDao;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GroupMessageService {
	
	/**
	 * Obtained from the session in the constructor and shared by every method here.
	 */
	private GroupMessageDBDao dao = null;
	
	public GroupMessageService(DaoSession session)throws Exception{
		if(session==null){
			throw new Exception("GroupMessageService can't create by null session");
		}
		dao = session.getGroupMessageDBDao();
	}
	
	/**
	 * Returns the object actually written, which may be the database instance rather than the
	 * argument, so callers should keep the returned reference.
	 */
	public GroupMessageDB addOrUpdate(GroupMessageDB obj){
		if(StringUtils2.isNull(obj)){
			return null;
		}
		/**如果内存里有这个msgid则更新数据库，使用这个数据库对象更新*/
		if(MTDtManager.getDefault().getGroupMsgIds().containsKey(obj.getSvrMsgId())){
			// The id map in MTDtManager is the test for an existing message; the stored row is
			// then reloaded by user, group and server id.
			GroupMessageDB dbObj = this.findMessage(obj.getUserId(), obj.getGroupId(), obj.getSvrMsgId());
			EntityCopier.copy(obj, dbObj);
			// After EntityCopier.copy(obj, dbObj), the loaded database instance is what gets
			// written, so insertOrReplace targets that existing row.
			obj = dbObj;
		}
		this.dao.insertOrReplace(obj);
		return obj;
	}

	/**插入或更新发送的消息*/
	public GroupMessageDB addOrUpdateSend(GroupMessageDB obj) {
		if(StringUtils2.isNull(obj)){
			return null;
		}
		// Unlike addOrUpdate, this checks the table directly, so a sent message with no entry in
		// the id map still merges into its stored row.
		GroupMessageDB dbObj = this.findMessage(obj.getUserId(), obj.getGroupId(), obj.getSvrMsgId());
		/**如果存在则使用数据库中的对象更新*/
		if(dbObj!=null){
			EntityCopier.copy(obj, dbObj);
			obj = dbObj;
		}
		this.dao.insertOrReplace(obj);
		return obj;

	}
	
	/**
	 * 返回插入结果，如果已存在的不重复插入
	 * @param obj
	 * @return
	 */
	public boolean insert(GroupMessageDB obj){
		// Presence is decided by the in-memory id map only, not by a database query.
		if(this.isExist(obj.getSvrMsgId())){
			//如果是消息撤回，则进行覆盖
			if(obj.getMsgType() == MTMessageType.REVOKE_MESSAGE.value() || obj.getMsgType() == MTMessageType.SELF_REVOKE_MESSAGE.value()){
				// A revoke message overwrites the stored message through addOrUpdate, yet the
				// method still reports false because nothing new was inserted.
				this.addOrUpdate(obj);
			}
			return false;
		}else{
			// greenDAO's insert returns the new row id, so a positive value counts as success.
			return this.dao.insert(obj) > 0;
		}

	}

	public boolean isExist(String userId, String svrMsgId) {
		// Database-backed check, in contrast with the single-argument overload that only consults
		// memory.
		return this.dao.queryBuilder().where(GroupMessageDBDao.Properties.UserId.eq(userId), GroupMessageDBDao.Properties.SvrMsgId.eq(svrMsgId)).count() > 0;
	}
	
	public boolean isExist(String msgId){
		return MTDtManager.getDefault().getGroupMsgIds().containsKey(msgId);
	}

	public GroupMessageDB findMessage(String userId, String svrMsgId) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.SvrMsgId.eq(svrMsgId));
		// unique() returns null when nothing matches.
		return qb.build().forCurrentThread().unique();
	}

	public GroupMessageDB findMessage(String userId, String groupId,
			String svrMsgId) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.SvrMsgId.eq(svrMsgId));
		return qb.build().forCurrentThread().unique();
	}

	/**
	 * Oldest message of the group: ascending by timestamp with a limit of one, regardless of
	 * message type.
	 */
	public GroupMessageDB earestMessage(String userId, String groupId) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId));
		qb.orderAsc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(1);
		return qb.build().forCurrentThread().unique();
	}



	/**
	 * Returns up to count displayable messages at or before timestamp, newest first; with count 20
	 * and timestamp T, the 20 latest messages with Timestamp <= T come back.
	 */
	public List<GroupMessageDB> getGroupMessagesByTime(String userId, String groupId,long timestamp,int count) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.Timestamp.le(timestamp)
				// 忽略掉不需要显示的消息类型
				,GroupMessageDBDao.Properties.MsgType.notIn(
						MTMessageType.AUTO_REPLY.value(),
						MTMessageType.FRIEND_ADD.value(),
						MTMessageType.OFFLINE_FILE.value(),
						MTMessageType.SHAKE.value()));
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(count);
		return qb.build().list();
	}
	/**
	 * 获取startTime（含）到endTime之间的聊天记录
	 * @param userId
	 * @param groupId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public List<GroupMessageDB> getBetweenMessages(String userId, String groupId,long startTime,long endTime){
		// Range is half-open: startTime is included, endTime excluded, in ascending order and
		// capped at 500 rows.
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.Timestamp.ge(startTime)
				,GroupMessageDBDao.Properties.Timestamp.lt(endTime)
				// 忽略掉不需要显示的消息类型
				,GroupMessageDBDao.Properties.MsgType.notIn(
						MTMessageType.AUTO_REPLY.value(),
						MTMessageType.FRIEND_ADD.value(),
						MTMessageType.OFFLINE_FILE.value(),
						MTMessageType.SHAKE.value()));
		qb.orderAsc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(500);
		return qb.build().list();
	}
	
	public List<GroupMessageDB> getGroupMessages(String userId,
			String groupId,Integer count) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				// 忽略掉不需要显示的消息类型
				,GroupMessageDBDao.Properties.MsgType.notIn(
						MTMessageType.AUTO_REPLY.value(),
						MTMessageType.FRIEND_ADD.value(),
						MTMessageType.OFFLINE_FILE.value(),
						MTMessageType.SHAKE.value())
				);
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		// Newest count displayable messages; reverse the list for chronological display.
		qb.limit(count);
		return qb.build().list();
	}
	
	/**
	 * Unlike the history queries, this one and the next do not exclude hidden message types.
	 */
	public GroupMessageDB lastMessage(String userId, String groupId) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId));
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(1);
		return qb.build().forCurrentThread().unique();
	}

	public GroupMessageDB getLastSecondMessage(String userId, String groupId){
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId));
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(1);
		// Offset 1 after descending order skips the newest row; for timestamps 100, 200 and 300
		// this returns the message at 200.
		qb.offset(1);
		return qb.build().forCurrentThread().unique();
	}
	
	public void insertOrReplaceTX(List<GroupMessageDB> messages){
		// An empty or null list returns before opening a transaction.
		if(messages==null||messages.size()==0){
			return;
		}
		this.dao.insertOrReplaceInTx(messages);
	}

	public void insertOrReplaceTX(GroupMessageDB obj){
		if(obj==null){
			return;
		}
		this.dao.insertOrReplaceInTx(obj);
	}
	
	public void setMsgPlay(String userId,String svrMsgId){
		// Looks up by user and server id only, then sets the played flag and updates that single
		// row.
		GroupMessageDB message = this.dao.queryBuilder().where(GroupMessageDBDao.Properties.UserId.eq(userId),GroupMessageDBDao.Properties.SvrMsgId.eq(svrMsgId)).build().forCurrentThread().unique();
		if(message!=null){
			message.setMediaPlayed(true);
			this.dao.update(message);
		}
	}
	
	/**
	 * 获取未读消息数
	 * @param userId
	 * @param groupId
	 * @param time
	 * @return
	 */
	public int unreadCount(String userId,final String groupId,final long time) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		WhereCondition userCondition = GroupMessageDBDao.Properties.UserId.eq(userId);
		qb.where(userCondition
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.Timestamp.gt(time));
		// Loads every message newer than time and lets MessageIsUnread decide how much each one
		// adds to the count.
		List<GroupMessageDB> list = qb.build().list();
		int count = 0;
		for(GroupMessageDB msg:list){
			count += MessageIsUnread.isMessageShouldInUnread(msg.getUserId(),msg.getGroupUserId(),msg.getMsgType());
		}
		return count;
	}
	
	/**
	 * 获取未读消息记录
	 * @param userId
	 * @param groupId
	 * @param time
	 * @return
	 */
	public List<GroupMessageDB> getUnreadMessages(String userId, String groupId, long time){
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		// Strictly after time, newest first and capped at 500; only displayable types are
		// included.
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.Timestamp.gt(time)
				// 忽略掉不需要显示的消息类型
				,GroupMessageDBDao.Properties.MsgType.notIn(
						MTMessageType.AUTO_REPLY.value(),
						MTMessageType.FRIEND_ADD.value(),
						MTMessageType.OFFLINE_FILE.value(),
						MTMessageType.SHAKE.value()));
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(500);
		return qb.build().list();
	}

	public List<GroupMessageDB> getUnreadMessagesAsc(String userId, String tmid, long id) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		// Same filter as getUnreadMessages, but the id argument is compared against Timestamp and
		// results run oldest first.
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(tmid)
				,GroupMessageDBDao.Properties.Timestamp.gt(id)
				// 忽略掉不需要显示的消息类型
				,GroupMessageDBDao.Properties.MsgType.notIn(
						MTMessageType.AUTO_REPLY.value(),
						MTMessageType.FRIEND_ADD.value(),
						MTMessageType.OFFLINE_FILE.value(),
						MTMessageType.SHAKE.value()));
		qb.orderAsc(GroupMessageDBDao.Properties.Timestamp);
		qb.limit(500);
		return qb.build().list();
	}


	public void deleteMessage(String userId, String tmid) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(tmid));
		// Bulk delete by user and group without detaching cached entities.
		qb.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
	}
	
	/**
	 * 搜索消息记录
	 * @param userId
	 * @param groupId
	 * @param key
	 */
	public List<GroupMessageDB> searchMessage(String userId,String groupId,String key) {
		QueryBuilder<GroupMessageDB> qb = this.dao.queryBuilder();
		qb.where(GroupMessageDBDao.Properties.UserId.eq(userId)
				,GroupMessageDBDao.Properties.GroupId.eq(groupId)
				,GroupMessageDBDao.Properties.Msg.like("%"+key+"%")
				,GroupMessageDBDao.Properties.MsgType.in(MTMessageType.TEXT.value(),MTMessageType.MULTI_MEDIA.value()));
		qb.orderDesc(GroupMessageDBDao.Properties.Timestamp);
		return qb.build().forCurrentThread().list();
	}
	
	/**
	 * 清空消息记录
	 * @param userId
	 * @param groupId
	 */
	public void clearGroupRecord(String userId,String groupId){
		 List<GroupMessageDB> list = this.dao.queryBuilder().where(
				 GroupMessageDBDao.Properties.UserId.eq(userId),
				 GroupMessageDBDao.Properties.GroupId.eq(groupId)
         ).build().forCurrentThread().list();

		 if(list != null && list.size()>0){
			 this.dao.deleteInTx(list);
		 }
	}

	/**
	 * Returns the anchor message plus every later message in the group, ascending, or null (not an
	 * empty list) when the anchor is not found.
	 */
	public List<GroupMessageDB> groupMessagesByMsgId(String userId, String groupId, String msgId) {
		GroupMessageDB first = this.findMessage(userId, groupId, msgId);
		if(first!=null){
			return this.dao.queryBuilder().where(GroupMessageDBDao.Properties.UserId.eq(userId)
					,GroupMessageDBDao.Properties.GroupId.eq(groupId)
					,GroupMessageDBDao.Properties.Timestamp.ge(first.getTimestamp())
			)
					.orderAsc(GroupMessageDBDao.Properties.Timestamp).build().forCurrentThread().list();
		}else{
			return null;
		}
	}

	/**
	 * 获取最近7天的群消息id
	 * @param userId
	 * @return
	 */
	public HashMap<String, Object> get7DaysMsgIds(String userId) {
		// Used as a set: server message ids are the keys and every value is null.
		HashMap<String,Object> messages = new HashMap<>();
		long endTime = System.currentTimeMillis();
		// 604800000 ms is 7 × 24 × 60 × 60 × 1000, giving the window (now − 7 days, now].
		long startTime = endTime - 604800000L;
		// The timestamps are formatted into the SQL text, while userId is bound as a parameter.
		String sql = String.format("SELECT SVR_MSG_ID FROM GROUP_MESSAGE_DB WHERE USER_ID = ? AND TIMESTAMP > %d AND TIMESTAMP <= %d",startTime,endTime);
		Cursor cursor = this.dao.getDatabase().rawQuery(sql,new String[]{String.valueOf(userId)});
		if(cursor != null){
			while(cursor.moveToNext()){
				messages.put(cursor.getString(0),null);
			}
			cursor.close();
		}
		return messages;
	}

	public int getUnReadMsgCountByGroupId(String userId,String groupId,long timestamp){
		// Counts rows of the listed MSG_TYPE values that are newer than timestamp and whose
		// USER_ID differs from GROUP_USER_ID.
		String sql = String.format("select count(*) from GROUP_MESSAGE_DB where USER_ID = ? and GROUP_ID = ? and MSG_TYPE in(4,24,25,7,20,0,1) and USER_ID != GROUP_USER_ID and timestamp > %d",timestamp);
		Cursor c = this.dao.getDatabase().rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(groupId)});
		int count = 0;
		// The count stays 0 when the cursor is null or has no row, and the cursor is closed in
		// every non-null case.
		if(c!= null && c.moveToFirst()){
			count = c.getInt(0);
		}
		if(c!= null){
			c.close();
		}
		return count;
	}
}
