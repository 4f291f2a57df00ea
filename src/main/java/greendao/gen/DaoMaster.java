/*
 * Ties thirty-two entity tables to one SQLite database at schema version 1 and hands out sessions
 * over it. The static createAllTables and dropAllTables fan out to each DAO's own createTable and
 * dropTable. The constructor registers each DAO class, so the inherited daoConfigMap holds one
 * DaoConfig per class. A DaoSession is built from that map, so a DAO class must be registered here
 * before any session can use it. OpenHelper runs createAllTables when Android first creates the
 * database file, and DevOpenHelper meets an upgrade by dropping and recreating every table, which
 * loses all rows.
 */
package greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the superclass. When a device's stored version is lower
     * than this, SQLiteOpenHelper calls onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountDao.createTable(db, ifNotExists);
        ChatDraftMsgDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        DeviceMessageDao.createTable(db, ifNotExists);
        FileInfoDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        FriendGroupDao.createTable(db, ifNotExists);
        FriendRelationshipDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        GroupDivideDao.createTable(db, ifNotExists);
        GroupFileInfoDao.createTable(db, ifNotExists);
        GroupMessageDBDao.createTable(db, ifNotExists);
        GroupSettingDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        LastGroupMessageDao.createTable(db, ifNotExists);
        LastPersonMessageDao.createTable(db, ifNotExists);
        LastTimestampDao.createTable(db, ifNotExists);
        OfficialAccountInfoDao.createTable(db, ifNotExists);
        OfficialAccountMsgDao.createTable(db, ifNotExists);
        OfficialAccountSubMenuDao.createTable(db, ifNotExists);
        OfficialMenuDao.createTable(db, ifNotExists);
        PersonMessageDao.createTable(db, ifNotExists);
        PersonalFileInfoDao.createTable(db, ifNotExists);
        ScheduleInfoDao.createTable(db, ifNotExists);
        ScheduleShowDateDao.createTable(db, ifNotExists);
        ScheduleUserInfoDao.createTable(db, ifNotExists);
        SettingsDao.createTable(db, ifNotExists);
        SystemNotifyDao.createTable(db, ifNotExists);
        UploadFileDao.createTable(db, ifNotExists);
        UserRelationShipDao.createTable(db, ifNotExists);
        VerificationDao.createTable(db, ifNotExists);
        WidgetStatusDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        ChatDraftMsgDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        DeviceMessageDao.dropTable(db, ifExists);
        FileInfoDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
        FriendGroupDao.dropTable(db, ifExists);
        FriendRelationshipDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        GroupDivideDao.dropTable(db, ifExists);
        GroupFileInfoDao.dropTable(db, ifExists);
        GroupMessageDBDao.dropTable(db, ifExists);
        GroupSettingDao.dropTable(db, ifExists);
        GroupUserDao.dropTable(db, ifExists);
        LastGroupMessageDao.dropTable(db, ifExists);
        LastPersonMessageDao.dropTable(db, ifExists);
        LastTimestampDao.dropTable(db, ifExists);
        OfficialAccountInfoDao.dropTable(db, ifExists);
        OfficialAccountMsgDao.dropTable(db, ifExists);
        OfficialAccountSubMenuDao.dropTable(db, ifExists);
        OfficialMenuDao.dropTable(db, ifExists);
        PersonMessageDao.dropTable(db, ifExists);
        PersonalFileInfoDao.dropTable(db, ifExists);
        ScheduleInfoDao.dropTable(db, ifExists);
        ScheduleShowDateDao.dropTable(db, ifExists);
        ScheduleUserInfoDao.dropTable(db, ifExists);
        SettingsDao.dropTable(db, ifExists);
        SystemNotifyDao.dropTable(db, ifExists);
        UploadFileDao.dropTable(db, ifExists);
        UserRelationShipDao.dropTable(db, ifExists);
        VerificationDao.dropTable(db, ifExists);
        WidgetStatusDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase adapter and delegates to the
     * Database constructor, so both entry points register the same set of DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds a DaoConfig from the DAO class (table name and column
     * properties) and stores it in daoConfigMap under that class. DaoSession calls
     * daoConfigMap.get for all thirty-two classes and clones the result, so removing a line here
     * makes that session constructor throw a NullPointerException.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDao.class);
        registerDaoClass(ChatDraftMsgDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(DeviceMessageDao.class);
        registerDaoClass(FileInfoDao.class);
        registerDaoClass(FriendDao.class);
        registerDaoClass(FriendGroupDao.class);
        registerDaoClass(FriendRelationshipDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(GroupDivideDao.class);
        registerDaoClass(GroupFileInfoDao.class);
        registerDaoClass(GroupMessageDBDao.class);
        registerDaoClass(GroupSettingDao.class);
        registerDaoClass(GroupUserDao.class);
        registerDaoClass(LastGroupMessageDao.class);
        registerDaoClass(LastPersonMessageDao.class);
        registerDaoClass(LastTimestampDao.class);
        registerDaoClass(OfficialAccountInfoDao.class);
        registerDaoClass(OfficialAccountMsgDao.class);
        registerDaoClass(OfficialAccountSubMenuDao.class);
        registerDaoClass(OfficialMenuDao.class);
        registerDaoClass(PersonMessageDao.class);
        registerDaoClass(PersonalFileInfoDao.class);
        registerDaoClass(ScheduleInfoDao.class);
        registerDaoClass(ScheduleShowDateDao.class);
        registerDaoClass(ScheduleUserInfoDao.class);
        registerDaoClass(SettingsDao.class);
        registerDaoClass(SystemNotifyDao.class);
        registerDaoClass(UploadFileDao.class);
        registerDaoClass(UserRelationShipDao.class);
        registerDaoClass(VerificationDao.class);
        registerDaoClass(WidgetStatusDao.class);
    }

    /**
     * The Session identity scope gives each session a cache of loaded entities keyed by primary
     * key. Loading the same row twice through one session returns the same object until clear() is
     * called.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * IdentityScopeType.None gives a session with no entity cache, so every load builds a fresh
     * object. The config map is shared between sessions, but each session clones its entries
     * before attaching a scope.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors pin the helper to SCHEMA_VERSION, so the version Android stores with
         * the database always follows this class.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database has no stored version yet. ifNotExists is false because none
         * of the tables can exist at that point.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Uses oldVersion and newVersion only for the log line. Every upgrade drops all thirty-two
         * tables with IF EXISTS and rebuilds them empty through onCreate, so every stored row is
         * lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
