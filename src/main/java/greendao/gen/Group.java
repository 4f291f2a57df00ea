/*
 * Holds one group record of twenty-two fields: fifteen Strings, six Longs including the id, and
 * one Boolean. It has no logic or validation. Every field starts null and changes only through its
 * setter or the full constructor. So any getter may return null, and callers must check before
 * unboxing a numeric or Boolean value.
 */
package greendao.gen;

/**
 * Entity mapped to table "GROUP" (greenDAO 3; written as the generator would, for want of one here).
 */
public class Group {

    /**
     * Boxed so it can be null; both the no-argument constructor and the all-null state leave it
     * unset.
     */
    private Long id;
    private String userId;
    private String groupId;
    private String groupName;
    private String groupSignature;
    private String groupKeyword;
    private String groupDesc;
    private String groupRemark;
    /**
     * groupType, validateRule, limit, adminCount and timestamp are all boxed Longs. Null stays
     * distinct from 0, and unboxing a null one to long throws NullPointerException.
     */
    private Long groupType;
    private Long validateRule;
    private String addUserId;
    private String addUserName;
    private String groupNo;
    private Long limit;
    private Long adminCount;
    /**
     * Has three states: true, false, or null when never set. Using getGroupEnable() directly in an
     * if test unboxes it and throws when it is null.
     */
    private Boolean groupEnable;
    private Long timestamp;
    private String groupDivideId;
    private String groupCategory;
    private String myGroupStatus;
    private String deptId;
    private String headId;

    /**
     * Leaves all twenty-two fields null; fill them through the setters.
     */
    public Group() {
    }

    /**
     * Sets only the key and leaves the other twenty-one fields null.
     */
    public Group(Long id) {
        this.id = id;
    }

    /**
     * Takes every value in field declaration order. userId through groupRemark are seven Strings
     * in a row, and deptId and headId end another run of five. Swapped arguments therefore still
     * compile and must be checked by position against the field list.
     */
    public Group(Long id, String userId, String groupId, String groupName, String groupSignature, String groupKeyword, String groupDesc, String groupRemark, Long groupType, Long validateRule, String addUserId, String addUserName, String groupNo, Long limit, Long adminCount, Boolean groupEnable, Long timestamp, String groupDivideId, String groupCategory, String myGroupStatus, String deptId, String headId) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupSignature = groupSignature;
        this.groupKeyword = groupKeyword;
        this.groupDesc = groupDesc;
        this.groupRemark = groupRemark;
        this.groupType = groupType;
        this.validateRule = validateRule;
        this.addUserId = addUserId;
        this.addUserName = addUserName;
        this.groupNo = groupNo;
        this.limit = limit;
        this.adminCount = adminCount;
        this.groupEnable = groupEnable;
        // Stored exactly as passed; nothing here fills in a current time when it is null.
        this.timestamp = timestamp;
        this.groupDivideId = groupDivideId;
        this.groupCategory = groupCategory;
        this.myGroupStatus = myGroupStatus;
        this.deptId = deptId;
        this.headId = headId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupSignature() {
        return groupSignature;
    }

    public void setGroupSignature(String groupSignature) {
        this.groupSignature = groupSignature;
    }

    public String getGroupKeyword() {
        return groupKeyword;
    }

    public void setGroupKeyword(String groupKeyword) {
        this.groupKeyword = groupKeyword;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }

    public Long getGroupType() {
        return groupType;
    }

    public void setGroupType(Long groupType) {
        this.groupType = groupType;
    }

    public Long getValidateRule() {
        return validateRule;
    }

    public void setValidateRule(Long validateRule) {
        this.validateRule = validateRule;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getAdminCount() {
        return adminCount;
    }

    public void setAdminCount(Long adminCount) {
        this.adminCount = adminCount;
    }

    public Boolean getGroupEnable() {
        return groupEnable;
    }

    /**
     * Accepts null, which returns the field to its unset third state.
     */
    public void setGroupEnable(Boolean groupEnable) {
        this.groupEnable = groupEnable;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getGroupDivideId() {
        return groupDivideId;
    }

    public void setGroupDivideId(String groupDivideId) {
        this.groupDivideId = groupDivideId;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public String getMyGroupStatus() {
        return myGroupStatus;
    }

    public void setMyGroupStatus(String myGroupStatus) {
        this.myGroupStatus = myGroupStatus;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }
}
