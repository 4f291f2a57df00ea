/*
 * Parcelable view of one official account. The getters for name, signature, status and head url
 * derive each value from the wrapped OfficialAccountInfo on every call and store the result in the
 * matching field. isShowNotify reads the current user's stored message setting for this account
 * from the database. writeToParcel writes those stored fields plus the account info, so a field
 * holds a value only after its getter has run or after the Parcel constructor has read it.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.official;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

import greendao.gen.OfficialAccountInfo;

public class OfficialInfoModel implements Parcelable {

    private OfficialAccountInfo officialAccountInfo;

    //是否显示提示小图标
    private boolean showNotify;

    private String officialId;

    //显示的头像url
    private String officialHeadUrl;

    //显示的公众号名字
    private String officialName;

    //公众号签名
    private String officialSign;

    //公众号状态
    private int officialStatus;


    public OfficialInfoModel(OfficialAccountInfo officialAccountInfo) {
        this.officialAccountInfo = officialAccountInfo;
    }

    public OfficialInfoModel() {

    }

    public OfficialAccountInfo getOfficialAccountInfo() {
        return officialAccountInfo;
    }

    public void setOfficialAccountInfo(OfficialAccountInfo officialAccountInfo) {
        this.officialAccountInfo = officialAccountInfo;
    }

    public boolean isShowNotify() {

        // Recomputed from the database on each call, so any value given to the setter is
        // overwritten here.
        this.showNotify = showNotifyIcon();
        return showNotify;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public String getOfficialId() {
        // Read from the account info, not from the officialId field, which only the Parcel
        // constructor sets.
        return this.officialAccountInfo.getOfficialAccountId();
    }


    public String getOfficialHeadUrl() {
        this.officialHeadUrl = officialHeadUrl();
        return officialHeadUrl;
    }

    public String getOfficialName() {

        this.officialName = officialName();

        return this.officialName;
    }

    public String getOfficialSign() {

        this.officialSign = officialSign();

        return this.officialSign;
    }

    public int getOfficialStatus() {

        this.officialStatus = officialStatus();

        return this.officialStatus;
    }

    /**
     * 显示的头像url
     *
     * @return
     */
    public String officialHeadUrl() {
        // Formats UrlConstants.IMAGE_DOWNLOAD_URL with the account's head id as its argument.
        return String.format(UrlConstants.IMAGE_DOWNLOAD_URL, this.officialAccountInfo.getHeadId());
    }

    /**
     * 公众号名字
     *
     * @return
     */
    public String officialName() {
        return this.officialAccountInfo.getNickName();
    }

    /**
     * 得到签名
     *
     * @return
     */
    public String officialSign() {
        return this.officialAccountInfo.getSignature();
    }

    /**
     * 得到状态
     *
     * @return
     */
    public int officialStatus() {
        // Integer.parseInt throws NumberFormatException if the stored status is not a number.
        return Integer.parseInt(this.officialAccountInfo.getStatus());
    }

    /**
     * 获得是否显示提醒图标
     *
     * @return
     */
    public boolean showNotifyIcon() {
        // Looks up the stored account for the current user and this official id, then parses its
        // message setting.
        int messageSetting = Integer.valueOf(DBHelper.getDefault().getOfficialAccountInfoService().
                getOfficialAccount(MTCoreData.getDefault().getUserid(),getOfficialId()).getMessageSetting());

        return showNotifyByParam(messageSetting);
    }

    private boolean showNotifyByParam(int statusSetting) {
        // A setting of 1 shows the icon; 0 and every other value hide it.
        if (statusSetting == 0) {
            return false;
        } else if (statusSetting == 1) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or values are
        // read into the wrong fields.
        dest.writeString(this.officialId);
        dest.writeString(this.officialName);
        dest.writeString(this.officialSign);
        dest.writeInt(this.officialStatus);
        dest.writeString(this.officialHeadUrl);
        dest.writeParcelable(this.officialAccountInfo, flags);
    }

    protected OfficialInfoModel(Parcel in) {
        this.officialId = in.readString();
        this.officialName = in.readString();
        this.officialSign = in.readString();
        this.officialStatus = in.readInt();
        this.officialHeadUrl = in.readString();
        this.officialAccountInfo = in.readParcelable(OfficialAccountInfo.class.getClassLoader());
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<OfficialInfoModel> CREATOR = new Creator<OfficialInfoModel>() {
        @Override
        public OfficialInfoModel createFromParcel(Parcel source) {
            return new OfficialInfoModel(source);
        }

        @Override
        public OfficialInfoModel[] newArray(int size) {
            return new OfficialInfoModel[size];
        }
    };
}
