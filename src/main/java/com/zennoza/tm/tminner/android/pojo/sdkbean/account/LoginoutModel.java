/*
 * Notice value for a finished logout, holding a type number and the user it concerns. The
 * no-argument constructor leaves type at 0 and userId null until the setters fill them.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.account;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

/**
 * Posted when a logout ends: how, and for which user.
 */
public class LoginoutModel implements AbstractModel {

    private int type;
    private String userId;

    public LoginoutModel() {
    }

    public LoginoutModel(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
