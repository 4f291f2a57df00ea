/*
 * Stores official account menu rows in OfficialMenuDao, identified in lookups by user id, official
 * account id and menu id. addOrUpdateMenu reuses getOfficialMenu to find an existing row before
 * writing. deleteMenus removes every menu of one account for all users, unlike the reads, which
 * are also filtered by user.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficalMenuService;

import greendao.gen.DaoSession;
import greendao.gen.OfficialMenu;
import greendao.gen.OfficialMenuDao;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class OfficialMenuService implements IOfficalMenuService{

	private OfficialMenuDao dao = null;
	public OfficialMenuService(DaoSession mDaoSession) throws Exception{
		if (mDaoSession == null){
			throw new Exception("can't open greendao with null session");
		}
		this.dao = mDaoSession.getOfficialMenuDao();
	}
	
	/*
	 * (non-Javadoc)存储或更新官众号菜单数据
	 */
	@Override
	public void addOrUpdateMenu(OfficialMenu entry) {
		// On a hit, EntityCopier.copy is applied from entry onto the loaded row and that row is
		// written; otherwise entry is inserted. entry must not be null, because its getters are
		// called first.
		OfficialMenu entity = getOfficialMenu(entry.getUserId(),entry.getOfficialAccountId(), entry.getMenuId());
		if (entity != null) {
			EntityCopier.copy(entry, entity);
		} else
			entity = entry;
		dao.insertOrReplace(entity);
	}

	/*
	 * (non-Javadoc)
	 * 删除所有官众号菜单
	 */
	@Override
	public void deleteAll() {
		dao.deleteAll();
	}

	/*
	 * (non-Javadoc)
	 * 根据公众号id删除官众号菜单
	 */
	@Override
	public void deleteMenus(String officialAccountId) {
		DeleteQuery<OfficialMenu> query = dao.queryBuilder()
				.where(OfficialMenuDao.Properties.OfficialAccountId.eq(officialAccountId)).buildDelete();
		// Runs a bulk SQL delete that leaves entities already loaded into the session cache
		// attached.
		query.executeDeleteWithoutDetachingEntities();
	}
	
	/*
	 * (non-Javadoc)
	 * 获取官众号菜单数据
	 */
	@Override
	public OfficialMenu getOfficialMenu(String userId, String accountId,
			String menuId) {
		 // unique() returns null when no menu matches and throws if the three ids match several
		 // rows.
		 OfficialMenu entry = dao.queryBuilder().where(OfficialMenuDao.Properties.UserId.eq(userId), OfficialMenuDao.Properties.OfficialAccountId.eq(accountId),
	          OfficialMenuDao.Properties.MenuId.eq(menuId)).build().forCurrentThread().unique();
		return entry;
	}

	/*
	 * (non-Javadoc)
	 * 获取指定官众号的所有菜单数组
	 */
	@Override
	public List<OfficialMenu> getOfficialMenus(String userId, String accountId) {
		 return dao.queryBuilder().where(OfficialMenuDao.Properties.UserId.eq(userId), OfficialMenuDao.Properties.OfficialAccountId.eq(accountId)).build().forCurrentThread().list();
	}

	
}
