/*
 * Keeps per-user official account records in OfficialAccountInfoDao, identified by user id plus
 * official account id. addOrUpdateAccount and getOfficialAccount both look rows up by that pair,
 * and updateOfficialStatus reads through getOfficialAccount before writing. Status is stored as
 * text. The two listing queries and isExitsOfficialAccount return only rows whose status equals
 * "1", while getOfficialAccoutIds and getOfficialAccount ignore status.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficialAccountInfoService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.OfficialAccountInfo;
import greendao.gen.OfficialAccountInfoDao;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountInfoService implements IOfficialAccountInfoService {

	private OfficialAccountInfoDao dao = null;
	public OfficialAccountInfoService(DaoSession session) throws Exception{
		if (session == null){
			throw new Exception("can't open greendao with null session");
		}
		this.dao = session.getOfficialAccountInfoDao();
	}
	
	/*
	 * (non-Javadoc)
	 * 保存或更新官众号数据
	 */
	@Override
	public void addOrUpdateAccount(OfficialAccountInfo entry) {
		// A null entry is ignored rather than queried, since entry's getters are called next.
		if(entry == null) return;
		// Looks up the existing row for the same user and account; unique() yields null when none
		// exists and throws when more than one matches.
		OfficialAccountInfo entity = dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(entry.getUserId()),
				OfficialAccountInfoDao.Properties.OfficialAccountId.eq(entry.getOfficialAccountId())).build().forCurrentThread().unique();
		
		// On a hit, EntityCopier.copy is applied from entry onto the loaded object, which then
		// becomes the object written; otherwise entry is written as a new row.
		if (entity != null) {
			EntityCopier.copy(entry, entity);
		} else
			entity = entry;
		
		dao.insertOrReplace(entity);
		
	}

	/*
	 * (non-Javadoc)
	 * 罗列所有官众号信息
	 */
	@Override
	public List<OfficialAccountInfo> getAllOfficialAccountInfo(
			String userId) {
		// Uses the same filter as getOfficialAccouts but sorts by Timestamp descending, so the
		// newest record comes first.
		List<OfficialAccountInfo> accountList = dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(userId),
				OfficialAccountInfoDao.Properties.Status.eq("1")).orderDesc(OfficialAccountInfoDao.Properties.Timestamp).build().list();
		return accountList;
	}

	/*
	 * (non-Javadoc)
	 * 获取官众号信息
	 */
	@Override
	public OfficialAccountInfo getOfficialAccount(String userId,
			String accountId) {
		return dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(userId), OfficialAccountInfoDao.Properties.OfficialAccountId.eq(accountId)).build().forCurrentThread().unique();
	}

	/*
	 * (non-Javadoc)
	 * 获取所有官众号id
	 */
	@Override
	public List<String> getOfficialAccoutIds(String userId) {
		// Returns the ids of every record for the user regardless of status, in query order, or an
		// empty list when the user has none.
		List<OfficialAccountInfo> accountList = dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(userId)).build().forCurrentThread().list();
		List<String> accountIdList = new ArrayList<String>();
		for(OfficialAccountInfo accountInfo : accountList){
			accountIdList.add(accountInfo.getOfficialAccountId());
		}
		return accountIdList;
	}

	/*
	 * (non-Javadoc)
	 * 获取所有官众号
	 */
	@Override
	public List<OfficialAccountInfo> getOfficialAccouts(String userId) {
		List<OfficialAccountInfo> accountList = dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(userId),
				OfficialAccountInfoDao.Properties.Status.eq("1")).build().list();
		return accountList;
	}

	/**
	 *用户是否关注过该公众号
	 */
	public boolean isExitsOfficialAccount(String userId, String accountId){

		// Only rows with status "1" count, so an account that updateOfficialStatus set to any
		// other value reports false.
		OfficialAccountInfo officialAccountInfo = dao.queryBuilder().where(OfficialAccountInfoDao.Properties.UserId.eq(userId),
				OfficialAccountInfoDao.Properties.Status.eq("1"), OfficialAccountInfoDao.Properties.OfficialAccountId.eq(accountId)).build().forCurrentThread().unique();
		if(StringUtils2.isNotNull(officialAccountInfo))
			return  true;
		return false;
	}

	/**
	 * 更新公众号状态
	 */
	@Override
	public void updateOfficialStatus(String userId, String accountId, int status) {
		// The int is stored as its decimal text. For example, 1 becomes "1", which is the value
		// the status-filtered queries match.
		OfficialAccountInfo officialAccountInfo = getOfficialAccount(userId, accountId);
		officialAccountInfo.setStatus(String.valueOf(status));
		this.dao.insertOrReplace(officialAccountInfo);
	}

}
