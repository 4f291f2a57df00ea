/*
 * Mutable holder of one visitor session's identifiers; all are set at construction and can be
 * changed one by one through setters, with no validation and no check of consistency between
 * fields.
 */
package com.prirator.tm.android.service.pojo.bean;

import android.text.TextUtils;

/**
 * The visitor's session in the core: token, user, cometd and session ids, the agent (server) id
 * and the time of the last message received.
 */
public class SessionInfo {
    private String token;
    private String userId;
    private String cometdId;
    private String sessionId;
    private String serverId;
    /**
     * Kept as a raw long; this class reads no clock and fixes no unit.
     */
    private long lastMsgTime;

    public SessionInfo(String token, String userId, String cometdId, String sessionId, String serverId, long lastMsgTime) {
        this.token = token;
        this.userId = userId;
        this.cometdId = cometdId;
        this.sessionId = sessionId;
        this.serverId = serverId;
        this.lastMsgTime = lastMsgTime;
    }

    public boolean sessionIsNull() {
        // TextUtils.isEmpty treats null and the empty string alike, so both count as no session,
        // while a value made of spaces does not.
        return TextUtils.isEmpty(sessionId);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCometdId() {
        return cometdId;
    }

    public void setCometdId(String cometdId) {
        this.cometdId = cometdId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Setting null or an empty string makes sessionIsNull return true.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
