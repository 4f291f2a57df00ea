/*
 * Bindable, parcelable view model wrapping one OfficialAccountInfo. Each bindable getter
 * recomputes its value from the wrapped record (or, for the notify flag, from the account stored
 * in MTCoreData for the current user) and stores it in a matching field; only writeToParcel and
 * the Parcel constructor read those fields back. AllOfficialInfosVm matches entries by
 * getOfficialId and calls notifyShowIcon to refresh bound views.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.pubnum;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.talvino.tm_mid_transform_lib.PropertyIds;

import greendao.gen.OfficialAccountInfo;

public class OfficialInfoVm extends BaseObservable implements Parcelable{
    /**
     * officialName, officialSign, officialStatus and officialHeadUrl are filled by their getters
     * or the Parcel constructor, officialId only by the Parcel constructor; unfilled ones are
     * parceled as null or 0.
     */
    private String officialId; //账号ID
    private String officialName; //账号名称
    private String officialSign; //账号签名
    private int officialStatus; //账号状态
    private String officialHeadUrl; // 账号头像地址
    private OfficialAccountInfo officialAccountInfo;

    private boolean showNotify;

    public OfficialInfoVm() {
    }

    public OfficialInfoVm(OfficialAccountInfo officialAccountInfo) {
        this.officialAccountInfo = officialAccountInfo;

        notifyPropertyChanged(PropertyIds.OFFICIAL_INFO);
    }

    @Bindable
    public OfficialAccountInfo getOfficialAccountInfo() {
        return officialAccountInfo;
    }

    public void setOfficialAccountInfo(OfficialAccountInfo officialAccountInfo) {
        this.officialAccountInfo = officialAccountInfo;
    }

    @Bindable
    public String getOfficialHeadUrl() {
        officialHeadUrl = officialHeadUrl();
        return officialHeadUrl;
    }

    public String getOfficialId() {
        // Read from the wrapped record, not the officialId field, so an instance from the
        // no-argument constructor throws NullPointerException here.
        return officialAccountInfo.getOfficialAccountId();
    }

    @Bindable
    public String getOfficialName() {
        officialName = officialName();
        return officialName;
    }

    @Bindable
    public String getOfficialSign() {
        officialSign = officialSign();
        return officialSign;
    }

    @Bindable
    public int getOfficialStatus() {
        officialStatus = officialStatus();
        return officialStatus;
    }

    @Bindable
    public boolean isShowNotify() {
        showNotify = showNotifyIcon();
        return showNotify;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public String officialHeadUrl() {
        // IMAGE_DOWNLOAD_URL is used as a format pattern filled with the record's head id.
        return String.format(UrlConstants.IMAGE_DOWNLOAD_URL, officialAccountInfo.getHeadId());
    }

    public String officialName() {
        return officialAccountInfo.getNickName();
    }

    public String officialSign() {
        return officialAccountInfo.getSignature();
    }

    public int officialStatus() {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric status string.
        return Integer.parseInt(officialAccountInfo.getStatus());
    }

    public boolean showNotifyIcon() {
        // Looks up the stored account by current user id and this official id; Integer.valueOf of
        // getMessageSetting throws if that setting is not numeric.
        int showFlag = Integer.valueOf(MTCoreData.getDefault().findOfficialAccount(MTCoreData.getDefault().getUserid(), getOfficialId()).getMessageSetting());

        return showNotifyByParam(showFlag);
    }

    /**
     * Maps the message setting to visibility: 1 gives true, while 0 and any other value such as 2
     * or -1 give false.
     */
    private boolean showNotifyByParam(int showFlag){
        boolean isShow = false;
        switch (showFlag){
            case 0:
                isShow = false;
                break;
            case 1:
                isShow = true;
                break;
            default:
                isShow = false;
                break;
        }

        return isShow;
    }

    public void notifyShowIcon(){
        // Bound views re-read isShowNotify, which queries MTCoreData again for the current
        // setting.
        notifyPropertyChanged(PropertyIds.SHOW_NOTIFY_ICON);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.officialId);
        dest.writeString(this.officialName);
        dest.writeString(this.officialSign);
        dest.writeInt(this.officialStatus);
        dest.writeString(this.officialHeadUrl);
        // Order must match the Parcel constructor, which reads the same six values in the same
        // sequence.
        dest.writeParcelable(this.officialAccountInfo, flags);
    }

    protected OfficialInfoVm(Parcel in) {
        this.officialId = in.readString();
        this.officialName = in.readString();
        this.officialSign = in.readString();
        this.officialStatus = in.readInt();
        this.officialHeadUrl = in.readString();
        this.officialAccountInfo = in.readParcelable(OfficialAccountInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<OfficialInfoVm> CREATOR = new Parcelable.Creator<OfficialInfoVm>() {
        @Override
        public OfficialInfoVm createFromParcel(Parcel source) {
            return new OfficialInfoVm(source);
        }

        @Override
        public OfficialInfoVm[] newArray(int size) {
            return new OfficialInfoVm[size];
        }
    };
}
