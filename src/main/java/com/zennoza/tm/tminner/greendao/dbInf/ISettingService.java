/*
 * Declares per-user settings storage: a last-update timestamp read and an add-or-update write.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.Settings;

public interface ISettingService {

    long lastUpdateTimsstamp(String userId);

    // 根据用户id 添加或者更新信息
    public Settings addOrUpdate(String userId, Settings settings);

}
