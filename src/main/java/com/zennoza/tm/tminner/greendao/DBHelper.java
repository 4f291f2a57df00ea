/*
 * Lazily creates one process-wide greenDAO session and a set of service objects built on it, then
 * hands those services out through getters. getDefault must be the entry point: it opens the
 * session through openDaoSession, which picks the database file from the SDK config and the
 * language flag, and then openServices wraps that one session in every service. When either step
 * throws, the static instance is reset to null, so that call returns null and the next getDefault
 * starts over.
 */
package com.zennoza.tm.tminner.greendao;

import android.database.sqlite.SQLiteOpenHelper;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.greendao.dbImpl.AccountService;
import com.zennoza.tm.tminner.greendao.dbImpl.ChatDraftMsgService;
import com.zennoza.tm.tminner.greendao.dbImpl.ConversationService;
import com.zennoza.tm.tminner.greendao.dbImpl.DeviceMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.FileInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.FriendGroupService;
import com.zennoza.tm.tminner.greendao.dbImpl.FriendRelationshipService;
import com.zennoza.tm.tminner.greendao.dbImpl.FriendService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupDivideService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupFileInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.GroupService;
import com.zennoza.tm.tminner.greendao.dbImpl.LastGroupMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.LastPersonMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.LastTimestampService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficalSubMenuService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialAccountInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialAccountMsgService;
import com.zennoza.tm.tminner.greendao.dbImpl.OfficialMenuService;
import com.zennoza.tm.tminner.greendao.dbImpl.PersonMessageService;
import com.zennoza.tm.tminner.greendao.dbImpl.PersonalFileInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.ScheduleInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.ScheduleShowDateService;
import com.zennoza.tm.tminner.greendao.dbImpl.ScheduleUserInfoService;
import com.zennoza.tm.tminner.greendao.dbImpl.SettingsService;
import com.zennoza.tm.tminner.greendao.dbImpl.SystemNotifyService;
import com.zennoza.tm.tminner.greendao.dbImpl.UploadFileService;
import com.zennoza.tm.tminner.greendao.dbImpl.UserRelationShipService;
import com.zennoza.tm.tminner.greendao.dbImpl.VerificationService;
import com.zennoza.tm.tminner.greendao.dbImpl.WidgetStatusService;
import com.zennoza.tm.tminner.greendao.dbInf.IAccountService;
import com.zennoza.tm.tminner.greendao.dbInf.IConversationService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendGroupService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendRelationshipService;
import com.zennoza.tm.tminner.greendao.dbInf.IFriendService;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupDivideService;
import com.zennoza.tm.tminner.greendao.dbInf.IGroupService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastGroupMessageService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastPersonMessageService;
import com.zennoza.tm.tminner.greendao.dbInf.ILastTimestampService;
import com.zennoza.tm.tminner.greendao.dbInf.IOfficalSubMenuService;
import com.zennoza.tm.tminner.greendao.dbInf.ISettingService;
import com.zennoza.tm.tminner.greendao.dbInf.ISystemNotifyService;
import com.zennoza.tm.tminner.greendao.dbInf.IUserRelationShipService;
import com.zennoza.tm.tminner.greendao.dbInf.IVerificationService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoMaster;
import greendao.gen.DaoSession;

/**
 * 数据库操作管理类
 */
public class DBHelper {
    /**
     * Volatile so the unlocked read at the end of getDefault sees the latest assignment, including
     * a reset to null.
     */
    private static volatile DBHelper defaultIns;

    /**
     * Tagged with the class's simple name and used for the open and rebuild messages below.
     */
    private final AppLogger logger = new AppLogger(DBHelper.class.getSimpleName());

    /**
     * These two file names are used only when useTmInnerDb is off, chosen by AppFlags.isEnglish;
     * DB_NAME is used when it is on.
     */
    private static final String MIC_DB_NAME_FOR_EN = "mic_en_tm_inner.db";
    private static final String MIC_DB_NAME_FOR_CN = "new_mic_cn_tm_inner.db";
    private static final String DB_NAME = "tminner.db";
    /**
     * The single session every service is built on; it stays null if openDaoSession throws before
     * newSession returns.
     */
    private DaoSession daoSession = null;
    private IAccountService accountService = null;
    private ISettingService settingService = null;
    private ILastTimestampService lastTimestampService = null;
    private IFriendGroupService friendGroupDB = null;
    private IFriendRelationshipService friendRelationshipDB = null;
    private IGroupDivideService groupDivideService = null;
    private IGroupService groupService = null;
    private IFriendService friendDb = null;
    private ISystemNotifyService systemNotifyService = null;
    private IConversationService conversationService = null;
    /**
     * openServices fills these service fields in its own order; if a constructor throws, every
     * field it would assign after that point keeps its null default.
     */
    private PersonMessageService personServiceDb = null;
    private GroupMessageService groupMessageService = null;
    private IVerificationService iVerificationService = null;
    private VerificationService verificationDb = null;
    private GroupFileInfoService groupFileInfoDb = null;
    private FileInfoService fileInfoDb = null;
    private IOfficalSubMenuService officalSubMenuService = null;
    private OfficialAccountInfoService  officialAccountInfoService = null;
    private OfficialAccountMsgService officialAccountMsgService = null;
    private OfficialMenuService officialMenuService = null;
    private ScheduleInfoService scheduleInfoService = null;
    private ScheduleUserInfoService scheduleUserInfoService = null;
    private ScheduleShowDateService scheduleShowDateService = null;
    private ChatDraftMsgService chatDraftMsgService = null;
    private DeviceMessageService deviceMessageService = null;
    private UploadFileService uploadFileService = null;
    private ILastPersonMessageService lastPersonMessageService = null;
    private ILastGroupMessageService lastGroupMessageService = null;
    private WidgetStatusService widgetStatusService = null;
    private IUserRelationShipService userRelationShipService = null;
    private PersonalFileInfoService personalFileInfoService = null;

