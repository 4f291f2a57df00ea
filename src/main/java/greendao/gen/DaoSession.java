/*
 * Builds, for one unit of work over a database, a DAO for each of the thirty-two entity types and
 * lets callers reach them by getter or by entity class. The constructor takes the DaoConfig map
 * made by DaoMaster and clones each entry. It attaches an identity scope of the requested type to
 * the clone, hands the clone and this session to a new DAO, and finally registers each DAO under
 * its entity class. Because every DAO holds its own cloned config, the entity caches belong to
 * this session alone, and clear() empties all of them together. The DAOs and configs are final and
 * set only in the constructor.
 */
package greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs held by DaoMaster. Each one carries the identity scope
     * that its DAO consults on load and insert, which is why clear() works through these fields.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig chatDraftMsgDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig deviceMessageDaoConfig;
    private final DaoConfig fileInfoDaoConfig;
    private final DaoConfig friendDaoConfig;
    private final DaoConfig friendGroupDaoConfig;
    private final DaoConfig friendRelationshipDaoConfig;
    private final DaoConfig groupDaoConfig;
    private final DaoConfig groupDivideDaoConfig;
    private final DaoConfig groupFileInfoDaoConfig;
    private final DaoConfig groupMessageDBDaoConfig;
    private final DaoConfig groupSettingDaoConfig;
    private final DaoConfig groupUserDaoConfig;
    private final DaoConfig lastGroupMessageDaoConfig;
    private final DaoConfig lastPersonMessageDaoConfig;
    private final DaoConfig lastTimestampDaoConfig;
    private final DaoConfig officialAccountInfoDaoConfig;
    private final DaoConfig officialAccountMsgDaoConfig;
    private final DaoConfig officialAccountSubMenuDaoConfig;
    private final DaoConfig officialMenuDaoConfig;
    private final DaoConfig personMessageDaoConfig;
    private final DaoConfig personalFileInfoDaoConfig;
    private final DaoConfig scheduleInfoDaoConfig;
    private final DaoConfig scheduleShowDateDaoConfig;
    private final DaoConfig scheduleUserInfoDaoConfig;
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig systemNotifyDaoConfig;
    private final DaoConfig uploadFileDaoConfig;
    private final DaoConfig userRelationShipDaoConfig;
    private final DaoConfig verificationDaoConfig;
    private final DaoConfig widgetStatusDaoConfig;

    /**
     * Each DAO is created once in the constructor with this session and its cloned config. Its
     * getter returns that same instance for the whole life of the session.
     */
    private final AccountDao accountDao;
    private final ChatDraftMsgDao chatDraftMsgDao;
    private final ConversationDao conversationDao;
    private final DeviceMessageDao deviceMessageDao;
    private final FileInfoDao fileInfoDao;
    private final FriendDao friendDao;
    private final FriendGroupDao friendGroupDao;
    private final FriendRelationshipDao friendRelationshipDao;
    private final GroupDao groupDao;
    private final GroupDivideDao groupDivideDao;
    private final GroupFileInfoDao groupFileInfoDao;
    private final GroupMessageDBDao groupMessageDBDao;
    private final GroupSettingDao groupSettingDao;
    private final GroupUserDao groupUserDao;
    private final LastGroupMessageDao lastGroupMessageDao;
    private final LastPersonMessageDao lastPersonMessageDao;
    private final LastTimestampDao lastTimestampDao;
    private final OfficialAccountInfoDao officialAccountInfoDao;
    private final OfficialAccountMsgDao officialAccountMsgDao;
    private final OfficialAccountSubMenuDao officialAccountSubMenuDao;
    private final OfficialMenuDao officialMenuDao;
    private final PersonMessageDao personMessageDao;
    private final PersonalFileInfoDao personalFileInfoDao;
    private final ScheduleInfoDao scheduleInfoDao;
    private final ScheduleShowDateDao scheduleShowDateDao;
    private final ScheduleUserInfoDao scheduleUserInfoDao;
    private final SettingsDao settingsDao;
    private final SystemNotifyDao systemNotifyDao;
    private final UploadFileDao uploadFileDao;
    private final UserRelationShipDao userRelationShipDao;
    private final VerificationDao verificationDao;
    private final WidgetStatusDao widgetStatusDao;

    /**
     * daoConfigMap must hold an entry for each of the thirty-two DAO classes used below. A missing
     * entry makes get return null, and the clone call then throws. The map itself is never written
     * to here, so several sessions can be built from one DaoMaster.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database on the base session, which uses it for session-wide work such as
        // running transactions. The DAOs below reach the database through their configs.
        super(db);

        // Cloning before initIdentityScope attaches the cache to a copy owned by this session. The
        // config in DaoMaster's map stays unchanged for the next session built from it.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        // With IdentityScopeType.Session this creates an entity cache keyed by the primary key.
        // With None the config gets no cache, and loads always build new objects.
        accountDaoConfig.initIdentityScope(type);

        chatDraftMsgDaoConfig = daoConfigMap.get(ChatDraftMsgDao.class).clone();
        chatDraftMsgDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        deviceMessageDaoConfig = daoConfigMap.get(DeviceMessageDao.class).clone();
        deviceMessageDaoConfig.initIdentityScope(type);

        fileInfoDaoConfig = daoConfigMap.get(FileInfoDao.class).clone();
        fileInfoDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        friendGroupDaoConfig = daoConfigMap.get(FriendGroupDao.class).clone();
        friendGroupDaoConfig.initIdentityScope(type);

        friendRelationshipDaoConfig = daoConfigMap.get(FriendRelationshipDao.class).clone();
        friendRelationshipDaoConfig.initIdentityScope(type);

        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        groupDivideDaoConfig = daoConfigMap.get(GroupDivideDao.class).clone();
        groupDivideDaoConfig.initIdentityScope(type);

        groupFileInfoDaoConfig = daoConfigMap.get(GroupFileInfoDao.class).clone();
        groupFileInfoDaoConfig.initIdentityScope(type);

        groupMessageDBDaoConfig = daoConfigMap.get(GroupMessageDBDao.class).clone();
        groupMessageDBDaoConfig.initIdentityScope(type);

        groupSettingDaoConfig = daoConfigMap.get(GroupSettingDao.class).clone();
        groupSettingDaoConfig.initIdentityScope(type);

        groupUserDaoConfig = daoConfigMap.get(GroupUserDao.class).clone();
        groupUserDaoConfig.initIdentityScope(type);

        lastGroupMessageDaoConfig = daoConfigMap.get(LastGroupMessageDao.class).clone();
        lastGroupMessageDaoConfig.initIdentityScope(type);

        lastPersonMessageDaoConfig = daoConfigMap.get(LastPersonMessageDao.class).clone();
        lastPersonMessageDaoConfig.initIdentityScope(type);

        lastTimestampDaoConfig = daoConfigMap.get(LastTimestampDao.class).clone();
        lastTimestampDaoConfig.initIdentityScope(type);

        officialAccountInfoDaoConfig = daoConfigMap.get(OfficialAccountInfoDao.class).clone();
        officialAccountInfoDaoConfig.initIdentityScope(type);

        officialAccountMsgDaoConfig = daoConfigMap.get(OfficialAccountMsgDao.class).clone();
        officialAccountMsgDaoConfig.initIdentityScope(type);

        officialAccountSubMenuDaoConfig = daoConfigMap.get(OfficialAccountSubMenuDao.class).clone();
        officialAccountSubMenuDaoConfig.initIdentityScope(type);

        officialMenuDaoConfig = daoConfigMap.get(OfficialMenuDao.class).clone();
        officialMenuDaoConfig.initIdentityScope(type);

        personMessageDaoConfig = daoConfigMap.get(PersonMessageDao.class).clone();
        personMessageDaoConfig.initIdentityScope(type);

        personalFileInfoDaoConfig = daoConfigMap.get(PersonalFileInfoDao.class).clone();
        personalFileInfoDaoConfig.initIdentityScope(type);

        scheduleInfoDaoConfig = daoConfigMap.get(ScheduleInfoDao.class).clone();
        scheduleInfoDaoConfig.initIdentityScope(type);

        scheduleShowDateDaoConfig = daoConfigMap.get(ScheduleShowDateDao.class).clone();
        scheduleShowDateDaoConfig.initIdentityScope(type);

        scheduleUserInfoDaoConfig = daoConfigMap.get(ScheduleUserInfoDao.class).clone();
        scheduleUserInfoDaoConfig.initIdentityScope(type);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        systemNotifyDaoConfig = daoConfigMap.get(SystemNotifyDao.class).clone();
        systemNotifyDaoConfig.initIdentityScope(type);

        uploadFileDaoConfig = daoConfigMap.get(UploadFileDao.class).clone();
        uploadFileDaoConfig.initIdentityScope(type);

        userRelationShipDaoConfig = daoConfigMap.get(UserRelationShipDao.class).clone();
        userRelationShipDaoConfig.initIdentityScope(type);

        verificationDaoConfig = daoConfigMap.get(VerificationDao.class).clone();
        verificationDaoConfig.initIdentityScope(type);

        // Each entity repeats the same steps: a config field, these clone and init lines, a DAO
        // construction and a registerDao call. A new entity that misses any step cannot be reached
        // through this session.
        widgetStatusDaoConfig = daoConfigMap.get(WidgetStatusDao.class).clone();
        widgetStatusDaoConfig.initIdentityScope(type);

        // Each DAO takes its config's identity scope when it is built, so initIdentityScope must
        // already have run on that config. The DAO also keeps a reference to this session.
        accountDao = new AccountDao(accountDaoConfig, this);
        chatDraftMsgDao = new ChatDraftMsgDao(chatDraftMsgDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        deviceMessageDao = new DeviceMessageDao(deviceMessageDaoConfig, this);
        fileInfoDao = new FileInfoDao(fileInfoDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);
        friendGroupDao = new FriendGroupDao(friendGroupDaoConfig, this);
        friendRelationshipDao = new FriendRelationshipDao(friendRelationshipDaoConfig, this);
        groupDao = new GroupDao(groupDaoConfig, this);
        groupDivideDao = new GroupDivideDao(groupDivideDaoConfig, this);
        groupFileInfoDao = new GroupFileInfoDao(groupFileInfoDaoConfig, this);
        groupMessageDBDao = new GroupMessageDBDao(groupMessageDBDaoConfig, this);
        groupSettingDao = new GroupSettingDao(groupSettingDaoConfig, this);
        groupUserDao = new GroupUserDao(groupUserDaoConfig, this);
        lastGroupMessageDao = new LastGroupMessageDao(lastGroupMessageDaoConfig, this);
        lastPersonMessageDao = new LastPersonMessageDao(lastPersonMessageDaoConfig, this);
        lastTimestampDao = new LastTimestampDao(lastTimestampDaoConfig, this);
        officialAccountInfoDao = new OfficialAccountInfoDao(officialAccountInfoDaoConfig, this);
        officialAccountMsgDao = new OfficialAccountMsgDao(officialAccountMsgDaoConfig, this);
        officialAccountSubMenuDao = new OfficialAccountSubMenuDao(officialAccountSubMenuDaoConfig, this);
        officialMenuDao = new OfficialMenuDao(officialMenuDaoConfig, this);
        personMessageDao = new PersonMessageDao(personMessageDaoConfig, this);
        personalFileInfoDao = new PersonalFileInfoDao(personalFileInfoDaoConfig, this);
        scheduleInfoDao = new ScheduleInfoDao(scheduleInfoDaoConfig, this);
        scheduleShowDateDao = new ScheduleShowDateDao(scheduleShowDateDaoConfig, this);
        scheduleUserInfoDao = new ScheduleUserInfoDao(scheduleUserInfoDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);
        systemNotifyDao = new SystemNotifyDao(systemNotifyDaoConfig, this);
        uploadFileDao = new UploadFileDao(uploadFileDaoConfig, this);
        userRelationShipDao = new UserRelationShipDao(userRelationShipDaoConfig, this);
        verificationDao = new VerificationDao(verificationDaoConfig, this);
        widgetStatusDao = new WidgetStatusDao(widgetStatusDaoConfig, this);

        // Maps each entity class to its DAO in the base session. Generic calls such as
        // insert(entity) or load(Class, key) use this to find the DAO from the object's class.
        // Those calls throw for an entity class that has no entry here.
        registerDao(Account.class, accountDao);
        registerDao(ChatDraftMsg.class, chatDraftMsgDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(DeviceMessage.class, deviceMessageDao);
        registerDao(FileInfo.class, fileInfoDao);
        registerDao(Friend.class, friendDao);
        registerDao(FriendGroup.class, friendGroupDao);
        registerDao(FriendRelationship.class, friendRelationshipDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupDivide.class, groupDivideDao);
        registerDao(GroupFileInfo.class, groupFileInfoDao);
        registerDao(GroupMessageDB.class, groupMessageDBDao);
        registerDao(GroupSetting.class, groupSettingDao);
        registerDao(GroupUser.class, groupUserDao);
        registerDao(LastGroupMessage.class, lastGroupMessageDao);
        registerDao(LastPersonMessage.class, lastPersonMessageDao);
        registerDao(LastTimestamp.class, lastTimestampDao);
        registerDao(OfficialAccountInfo.class, officialAccountInfoDao);
        registerDao(OfficialAccountMsg.class, officialAccountMsgDao);
        registerDao(OfficialAccountSubMenu.class, officialAccountSubMenuDao);
        registerDao(OfficialMenu.class, officialMenuDao);
        registerDao(PersonMessage.class, personMessageDao);
        registerDao(PersonalFileInfo.class, personalFileInfoDao);
        registerDao(ScheduleInfo.class, scheduleInfoDao);
        registerDao(ScheduleShowDate.class, scheduleShowDateDao);
        registerDao(ScheduleUserInfo.class, scheduleUserInfoDao);
        registerDao(Settings.class, settingsDao);
        registerDao(SystemNotify.class, systemNotifyDao);
        registerDao(UploadFile.class, uploadFileDao);
        registerDao(UserRelationShip.class, userRelationShipDao);
        registerDao(Verification.class, verificationDao);
        registerDao(WidgetStatus.class, widgetStatusDao);
    }

    /**
     * Empties the entity cache of every DAO in this session, so later loads read fresh rows from
     * the database instead of returning cached objects. Objects already handed out are not
     * changed; they are only dropped from the cache, so a later load of the same key gives a
     * different instance. With IdentityScopeType.None the configs hold no cache, and these calls
     * have nothing to clear.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        chatDraftMsgDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        deviceMessageDaoConfig.clearIdentityScope();
        fileInfoDaoConfig.clearIdentityScope();
        friendDaoConfig.clearIdentityScope();
        friendGroupDaoConfig.clearIdentityScope();
        friendRelationshipDaoConfig.clearIdentityScope();
        groupDaoConfig.clearIdentityScope();
        groupDivideDaoConfig.clearIdentityScope();
        groupFileInfoDaoConfig.clearIdentityScope();
        groupMessageDBDaoConfig.clearIdentityScope();
        groupSettingDaoConfig.clearIdentityScope();
        groupUserDaoConfig.clearIdentityScope();
        lastGroupMessageDaoConfig.clearIdentityScope();
        lastPersonMessageDaoConfig.clearIdentityScope();
        lastTimestampDaoConfig.clearIdentityScope();
        officialAccountInfoDaoConfig.clearIdentityScope();
        officialAccountMsgDaoConfig.clearIdentityScope();
        officialAccountSubMenuDaoConfig.clearIdentityScope();
        officialMenuDaoConfig.clearIdentityScope();
        personMessageDaoConfig.clearIdentityScope();
        personalFileInfoDaoConfig.clearIdentityScope();
        scheduleInfoDaoConfig.clearIdentityScope();
        scheduleShowDateDaoConfig.clearIdentityScope();
        scheduleUserInfoDaoConfig.clearIdentityScope();
        settingsDaoConfig.clearIdentityScope();
        systemNotifyDaoConfig.clearIdentityScope();
        uploadFileDaoConfig.clearIdentityScope();
        userRelationShipDaoConfig.clearIdentityScope();
        verificationDaoConfig.clearIdentityScope();
        widgetStatusDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor. It shares this session's identity scope with
     * generic session calls on Account objects, so both paths see the same cached instances.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ChatDraftMsgDao getChatDraftMsgDao() {
        return chatDraftMsgDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    /**
     * The DAO for DEVICE_MESSAGE rows. Its inserts write the new row id into the entity's id, and
     * with a Session scope the inserted object is then cached under that id.
     */
    public DeviceMessageDao getDeviceMessageDao() {
        return deviceMessageDao;
    }

    public FileInfoDao getFileInfoDao() {
        return fileInfoDao;
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public FriendGroupDao getFriendGroupDao() {
        return friendGroupDao;
    }

    public FriendRelationshipDao getFriendRelationshipDao() {
        return friendRelationshipDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public GroupDivideDao getGroupDivideDao() {
        return groupDivideDao;
    }

    public GroupFileInfoDao getGroupFileInfoDao() {
        return groupFileInfoDao;
    }

    public GroupMessageDBDao getGroupMessageDBDao() {
        return groupMessageDBDao;
    }

    public GroupSettingDao getGroupSettingDao() {
        return groupSettingDao;
    }

    public GroupUserDao getGroupUserDao() {
        return groupUserDao;
    }

    public LastGroupMessageDao getLastGroupMessageDao() {
        return lastGroupMessageDao;
    }

    public LastPersonMessageDao getLastPersonMessageDao() {
        return lastPersonMessageDao;
    }

    public LastTimestampDao getLastTimestampDao() {
        return lastTimestampDao;
    }

    public OfficialAccountInfoDao getOfficialAccountInfoDao() {
        return officialAccountInfoDao;
    }

    public OfficialAccountMsgDao getOfficialAccountMsgDao() {
        return officialAccountMsgDao;
    }

    public OfficialAccountSubMenuDao getOfficialAccountSubMenuDao() {
        return officialAccountSubMenuDao;
    }

    public OfficialMenuDao getOfficialMenuDao() {
        return officialMenuDao;
    }

    public PersonMessageDao getPersonMessageDao() {
        return personMessageDao;
    }

    public PersonalFileInfoDao getPersonalFileInfoDao() {
        return personalFileInfoDao;
    }

    public ScheduleInfoDao getScheduleInfoDao() {
        return scheduleInfoDao;
    }

    public ScheduleShowDateDao getScheduleShowDateDao() {
        return scheduleShowDateDao;
    }

    public ScheduleUserInfoDao getScheduleUserInfoDao() {
        return scheduleUserInfoDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

    public SystemNotifyDao getSystemNotifyDao() {
        return systemNotifyDao;
    }

    public UploadFileDao getUploadFileDao() {
        return uploadFileDao;
    }

    public UserRelationShipDao getUserRelationShipDao() {
        return userRelationShipDao;
    }

    public VerificationDao getVerificationDao() {
        return verificationDao;
    }

    /**
     * Like every getter here, this never returns null after construction, because all thirty-two
     * DAO fields are final and assigned in the constructor.
     */
    public WidgetStatusDao getWidgetStatusDao() {
        return widgetStatusDao;
    }

}
