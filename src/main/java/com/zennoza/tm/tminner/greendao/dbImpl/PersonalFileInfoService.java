/*
 * Stores and reads per-user file records through a greenDAO DAO taken from the session at
 * construction. A record is found by user id, file id and server message id. getPersonFileInfo is
 * the shared lookup that addOrUpdate and isExitPersonFileInfo build on. getAllChatFileInfo lists
 * one user's records exchanged with one friend, newest file time first.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IPersonalFileInfoService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.PersonalFileInfo;
import greendao.gen.PersonalFileInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PersonalFileInfoService implements IPersonalFileInfoService 
{
	/**
	 * Set only by the constructor, and every query goes through it.
	 */
	private PersonalFileInfoDao dao = null;

	/**
	 * Throws on a null session, so a constructed service always has a non-null dao.
	 */
	public PersonalFileInfoService(DaoSession session) throws Exception
	{
		if (session != null)
		{
			dao = session.getPersonalFileInfoDao();
		}
		else
		{
			throw new Exception("can't open greendao with null session");
		}
	}
	
	@Override
	public void addOrUpdate(String userId, String fileId, String svrMsgId, PersonalFileInfo info)
	{
		// Passes the incoming info and the matched stored object to EntityCopier.copy, then writes
		// the stored object. insertOrReplace works by primary key, so the existing row is replaced
		// rather than duplicated. With no match, info itself is inserted or replaces any row that
		// shares its key.
		PersonalFileInfo personFileInfo = getPersonFileInfo(userId, fileId, svrMsgId);
		if (personFileInfo != null)
		{
			EntityCopier.copy(info, personFileInfo);
		}
		else
		{
			personFileInfo = info;
		}
		dao.insertOrReplace(personFileInfo);		
	}
	
	@Override
	public void deleteOne(String userId, String fileId, String svrMsgId) 
	{
	}

	
	public List<PersonalFileInfo> getAllChatFileInfo(String userId, String friendId) 
	{
		QueryBuilder<PersonalFileInfo> builder = dao.queryBuilder();
		WhereCondition user_id = PersonalFileInfoDao.Properties.UserId.eq(userId);
		// Sender and receiver must each be the user or the friend. For user A and friend B, rows
		// A→B and B→A match, but A→C does not.
		WhereCondition from_id = PersonalFileInfoDao.Properties.FromUserId.in(friendId, userId);
		WhereCondition tp_id = PersonalFileInfoDao.Properties.ToUserId.in(friendId, userId);
		builder.where(user_id, from_id, tp_id);
		builder.orderDesc(PersonalFileInfoDao.Properties.FileTime);
		List<PersonalFileInfo> personFileInfoLst = builder.build().forCurrentThread().list();
		// Gives null rather than an empty list when nothing matches, so callers must check for
		// null.
		if(StringUtils2.isNotEmpty(personFileInfoLst))
		{
			return personFileInfoLst;
		}
		
		return null;
	}

	
	public PersonalFileInfo getPersonFileInfo(String userId, String fileId, String svrMsgId) 
	{
		List<PersonalFileInfo> list = dao.queryBuilder().where(PersonalFileInfoDao.Properties.UserId.eq(userId),
				PersonalFileInfoDao.Properties.FileId.eq(fileId),
				PersonalFileInfoDao.Properties.SvrMsgId.eq(svrMsgId)).list();
		// If several rows share the three keys, the first row the query returns is used.
		if(list != null && !list.isEmpty())
		{
			PersonalFileInfo personalFileInfo =  list.get(0);
			if(personalFileInfo != null)
			{
				return personalFileInfo;
			}
		}
		return null;
	}

	
	public boolean isExitPersonFileInfo(String userId, String fileId, String svrMsgId) 
	{
		PersonalFileInfo personFileInfo = getPersonFileInfo(userId, fileId, svrMsgId);
		// True only when the shared lookup found a row.
		if(StringUtils2.isNotEmpty(personFileInfo))
		{
			return true;
		}
		return false;
	}

	
	
}
