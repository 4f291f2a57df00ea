package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.ScheduleInfo;

/**
 * What ScheduleInfoService offers; the handlers reach the store through this.
 */
public interface IScheduleInfoService {

    void addOrUpdateSchdule(String userId, ScheduleInfo info);

}
