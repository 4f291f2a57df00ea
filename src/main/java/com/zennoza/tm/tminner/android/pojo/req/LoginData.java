/*
 * Holds a login's credentials and device details for the login request. It is built empty or by
 * one of four filling constructors: one carries an app-issued token, and three carry a user name
 * and password, the later ones adding the locale and then a short message. Fields that no
 * constructor sets, such as identityCode, needIdentify and loginTime, keep their defaults until
 * their setters run.
 */
package com.zennoza.tm.tminner.android.pojo.req;

/**
 * What a login request carries: the account, its password or token, and the device.
 */
public class LoginData {

    private String userName;
    /**
     * In a token login, this and userName stay null and token is set instead.
     */
    private String passwd;
    private String token;
    private String status;
    /**
     * status and role are Strings taken as given; nothing here checks their values.
     */
    private String role;
    private String equipmentInfo;
    // The login request always carries these two, so they are never null.
    private String locale = "";
    /**
     * Set by every filling constructor, and passed as the last argument in three of them.
     */
    private String deviceToken;
    private String shortMsg;
    /**
     * No constructor touches it, so only setIdentityCode changes the empty default.
     */
    private String identityCode = "";
    /**
     * needIdentify and loginTime stay false and 0 until set, as no constructor takes them.
     */
    private boolean needIdentify;
    private long loginTime;

    public LoginData() {
    }

    /**
     * A login with the token the app got from its own server.
     */
    public LoginData(String token, String status, String role, String equipmentInfo, String deviceToken) {
        // Leaves userName, passwd and shortMsg null and locale at its empty default.
        this.token = token;
        this.status = status;
        this.role = role;
        this.equipmentInfo = equipmentInfo;
        this.deviceToken = deviceToken;
    }

    /**
     * Takes no locale, so locale keeps the empty default.
     */
    public LoginData(String userName, String passwd, String status, String role, String equipmentInfo, String deviceToken) {
        this.userName = userName;
        this.passwd = passwd;
        this.status = status;
        this.role = role;
        this.equipmentInfo = equipmentInfo;
        this.deviceToken = deviceToken;
    }

    public LoginData(String userName, String passwd, String status, String role, String equipmentInfo, String locale, String deviceToken) {
        this.userName = userName;
        this.passwd = passwd;
        this.status = status;
        this.role = role;
        this.equipmentInfo = equipmentInfo;
        // A null argument here replaces the empty default with null.
        this.locale = locale;
        this.deviceToken = deviceToken;
    }

    public LoginData(String userName, String passwd, String status, String role, String equipmentInfo, String locale, String deviceToken, String shortMsg) {
        this.userName = userName;
        this.passwd = passwd;
        this.status = status;
        this.role = role;
        this.equipmentInfo = equipmentInfo;
        this.locale = locale;
        this.deviceToken = deviceToken;
        // The only constructor that sets shortMsg; the others leave it null.
        this.shortMsg = shortMsg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getEquipmentInfo() {
        return equipmentInfo;
    }

    public void setEquipmentInfo(String equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        // Assigns whatever is passed, null included, over the empty default.
        this.locale = locale;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getShortMsg() {
        return shortMsg;
    }

    public void setShortMsg(String shortMsg) {
        this.shortMsg = shortMsg;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        // Assigns the value as passed, null included.
        this.identityCode = identityCode;
    }

    public boolean isNeedIdentify() {
        return needIdentify;
    }

    public void setNeedIdentify(boolean needIdentify) {
        this.needIdentify = needIdentify;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
