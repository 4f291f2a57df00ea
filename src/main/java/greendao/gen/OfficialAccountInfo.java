/*
 * Holds one row of the OFFICIAL_ACCOUNT_INFO table as a bean with twelve nullable fields, which
 * OfficialAccountInfoDao reads from cursors and binds into statements. It also implements
 * Parcelable: writeToParcel writes the fields in declaration order and the Parcel constructor
 * reads them back in that same order through the twelve-argument constructor, so the two must
 * change together. CREATOR is the entry point Android uses to rebuild instances and arrays from a
 * parcel.
 */
package greendao.gen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "OFFICIAL_ACCOUNT_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class OfficialAccountInfo implements Parcelable {

    /**
     * Null until the row is inserted; the DAO then stores the assigned row id here.
     */
    private Long id;
    private String messageSetting;
    private String headId;
    private String focused;
    private String officialAccountId;
    /**
     * Kept apart from nickName, each with its own column (NICKNAME and NICK_NAME) and its own
     * place in the parcel; neither value is copied into the other.
     */
    private String nickname;
    /**
     * Boxed, so an unknown time stays null rather than becoming 0, both in the TIMESTAMP column
     * and through the parcel.
     */
    private Long timestamp;
    private String status;
    private String showType;
    private String signature;
    private String nickName;
    private String userId;

    public OfficialAccountInfo() {
    }

    public OfficialAccountInfo(Long id) {
        this.id = id;
    }

    public OfficialAccountInfo(Long id, String messageSetting, String headId, String focused, String officialAccountId, String nickname, Long timestamp, String status, String showType, String signature, String nickName, String userId) {
        this.id = id;
        this.messageSetting = messageSetting;
        this.headId = headId;
        this.focused = focused;
        this.officialAccountId = officialAccountId;
        this.nickname = nickname;
        this.timestamp = timestamp;
        this.status = status;
        this.showType = showType;
        this.signature = signature;
        this.nickName = nickName;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageSetting() {
        return messageSetting;
    }

    public void setMessageSetting(String messageSetting) {
        this.messageSetting = messageSetting;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getFocused() {
        return focused;
    }

    public void setFocused(String focused) {
        this.focused = focused;
    }

    public String getOfficialAccountId() {
        return officialAccountId;
    }

    public void setOfficialAccountId(String officialAccountId) {
        this.officialAccountId = officialAccountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    // OfficialInfoModel carries the row in its parcel.
    protected OfficialAccountInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, the five strings up to nickname,
        // timestamp, then the last five strings. readValue is used for the two Long fields because
        // it keeps null, which a primitive read could not, and swapping any two reads would put
        // string values into the wrong fields without an error.
        this((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), (Long) in.readValue(Long.class.getClassLoader()), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker with the value, which lets a null id or timestamp
        // survive; writeString also accepts null.
        dest.writeValue(id);
        dest.writeString(messageSetting);
        dest.writeString(headId);
        dest.writeString(focused);
        dest.writeString(officialAccountId);
        dest.writeString(nickname);
        dest.writeValue(timestamp);
        dest.writeString(status);
        dest.writeString(showType);
        dest.writeString(signature);
        dest.writeString(nickName);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by its name, CREATOR, to rebuild instances from a parcel.
     */
    public static final Creator<OfficialAccountInfo> CREATOR = new Creator<OfficialAccountInfo>() {
        @Override
        public OfficialAccountInfo createFromParcel(Parcel in) {
            return new OfficialAccountInfo(in);
        }

        @Override
        public OfficialAccountInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Android to fill.
            return new OfficialAccountInfo[size];
        }
    };
}
