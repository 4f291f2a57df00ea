/*
 * Holds one search hit, such as a person or a group, with its name, the name's Chinese, initials
 * and full-pinyin forms, id, icon, nickname, company and user type. Setters only store values and
 * getters only return them, with no checks. SearchResultComparator sorts these objects by name.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultInfo implements Serializable {

    /**
     * 分类
     */
    private int type;
    /**
     * 姓名， 群名称
     */
    private String name;
    /**
     * The setters store the list reference the caller passes, so later changes to that list show
     * through here.
     */
    private List<String> chinese;
    private List<String> initials;
    private List<String> quanpin;

    /**
     * userid , groupid
     */
    private String id;
    /**
     * user icon
     */
    private String iconUrl;
    /**
     * nick name
     */
    private String nickName;
    /**
     * company name
     */
    private String companyName;

    /**
     * This stays 0 until setUserType is called.
     */
    private long userType = 0;

    public List<String> getChinese() {
        return chinese;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public List<String> getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public List<String> getQuanpin() {
        return quanpin;
    }

    public int getType() {
        return type;
    }

    public long getUserType() {
        return userType;
    }

    public void setChinese(List<String> chinese) {
        this.chinese = chinese;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitials(List<String> initials) {
        this.initials = initials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQuanpin(List<String> quanpin) {
        this.quanpin = quanpin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }
}
