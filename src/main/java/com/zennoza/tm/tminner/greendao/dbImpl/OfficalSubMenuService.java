/*
 * Stores second-level menu rows for official accounts through the session's
 * OfficialAccountSubMenuDao. Lookups identify a row by user id, first-level menu id and menu id.
 * addOrUpdate first calls getSubMenu with those same three ids, so the single-row lookup and the
 * upsert share one notion of identity. Deletion works either on the whole table or on the Index
 * column.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficalSubMenuService;

import greendao.gen.DaoSession;
import greendao.gen.OfficialAccountSubMenu;
import greendao.gen.OfficialAccountSubMenuDao;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class OfficalSubMenuService implements IOfficalSubMenuService{

	private OfficialAccountSubMenuDao dao = null;
	/**
	 * Fails fast on a null session so that every later method can use dao without a null check.
	 */
	public OfficalSubMenuService(DaoSession mDaoSession) throws Exception{
		if (mDaoSession == null){
			throw new Exception("can't open greendao with null session");
		}
		this.dao = mDaoSession.getOfficialAccountSubMenuDao();
	}
	
	/*
	 * (non-Javadoc)
	 * 保存或更新官众号二级菜单
	 */
	@Override
	public void addOrUpdate(OfficialAccountSubMenu entry) {
		// When a row with the same three ids exists, EntityCopier.copy is applied from entry onto
		// that loaded object and the loaded object is written; otherwise entry itself is written.
		// entry must not be null, because its getters are called first.
		OfficialAccountSubMenu entity = getSubMenu(entry.getUserId(),entry.getFirstMenuId(), entry.getMenuId());
		if (entity != null) {
			EntityCopier.copy(entry, entity);
		} else
			entity = entry;
		// insertOrReplace issues an SQL INSERT OR REPLACE keyed on the entity's primary key.
		dao.insertOrReplace(entity);
	}

	/*
	 * (non-Javadoc)
	 * 删除所有二级菜单
	 */
	@Override
	public void deleteAll() {
		dao.deleteAll();
	}

	/*
	 * (non-Javadoc)
	 * 根据索引删除二级菜单
	 */
	@Override
	public void deleteOfficialSubMenu(String menuIndex) {
		// delete by query
		DeleteQuery<OfficialAccountSubMenu> query = dao.queryBuilder()
				.where(OfficialAccountSubMenuDao.Properties.Index.eq(menuIndex)).buildDelete();
		// Runs a bulk SQL delete, and entities already loaded into the session's cache are not
		// detached.
		query.executeDeleteWithoutDetachingEntities();
	}
	
	/*
	 * (non-Javadoc)
	 * 通过userid，一级菜单id，二级菜单id查找二级菜单
	 */
	@Override
	public OfficialAccountSubMenu getSubMenu(String userId,String firstMenuId,
			String MenuId) {
		// unique() returns null when no row matches and throws when several do, so the three ids
		// are expected to match at most one row.
		OfficialAccountSubMenu entry = dao.queryBuilder().where(OfficialAccountSubMenuDao.Properties.UserId.eq(userId),OfficialAccountSubMenuDao.Properties.FirstMenuId.eq(firstMenuId),
		          OfficialAccountSubMenuDao.Properties.MenuId.eq(MenuId)).build().forCurrentThread().unique();		return entry;
	}


	/*
	 * (non-Javadoc)
	 * 查询指定一级菜单下的二级菜单列表
	 */
	@Override
	public List<OfficialAccountSubMenu> getSubMenuList(String userId,String firstMenuId) {
		List<OfficialAccountSubMenu> menuList = dao.queryBuilder().where(OfficialAccountSubMenuDao.Properties.UserId.eq(userId),
		          OfficialAccountSubMenuDao.Properties.FirstMenuId.eq(firstMenuId)).build().forCurrentThread().list();
		return menuList;
	}
	
}
