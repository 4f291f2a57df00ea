/*
 * Creates, updates and queries a user's schedule rows through a greenDAO DAO obtained from the
 * session at construction. A single schedule is identified by user id plus server id through
 * fillWhere. getSchedule uses fillWhere directly, and UpdateSchedule, addOrUpdateSchdule and
 * getScheduleInfoById reach it through getSchedule. Each list query filters on the user and on
 * status 0 or 1, compares the show start and show end times, and applies its own sort order and
 * row cap.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IScheduleInfoService;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.ScheduleInfo;
import greendao.gen.ScheduleInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 日程表的增删改查
 */
public class ScheduleInfoService implements IScheduleInfoService
{
	private ScheduleInfoDao dao = null;

	public ScheduleInfoService(DaoSession session) throws Exception
	{
		if (session != null)
		{
			dao = session.getScheduleInfoDao();
		}
		else
		{
			throw new Exception("can't open greendao with null session");
		}
	}

	/**
	 * 公共拼装查询条件的方法
	 * 
	 * @param userId
	 * @param svrId
	 * @return
	 */
	private QueryBuilder<ScheduleInfo> fillWhere(String userId, String svrId)
	{
		// A fresh builder per call keeps conditions from piling up across queries.
		QueryBuilder<ScheduleInfo> queryBuilder = dao.queryBuilder();
		queryBuilder.where(ScheduleInfoDao.Properties.UserId.eq(userId), ScheduleInfoDao.Properties.SvrId.eq(svrId));
		return queryBuilder;
	}

	/**
	 * 日程信息内容修改
	 * 
	 * @param userId
	 * @param userUuid
	 * @param op
	 */
	public void UpdateSchedule(String userId, String userUuid, String op)
	{
		// The second argument is matched against the server id column.
		ScheduleInfo info = getSchedule(userId, userUuid);
		// Only an existing row is changed. When nothing matches, nothing is written or inserted.
		if (info != null)
		{
			// 日程表状态操作
			info.setStatus(op);
			dao.update(info);
		}
	}

	@Override
	public void addOrUpdateSchdule(String userId, ScheduleInfo info)
	{
		// The lookup uses the incoming entity's server id, so info must not be null.
		ScheduleInfo si = getSchedule(userId, info.getSvrId());
		if (si != null)
		{
			EntityCopier.copy(info, si);
		}
		else
		{
			si = info;
		}
		// When a match exists, the stored object is written back after the copy and replaces its
		// row by primary key. Otherwise info is inserted.
		dao.insertOrReplace(si);
	}

	/**
	 * 根据时间段查询某一个用户的日程数据列表<br\>
	 * 排序方式：按创建时间升序
	 * 
	 * @param userId
	 * @param start
	 *            （开始时间）
	 * @param end
	 *            （结束时间）
	 * @return
	 */
	public List<ScheduleInfo> getBetweenScheduleInfo(String userId, String start, String end)
	{
		QueryBuilder<ScheduleInfo> queryBuilder = dao.queryBuilder();
		// Both bounds are inclusive: a row matches when start ≤ show start ≤ end.
		queryBuilder.where(
				ScheduleInfoDao.Properties.UserId.eq(userId),
				ScheduleInfoDao.Properties.ShowStartTime.ge(start),
				ScheduleInfoDao.Properties.ShowStartTime.le(end),
				ScheduleInfoDao.Properties.Status.in(0, 1));
		queryBuilder.orderAsc(ScheduleInfoDao.Properties.CreateTime);
		// Caps the result at 500 rows even if more fall in the range.
		queryBuilder.limit(500);
		return queryBuilder.build().list();
	}

	/**
	 * 根据userId userUuid返回sch对象
	 * 
	 * @param userId
	 * @param userUuid
	 * @return
	 */
	public ScheduleInfo getSchedule(String userId, String userUuid)
	{
		// unique() returns null when no row matches and throws a greenDAO DaoException when more
		// than one row matches.
		return fillWhere(userId, userUuid).unique();
	}

	/**
	 * 根据日期查询某天日程数据列表<br\>
	 * 
	 * @param userId
	 * @param date
	 * @return
	 */
	public List<ScheduleInfo> getScheduleInfoByDate(String userId, String date)
	{
		QueryBuilder<ScheduleInfo> queryBuilder = dao.queryBuilder();
		// Keeps schedules spanning the given date: show start ≤ date ≤ show end. A schedule from
		// day 3 to day 5 matches date 4 and date 5, but not date 6.
		queryBuilder.where(
				ScheduleInfoDao.Properties.UserId.eq(userId),
				ScheduleInfoDao.Properties.ShowStartTime.le(date),
				ScheduleInfoDao.Properties.ShowEndTime.ge(date),
				ScheduleInfoDao.Properties.Status.in(0, 1));
		queryBuilder.orderAsc(ScheduleInfoDao.Properties.StartTime);
		queryBuilder.limit(500);
		return queryBuilder.build().list();
	}

	/**
	 * 根据schId获取日程数据实体
	 * 
	 * @return 日程实体
	 */
	public ScheduleInfo getScheduleInfoById(String userId, String svrId)
	{
		ScheduleInfo info = getSchedule(userId, svrId);
		// Returns the same value as getSchedule, which is either the entity or null.
		if (StringUtils2.isNotEmpty(info))
		{
			return info;
		}
		return null;
	}

	/**
	 * 获取工作台日程列表
	 */
	public List<ScheduleInfo> getScheduleInfoForWorkBench(String userId, String time)
	{
		QueryBuilder<ScheduleInfo> queryBuilder = dao.queryBuilder();
		// Active rows match when show start is at or after time, or show end is at or before time.
		// Only the first three, by start time, are returned.
		queryBuilder.where(ScheduleInfoDao.Properties.UserId.eq(userId),
				ScheduleInfoDao.Properties.Status.in(0, 1),
				queryBuilder.or(ScheduleInfoDao.Properties.ShowStartTime.ge(time),
						ScheduleInfoDao.Properties.ShowEndTime.le(time)));
		queryBuilder.orderAsc(ScheduleInfoDao.Properties.StartTime);
		queryBuilder.limit(3);
		return queryBuilder.build().list();
	}

}
