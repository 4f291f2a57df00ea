/*
 * Opens the database through greenDAO's generated OpenHelper and moves an older schema forward in
 * onUpgrade, one version step at a time. Most steps create tables added in that version. Steps 5,
 * 9 and 12 pass existing DAO classes to MigrationHelper.migrate. Step 11 also replaces four
 * USER_ID/SVR_MSG_ID message indexes with new ones through ReCreateIndex. createIndex and
 * deleteIndex offer the create and drop halves of that swap as separate static calls.
 */
package com.zennoza.tm.tminner.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennoza.tm.tminner.util.MigrationHelper;

import greendao.gen.AccountDao;
import greendao.gen.ChatDraftMsgDao;
import greendao.gen.DaoMaster;
import greendao.gen.DeviceMessageDao;
import greendao.gen.FileInfoDao;
import greendao.gen.FriendDao;
import greendao.gen.GroupDao;
import greendao.gen.GroupFileInfoDao;
import greendao.gen.GroupUserDao;
import greendao.gen.LastGroupMessageDao;
import greendao.gen.LastPersonMessageDao;
import greendao.gen.OfficialAccountInfoDao;
import greendao.gen.OfficialAccountMsgDao;
import greendao.gen.OfficialAccountSubMenuDao;
import greendao.gen.OfficialMenuDao;
import greendao.gen.PersonalFileInfoDao;
import greendao.gen.ScheduleInfoDao;
import greendao.gen.ScheduleShowDateDao;
import greendao.gen.ScheduleUserInfoDao;
import greendao.gen.UploadFileDao;
import greendao.gen.UserRelationShipDao;
import greendao.gen.VerificationDao;
import greendao.gen.WidgetStatusDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class GDOpenHelper extends DaoMaster.OpenHelper {
    /**
     * DBHelper passes tminner.db and a null cursor factory; the superclass does the opening and
     * the first-time table creation.
     */
    public GDOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 重建索引
     */
    private void ReCreateIndex(Database db) {
        // Drops the four old indexes before creating the four replacements. IF EXISTS and IF NOT
        // EXISTS make a rerun harmless. A failing statement is printed and swallowed, skipping the
        // statements after it, so the upgrade step still completes.
        try {
            dropIndex(db, "IDX_LAST_PERSON_MESSAGE_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_GROUP_MESSAGE_DB_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_LAST_GROUP_MESSAGE_USER_ID_SVR_MSG_ID");
            String IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID" + " ON " + "GROUP_MESSAGE_DB" + " (\"USER_ID\",\"GROUP_ID\");";
            db.execSQL(IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID);
            String IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID" + " ON " + "LAST_GROUP_MESSAGE" + " (\"USER_ID\",\"GROUP_ID\");";
            db.execSQL(IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID);
            // Despite the variable name, this statement creates IDX_PERSON_MESSAGE_UFT over
            // USER_ID, FRIEND_UID and TO_USER_ID; the next one does the same for
            // LAST_PERSON_MESSAGE.
            String IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_PERSON_MESSAGE_UFT" + " ON " + "PERSON_MESSAGE" + " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");";
            db.execSQL(IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID);
            String IDX_LAST_PETSON_MESSAGE_USER_ID_SVR_MSG_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_LAST_PERSON_MESSAGE_UFT" + " ON " + "LAST_PERSON_MESSAGE" + " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");";
            db.execSQL(IDX_LAST_PETSON_MESSAGE_USER_ID_SVR_MSG_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加索引,需要和ReCreateIndex保持一致的数据库定义
     */
    public static void createIndex(Database db) {
        // Runs the same four CREATE INDEX statements as ReCreateIndex without the drops. IF NOT
        // EXISTS makes repeated calls a no-op, and an exception stops the remaining statements and
        // is only printed.
        try {
            String IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID" + " ON " + "GROUP_MESSAGE_DB" + " (\"USER_ID\",\"GROUP_ID\");";
            db.execSQL(IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID);
            String IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID" + " ON " + "LAST_GROUP_MESSAGE" + " (\"USER_ID\",\"GROUP_ID\");";
            db.execSQL(IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID);
            String IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_PERSON_MESSAGE_UFT" + " ON " + "PERSON_MESSAGE" + " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");";
            db.execSQL(IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID);
            String IDX_LAST_PETSON_MESSAGE_USER_ID_SVR_MSG_ID = "CREATE INDEX IF NOT EXISTS " + "IDX_LAST_PERSON_MESSAGE_UFT" + " ON " + "LAST_PERSON_MESSAGE" + " (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");";
            db.execSQL(IDX_LAST_PETSON_MESSAGE_USER_ID_SVR_MSG_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteIndex(Database db) {
        // Drops the same four USER_ID/SVR_MSG_ID indexes as the start of ReCreateIndex. A missing
        // index is a no-op, and any other error is printed and swallowed.
        try {
            dropIndex(db, "IDX_LAST_PERSON_MESSAGE_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_GROUP_MESSAGE_DB_USER_ID_SVR_MSG_ID");
            dropIndex(db, "IDX_LAST_GROUP_MESSAGE_USER_ID_SVR_MSG_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the name in single quotes inside DROP INDEX IF EXISTS; exceptions go to the caller's
     * try block.
     */
    private static void dropIndex(Database db, String indexName) {
        String sql = String.format("DROP INDEX IF EXISTS '%s'", indexName);
        db.execSQL(sql);
    }


    /**
     * Applies every step from oldVersion + 1 through newVersion in order, so moving from 9 to 12
     * runs cases 10, 11 and 12, each assuming the earlier steps already ran. Versions with no case
     * do nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int i;
        for (i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    // In greenDAO the false argument omits IF NOT EXISTS, so this throws if the
                    // table already exists.
                    VerificationDao.createTable(new StandardDatabase(db), false);
                    break;
                case 3:
                    FileInfoDao.createTable(new StandardDatabase(db), false);
                    GroupFileInfoDao.createTable(new StandardDatabase(db), false);
                    break;
                case 4:
                    OfficialAccountInfoDao.createTable(new StandardDatabase(db), false);
                    OfficialAccountMsgDao.createTable(new StandardDatabase(db), false);
                    OfficialMenuDao.createTable(new StandardDatabase(db), false);
                    OfficialAccountSubMenuDao.createTable(new StandardDatabase(db), false);
                    break;
                case 5:
                    MigrationHelper.debug = true;
                    // Steps 5, 9 and 12 hand existing DAO tables to MigrationHelper.migrate rather
                    // than creating new ones; debug is switched on first in each.
                    MigrationHelper.migrate(db, GroupDao.class);
                    MigrationHelper.migrate(db, GroupUserDao.class);
                    break;
                case 6:
                    ScheduleInfoDao.createTable(new StandardDatabase(db), false);
                    ScheduleUserInfoDao.createTable(new StandardDatabase(db), false);
                    ScheduleShowDateDao.createTable(new StandardDatabase(db), false);
                    break;
                case 7:
                    ChatDraftMsgDao.createTable(new StandardDatabase(db), false);
                    break;
                case 8:
                    DeviceMessageDao.createTable(new StandardDatabase(db), false);
                    UploadFileDao.createTable(new StandardDatabase(db), false);
                    break;
                case 9:
                    MigrationHelper.debug = true;
                    MigrationHelper.migrate(db, FriendDao.class);
                    MigrationHelper.migrate(db, AccountDao.class);
                    break;
                case 10:
                    LastPersonMessageDao.createTable(new StandardDatabase(db), false);
                    LastGroupMessageDao.createTable(new StandardDatabase(db), false);
                    WidgetStatusDao.createTable(new StandardDatabase(db), false);
                    break;
                case 11:
                    PersonalFileInfoDao.createTable(new StandardDatabase(db), false);
                    // Runs after the new table is created; ReCreateIndex swallows its own errors,
                    // so a failure there does not abort this step.
                    ReCreateIndex(new StandardDatabase(db));
                    break;
                case 12:
                    MigrationHelper.debug = true;
                    UserRelationShipDao.createTable(new StandardDatabase(db), false);
                    MigrationHelper.migrate(db, FriendDao.class);
                // Case 12 falls through to default, which only breaks, so nothing more runs for
                // that version.
                default:
                    break;
            }
        }
    }
}