    /**
     * Every call takes the class lock, so only one thread builds the instance. The instance is
     * assigned before openDaoSession runs because the failure paths reset it through
     * clearDatabaseInstance, and the null check below relies on that reset. Callers must handle a
     * null return.
     */
    public static DBHelper getDefault() {
        synchronized (DBHelper.class) {
            if (defaultIns == null) {
                defaultIns = new DBHelper();
                defaultIns.openDaoSession();
                // False when openDaoSession caught an exception and cleared defaultIns;
                // openServices is then skipped.
                if (defaultIns != null) {
                    defaultIns.openServices();
                }
            }
        }
        // Read outside the lock. If opening the session or the services failed,
        // clearDatabaseInstance has already nulled defaultIns and this returns null.
        return defaultIns;
    }

    /**
     * Picks one of three files: tminner.db through GDOpenHelper when the SDK config sets
     * useTmInnerDb, otherwise MicSdkOpenHelper with the English file if AppFlags.isEnglish, else
     * the Chinese one. Any exception, including one from getWritableDatabase, is printed and the
     * singleton is cleared. It returns true either way; getDefault ignores the value and checks
     * defaultIns instead.
     */
    private boolean openDaoSession(){
        SQLiteOpenHelper db;
        DaoMaster daoMaster;
        try {
            // The config check comes first, so useTmInnerDb wins over the language choice.
            if(MTDtManager.getDefault().getSdkConfig().useTmInnerDb) {
                db = new GDOpenHelper(MTSDKCore.getDefault().getAppContext(),DB_NAME, null);
                if (StringUtils2.isNull(db)) logger.infoMessage("GDOpenHelper is null");
                // getWritableDatabase creates the file, or runs the helper's upgrade when the
                // stored schema version is older, so GDOpenHelper.onUpgrade runs here for
                // tminner.db.
                daoMaster = new DaoMaster(db.getWritableDatabase());
                daoSession = daoMaster.newSession();
            }else if(AppFlags.isEnglish()){
                db = new MicSdkOpenHelper(MTSDKCore.getDefault().getAppContext(), MIC_DB_NAME_FOR_EN, null);
                if (StringUtils2.isNull(db)) logger.infoMessage("GDOpenHelper is null");
                daoMaster = new DaoMaster(db.getWritableDatabase());
                daoSession = daoMaster.newSession();
            }else{
                db = new MicSdkOpenHelper(MTSDKCore.getDefault().getAppContext(), MIC_DB_NAME_FOR_CN, null);
                if (StringUtils2.isNull(db)) logger.infoMessage("GDOpenHelper is null");
                daoMaster = new DaoMaster(db.getWritableDatabase());
                daoSession = daoMaster.newSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearDatabaseInstance();
        }
        return true;
    }


    /**
     * Wraps the shared daoSession in each service. If a constructor throws, its message is logged,
     * the services assigned before it stay set, the rest stay null, and defaultIns is cleared, so
     * getDefault then returns null.
     */
    private void openServices() {
        try {
            accountService = new AccountService(daoSession);
            settingService = new SettingsService(daoSession);
            lastTimestampService = new LastTimestampService(daoSession);
            friendGroupDB = new FriendGroupService(daoSession);
            friendRelationshipDB = new FriendRelationshipService(daoSession);
            friendDb = new FriendService(daoSession);
            groupDivideService = new GroupDivideService(daoSession);
            groupService = new GroupService(daoSession);
            systemNotifyService = new SystemNotifyService(daoSession);
            conversationService = new ConversationService(daoSession);
            personServiceDb = new PersonMessageService(daoSession);
            groupMessageService = new GroupMessageService(daoSession);
            verificationDb = new VerificationService(daoSession);
            groupFileInfoDb = new GroupFileInfoService(daoSession);
            fileInfoDb =  new FileInfoService(daoSession);
            officalSubMenuService =  new OfficalSubMenuService(daoSession);
            officialAccountInfoService = new OfficialAccountInfoService(daoSession);
            officialAccountMsgService = new OfficialAccountMsgService(daoSession);
            officialMenuService = new OfficialMenuService(daoSession);
            scheduleInfoService = new ScheduleInfoService(daoSession);
            scheduleUserInfoService = new ScheduleUserInfoService(daoSession);
            scheduleShowDateService = new ScheduleShowDateService(daoSession);
            chatDraftMsgService = new ChatDraftMsgService(daoSession);
            deviceMessageService = new DeviceMessageService(daoSession);
            uploadFileService = new UploadFileService(daoSession);
            lastPersonMessageService = new LastPersonMessageService(daoSession);
            lastGroupMessageService = new LastGroupMessageService(daoSession);
            personalFileInfoService = new PersonalFileInfoService(daoSession);
            widgetStatusService = new WidgetStatusService(daoSession);
            // Assigned last, so any earlier constructor failure leaves it null.
            userRelationShipService = new UserRelationShipService(daoSession);
        } catch (Exception e) {
            // Only the message is logged here, while openDaoSession prints the full stack trace.
            logger.errorMessage(e.getMessage());
            clearDatabaseInstance();
        }
    }

    /**
     * Drops only the static reference. The session, the database and this object's service fields
     * are left as they are, and the next getDefault builds and opens a fresh instance.
     */
    public void clearDatabaseInstance() {
        if (defaultIns != null) {
            defaultIns = null;
        }
    }

    /**
     * This is the only getter that rebuilds its service: when accountService is null, it is
     * constructed over the current daoSession. If construction throws, the field stays null, the
     * singleton is cleared and null is returned.
     */
    public IAccountService getAccountService() {
        if (StringUtils2.isNull(accountService)) {
            try {
                accountService = new AccountService(daoSession);
                // Logged only after a successful rebuild, meaning the field was null on entry.
                logger.infoMessage("accountService is null");
            } catch (Exception e) {
                e.printStackTrace();
                clearDatabaseInstance();
            }
        }
        return accountService;
    }

    /**
     * This getter and those below return the field as openServices left it, with no rebuild, so
     * any of them can return null after a partial openServices failure.
     */
    public ChatDraftMsgService getChatDraftMsgService(){
        return this.chatDraftMsgService;
    }

    public IConversationService getConversationService() {
        return conversationService;
    }

    public DeviceMessageService getDeviceMessageService(){
        return deviceMessageService;
    }

    public FileInfoService getFilesService(){
        return fileInfoDb;
    }

    public IFriendService getFriendDb() {
        return friendDb;
    }

    public IFriendGroupService getFriendGroupDB() {
        return friendGroupDB;
    }

    public IFriendRelationshipService getFriendRelationshipDB() {
        return friendRelationshipDB;
    }

    public IGroupDivideService getGroupDivideService() {
        return groupDivideService;
    }

    public GroupFileInfoService getGroupFilesService(){
        return groupFileInfoDb;
    }

    /**
     * Returns the concrete GroupMessageService type rather than an interface.
     */
    public GroupMessageService getGroupMessageServic(){
        return groupMessageService;
    }

    public IGroupService getGroupService() {
        return groupService;
    }

    public ILastGroupMessageService getLastGroupMessageService() {
        return lastGroupMessageService;
    }

    public ILastPersonMessageService getLastPersonMessageService(){
        return this.lastPersonMessageService;
    }

    public ILastTimestampService getLastTimestampService() {
        return lastTimestampService;
    }

    public OfficialAccountInfoService getOfficialAccountInfoService(){
        return officialAccountInfoService;
    }

    public OfficialAccountMsgService getOfficialAccountMsgService(){
        return officialAccountMsgService;
    }

    public OfficialMenuService getOfficialMenuService(){
        return officialMenuService;
    }

    /**
     * Returns personServiceDb, the PersonMessageService built over the shared session.
     */
    public PersonMessageService getPersonMessagService(){
        return personServiceDb;
    }

    public PersonalFileInfoService getPersonalFileInfoService(){
        return this.personalFileInfoService;
    }

    public ScheduleInfoService getScheduleInfoService(){
        return scheduleInfoService;
    }

    public ScheduleShowDateService getScheduleShowDateService(){
        return scheduleShowDateService;
    }

    public ScheduleUserInfoService getScheduleUserInfoService(){
        return scheduleUserInfoService;
    }

    public ISettingService getSettingService() {
        return settingService;
    }

    public IOfficalSubMenuService getSubMenuService(){
        return officalSubMenuService;
    }

    public ISystemNotifyService getSystemNotifyService() {
        return systemNotifyService;
    }

    public UploadFileService getUploadFileService(){
        return this.uploadFileService;
    }

    public IUserRelationShipService getUserRelationShipService(){
        return userRelationShipService;
    }

    /**
     * Returns verificationDb, the field that openServices fills with a VerificationService.
     */
    public VerificationService getVerificationService() {
        return verificationDb;
    }

    public WidgetStatusService getWidgetStatusService(){
        return widgetStatusService;
    }

}
