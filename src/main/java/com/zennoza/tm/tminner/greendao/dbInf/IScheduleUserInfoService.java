package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.ScheduleUserInfo;

/**
 * What ScheduleUserInfoService offers; the handlers reach the store through this.
 */
public interface IScheduleUserInfoService {

    void addOrUpdateSchduleUserInfo(String userId, ScheduleUserInfo update);

}
