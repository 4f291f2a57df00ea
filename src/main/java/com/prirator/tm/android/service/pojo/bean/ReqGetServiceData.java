/*
 * Holds the fields of a request to start a service conversation: business type id, locale, client
 * message id, user id, extra, page and service email. Every field has a getter and setter, so the
 * object is mutable. A shared default instance is created on first use, so changes made through
 * its setters are seen by every later caller of getInstance.
 */
package com.prirator.tm.android.service.pojo.bean;

import java.io.Serializable;

/**
 *
 * <pre>
 *  用户请求会话对象的整体数据
 * </pre>
 */
public class ReqGetServiceData extends AbstractMessageData implements Serializable {

    /* 静态数据 */
    private static ReqGetServiceData instance;

    /* 开始会话request */
    private String bizTypeId;
    private String locale;
    private String cliMsgId;
    private String extra;
    private String fromUserId;
    private String token;
    /**
     * Records which page led the user here.
     */
    private String page;// 那一页引导过来数据
    /**
     * Holds the service worker's id.
     */
    private String serviceEmail;// 服务工号

    /**
     * componentId is stored as bizTypeId and extraUrl as extra, and the other arguments map to
     * fields of the same name.
     */
    public ReqGetServiceData(String componentId, String locale, String cliMsgId,
                             String fromUserId, String extraUrl, String page, String serviceEmail) {
        super();
        this.bizTypeId = componentId;
        this.locale = locale;
        this.cliMsgId = cliMsgId;
        this.fromUserId = fromUserId;
        this.extra = extraUrl;
        this.page = page;
        this.serviceEmail = serviceEmail;
    }

    public static ReqGetServiceData getInstance() {
        if (null == instance) {
            // Defaults are empty strings, apart from locale "zh" and cliMsgId "1".
            instance = new ReqGetServiceData("", "zh", "1", "", "", "", "");
        }
        return instance;
    }

    public String getBizTypeId() {
        return bizTypeId;
    }

    public String getCliMsgId() {
        return cliMsgId;
    }

    /**
     * @return the extra
     */
    public String getExtra() {
        return extra;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getLocale() {
        return locale;
    }

    public String getPage() {
        return page;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    /**
     * The argument is named componentId but is stored as bizTypeId, matching the constructor.
     */
    public void setBizTypeId(String componentId) {
        this.bizTypeId = componentId;
    }

    public void setCliMsgId(String cliMsgId) {
        this.cliMsgId = cliMsgId;
    }

    /**
     * @param extra
     *            the extra to set
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

}
