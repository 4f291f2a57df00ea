/*
 * Holds one row of the GROUP_USER table as a plain mutable object: eighteen fields, one per
 * column, each reached through a matching getter and setter. GroupUserDao fills it from a row in
 * one of two ways: through the full constructor, whose parameter order matches the column order,
 * or by calling every setter on an existing instance. It writes an entity out by calling every
 * getter. No field has a default other than null, so a freshly built instance stores NULL in every
 * column until something is set.
 */
package greendao.gen;

/**
 * Entity mapped to table "GROUP_USER" (greenDAO 3; written as the generator would, for want of one here).
 */
public class GroupUser {

    /**
     * Row key, mapped to column _id; null means the row has not been inserted yet, and the DAO
     * writes the assigned row id back here after an insert.
     */
    private Long id;
    private String friendUserId;
    private String userId;
    private String groupNickName;
    private String groupId;
    /**
     * Boxed so the INTEGER column can hold NULL; a primitive long could not tell a NULL column
     * from 0.
     */
    private Long userType;
    /**
     * Stored as INTEGER 1 or 0, or NULL when this is null; on read, any nonzero value becomes
     * true.
     */
    private Boolean enable;
    private String userNickname;
    private String groupRemark;
    private String groupSignature;
    private String groupDivideId;
    private String myGroupStatus;
    /**
     * Uses the same three-state mapping as enable: true is stored as 1, false as 0, null as NULL.
     */
    private Boolean groupEnable;
    private String groupName;
    private String userName;
    private String userHeadType;
    private String userHeadId;
    private String deptId;

    /**
     * Leaves every field null; used when an instance is filled in through setters.
     */
    public GroupUser() {
    }

    /**
     * Builds an instance that carries only its key, with all other columns null.
     */
    public GroupUser(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column order in GroupUserDao, since readEntity passes cursor
     * values by position. Swapping two adjacent String parameters here would silently load each
     * column into the other's field.
     */
    public GroupUser(Long id, String friendUserId, String userId, String groupNickName, String groupId, Long userType, Boolean enable, String userNickname, String groupRemark, String groupSignature, String groupDivideId, String myGroupStatus, Boolean groupEnable, String groupName, String userName, String userHeadType, String userHeadId, String deptId) {
        this.id = id;
        this.friendUserId = friendUserId;
        this.userId = userId;
        this.groupNickName = groupNickName;
        this.groupId = groupId;
        this.userType = userType;
        this.enable = enable;
        this.userNickname = userNickname;
        this.groupRemark = groupRemark;
        this.groupSignature = groupSignature;
        this.groupDivideId = groupDivideId;
        this.myGroupStatus = myGroupStatus;
        this.groupEnable = groupEnable;
        this.groupName = groupName;
        this.userName = userName;
        this.userHeadType = userHeadType;
        this.userHeadId = userHeadId;
        this.deptId = deptId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by GroupUserDao after an insert with the new row id, and by the in-place readEntity
     * when refreshing from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Long getUserType() {
        return userType;
    }

    public void setUserType(Long userType) {
        this.userType = userType;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }

    public String getGroupSignature() {
        return groupSignature;
    }

    public void setGroupSignature(String groupSignature) {
        this.groupSignature = groupSignature;
    }

    public String getGroupDivideId() {
        return groupDivideId;
    }

    public void setGroupDivideId(String groupDivideId) {
        this.groupDivideId = groupDivideId;
    }

    public String getMyGroupStatus() {
        return myGroupStatus;
    }

    public void setMyGroupStatus(String myGroupStatus) {
        this.myGroupStatus = myGroupStatus;
    }

    public Boolean getGroupEnable() {
        return groupEnable;
    }

    public void setGroupEnable(Boolean groupEnable) {
        this.groupEnable = groupEnable;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadType() {
        return userHeadType;
    }

    public void setUserHeadType(String userHeadType) {
        this.userHeadType = userHeadType;
    }

    public String getUserHeadId() {
        return userHeadId;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
