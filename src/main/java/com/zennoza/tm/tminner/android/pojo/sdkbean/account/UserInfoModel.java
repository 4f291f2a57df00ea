/*
 * Notice value for a login attempt: a result code with its explanation text, the stored account,
 * and the phone number and extra data that came with it. Every field starts out null, or 0 for the
 * code, and is filled through setters, so a code that was never set reads as 0.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.account;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

import greendao.gen.Account;

/**
 * The result of a login and the logged-in account: code 0 is success, else codeInfo tells why.
 */
public class UserInfoModel implements AbstractModel {

    private Account account;
    private int code;
    private String codeInfo;
    private String mobilePhone;
    /**
     * Kept as an opaque string; this class does not parse it.
     */
    private String plantData;

    public greendao.gen.Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPlantData() {
        return plantData;
    }

    public void setPlantData(String plantData) {
        this.plantData = plantData;
    }
}
