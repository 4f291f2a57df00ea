/*
 * Holds one group-divide row: a nullable Long key, three nullable Strings and a nullable Integer
 * type. GroupDivideDao builds it from cursor rows through the full constructor and reads it
 * through the getters when binding. The field order differs from the column order only in names,
 * not in position.
 */
package greendao.gen;

/**
 * Entity mapped to table "GROUP_DIVIDE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class GroupDivide {
    /**
     * Null until GroupDivideDao inserts the row and writes the rowid back.
     */
    private Long id;
    private String groupDivideId;
    private String groupDivideName;
    private String userId;
    private Integer groupDivideType;

    public GroupDivide() {
    }

    public GroupDivide(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the column order GroupDivideDao uses, and groupDivideId,
     * groupDivideName and userId are three adjacent Strings that swap without a compile error.
     */
    public GroupDivide(Long id, String groupDivideId, String groupDivideName, String userId, Integer groupDivideType) {
        this.id = id;
        this.groupDivideId = groupDivideId;
        this.groupDivideName = groupDivideName;
        this.userId = userId;
        this.groupDivideType = groupDivideType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupDivideId() {
        return groupDivideId;
    }

    public void setGroupDivideId(String groupDivideId) {
        this.groupDivideId = groupDivideId;
    }

    public String getGroupDivideName() {
        return groupDivideName;
    }

    public void setGroupDivideName(String groupDivideName) {
        this.groupDivideName = groupDivideName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getGroupDivideType() {
        return groupDivideType;
    }

    public void setGroupDivideType(Integer groupDivideType) {
        this.groupDivideType = groupDivideType;
    }

}
