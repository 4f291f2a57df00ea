/*
 * Request pairing one official account id with the message setting to apply to it. The constructor
 * fixes both values and there are no setters, so a different setting needs a new object.
 */
package com.zennoza.tm.tminner.android.pojo.req;

/**
 * The user's message setting for one official account (a Messages.MessageSetting number).
 */
public class UpdateOfficialAccountUserSettingData {

    private String officialAccountId;
    private int messageSetting;

    public UpdateOfficialAccountUserSettingData(String officialAccountId, int messageSetting) {
        this.officialAccountId = officialAccountId;
        this.messageSetting = messageSetting;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public int getMessageSetting() {
        return messageSetting;
    }
}
