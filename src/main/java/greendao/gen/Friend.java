/*
 * Plain data holder for one row of the FRIEND table, with one field per column and no logic beyond
 * constructors, getters and setters. FriendDao builds it from a cursor through the full
 * constructor, refreshes it through the setters, and reads the getters when binding insert and
 * update statements. Every field is a reference type, so any of them may be null, and FriendDao
 * stores a null as SQL NULL.
 */
package greendao.gen;

/**
 * Entity mapped to table "FRIEND" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Friend {

    /**
     * Primary key; null on a new object until FriendDao copies the inserted row id into it.
     */
    private Long id;
    private String friendGroupId;
    private String userId;
    private String friendUserId;
    private String remark;
    /**
     * Boolean wrapper, so three states survive a round trip: true, false and null, stored as 1, 0
     * and NULL in an INTEGER column.
     */
    private Boolean noDisturb;
    /**
     * Nullable Long, so an unset value stays null and is stored as NULL rather than 0.
     */
    private Long role;
    private String domain;
    /**
     * Like role, a nullable Long kept in an INTEGER column.
     */
    private Long userHeadType;
    private String userHeadId;
    private String fullName;
    private String userNickName;
    private String userName;
    private String pendantType;
    private String companyId;
    private String companyStatus;
    private String companyName;
    private String userSignature;
    private String friendUid;
    private String name;
    private String domainUserId;

    public Friend() {
    }

    public Friend(Long id) {
        this.id = id;
    }

    /**
     * The 21 arguments follow the column order exactly, and FriendDao.readEntity passes them by
     * position. Swapping two adjacent String parameters here would compile and silently swap the
     * data read from the database.
     */
    public Friend(Long id, String friendGroupId, String userId, String friendUserId, String remark, Boolean noDisturb, Long role, String domain, Long userHeadType, String userHeadId, String fullName, String userNickName, String userName, String pendantType, String companyId, String companyStatus, String companyName, String userSignature, String friendUid, String name, String domainUserId) {
        this.id = id;
        this.friendGroupId = friendGroupId;
        this.userId = userId;
        this.friendUserId = friendUserId;
        this.remark = remark;
        this.noDisturb = noDisturb;
        this.role = role;
        this.domain = domain;
        this.userHeadType = userHeadType;
        this.userHeadId = userHeadId;
        this.fullName = fullName;
        this.userNickName = userNickName;
        this.userName = userName;
        this.pendantType = pendantType;
        this.companyId = companyId;
        this.companyStatus = companyStatus;
        this.companyName = companyName;
        this.userSignature = userSignature;
        this.friendUid = friendUid;
        this.name = name;
        this.domainUserId = domainUserId;
    }

    /**
     * Null until the entity has been inserted, loaded or given an id by the caller;
     * FriendDao.hasKey tests exactly this.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(String friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Can return null; assigning the result to a primitive boolean then throws
     * NullPointerException on unboxing.
     */
    public Boolean getNoDisturb() {
        return noDisturb;
    }

    /**
     * Accepts null, which FriendDao writes as NULL rather than false.
     */
    public void setNoDisturb(Boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    /**
     * Can return null; unboxing the result into a primitive long throws NullPointerException in
     * that case.
     */
    public Long getRole() {
        return role;
    }

    public void setRole(Long role) {
        this.role = role;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Nullable like getRole, so unboxing needs the same null check.
     */
    public Long getUserHeadType() {
        return userHeadType;
    }

    public void setUserHeadType(Long userHeadType) {
        this.userHeadType = userHeadType;
    }

    public String getUserHeadId() {
        return userHeadId;
    }

    public void setUserHeadId(String userHeadId) {
        this.userHeadId = userHeadId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPendantType() {
        return pendantType;
    }

    public void setPendantType(String pendantType) {
        this.pendantType = pendantType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomainUserId() {
        return domainUserId;
    }

    public void setDomainUserId(String domainUserId) {
        this.domainUserId = domainUserId;
    }
}
