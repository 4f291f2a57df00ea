/*
 * Stores settings rows whose primary key is the setting key. addOrUpdate loads by that key, writes
 * the row back with insertOrReplace and returns the object it wrote; lastUpdateTimsstamp reads
 * that row's timestamp.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.ISettingService;

import greendao.gen.DaoSession;
import greendao.gen.Settings;
import greendao.gen.SettingsDao;

public class SettingsService implements ISettingService {
    private SettingsDao dao = null;

    public SettingsService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("can't open greendao with null session");

        dao = daoSession.getSettingsDao();
    }

    @Override
    public Settings addOrUpdate(String settingKey, Settings update) {
        // load looks up by primary key, so settingKey must be the entity's key value.
        Settings old = dao.load(settingKey);
        if (old != null)
            EntityCopier.copy(update, old);
        else
            old = update;
        dao.insertOrReplace(old);
        // Returns the loaded object when one already existed, not the update argument.
        return old;
    }

    @Override
    public long lastUpdateTimsstamp(String settingKey) {
        Settings settings = dao.load(settingKey);
        if (settings == null) {
            // An absent setting reports 0, which reads as never updated.
            return 0L;
        }
        return settings.getTimestamp();
    }
}
