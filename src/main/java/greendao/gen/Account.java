/*
 * Holds one stored user account as a plain mutable bean. AccountDao persists it to the ACCOUNT
 * table, writing rows through the getters and reading them back through the sixteen-argument
 * constructor or the setters. userId is the table's primary key, lastToken and lastAction map to
 * NOT NULL columns, and every other field may be null.
 */
package greendao.gen;

/**
 * Fields hold exactly what was last set or read from the database; no method validates or derives
 * a value.
 */
public class Account {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户昵称
     */
    private String userNickName;

    /**
     * 用户签名
     */
    private String userSignature;

    /**
     * 用户头像类型
     */
    private Long userHeadType;


    /**
     * 用户头像id
     */
    private String userHeadId;


    /**
     * 时间戳
     */
    private Long timestamp;

    /**
     * Stored in column TM_NUM as an INTEGER; a null value leaves that column as SQL NULL.
     */
    private Long tmNum;

    /**
     * 角色
     */
    private Long role;

    /**
     * 域信息
     */
    private String domain;

    /**
     * 密码
     */
    private String password;


    /**
     * 最近一次的Token
     */
    private String lastToken;

    /**
     * 上次操作时间
     */
    private long lastAction;

    /**
     * 最后登录时间
     */
    private Long lastLoginTime;

    /**
     * Written to CHANNEL_ID only when non-null; otherwise the column stays NULL.
     */
    private String channelId;

    /**
     * 挂件类型
     */
    private String pendantType;

    /**
     * Leaves every reference field null and lastAction at 0, so userId and lastToken must be set
     * before the DAO can insert or update this account.
     */
    public Account() {
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getDomain() {
        return this.domain;
    }

    /**
     * This is a primitive long, so an account that never had it set reports 0 rather than null.
     */
    public long getLastAction() {
        return this.lastAction;
    }

    public Long getLastLoginTime() {
        return this.lastLoginTime;
    }

    public String getLastToken() {
        return this.lastToken;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPendantType() {
        return this.pendantType;
    }

    public Long getRole() {
        return this.role;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Long getTmNum() {
        return this.tmNum;
    }

    public String getUserHeadId() {
        return this.userHeadId;
    }

    public Long getUserHeadType() {
        return this.userHeadType;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public String getUserSignature() {
        return this.userSignature;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLastAction(long lastAction) {
        this.lastAction = lastAction;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastToken(String lastToken) {
        this.lastToken = lastToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPendantType(String pendantType) {
        this.pendantType = pendantType;
    }

    public void setRole(Long role) {
        this.role = role;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTmNum(Long tmNum) {
        this.tmNum = tmNum;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }

    public void setUserHeadType(Long userHeadType) {
        this.userHeadType = userHeadType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    /**
     * Sets only the key. lastToken is still null here, so it needs a value before the account is
     * saved.
     */
    public Account(String userId) {
        this.userId = userId;
    }

    /**
     * Parameter order matches the column order 0 to 15 used by AccountDao.readEntity, so
     * reordering parameters here means reordering that call too.
     */
    public Account(String userId, String userName, String userNickName,
            String userSignature, Long userHeadType, String userHeadId,
            Long timestamp, Long tmNum, Long role, String domain, String password,
            String lastToken, long lastAction, Long lastLoginTime, String channelId,
            String pendantType) {
        this.userId = userId;
        this.userName = userName;
        this.userNickName = userNickName;
        this.userSignature = userSignature;
        this.userHeadType = userHeadType;
        this.userHeadId = userHeadId;
        this.timestamp = timestamp;
        this.tmNum = tmNum;
        this.role = role;
        this.domain = domain;
        this.password = password;
        this.lastToken = lastToken;
        // lastAction is a primitive long and cannot carry null, unlike the Long parameters.
        this.lastAction = lastAction;
        this.lastLoginTime = lastLoginTime;
        this.channelId = channelId;
        this.pendantType = pendantType;
    }
}
