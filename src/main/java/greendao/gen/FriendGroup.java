/*
 * Holds one friend-group row in memory: a nullable Long key plus four nullable values. The full
 * constructor fills it when a row is read, the setters change it, and FriendGroupDao reads it back
 * through the getters when it binds a statement.
 */
package greendao.gen;

/**
 * Entity mapped to table "FRIEND_GROUP" (greenDAO 3; written as the generator would, for want of one here).
 */
public class FriendGroup {

    /**
     * Stays null until FriendGroupDao stores the row, then holds the rowid SQLite gave it.
     */
    private Long id;
    private String userId;
    private String friendGroupId;
    private String friendGroupName;
    private Integer friendGroupType;

    public FriendGroup() {
    }

    public FriendGroup(Long id) {
        this.id = id;
    }

    /**
     * The argument order follows the column order FriendGroupDao reads, so readEntity can fill
     * every field in one call.
     */
    public FriendGroup(Long id, String userId, String friendGroupId, String friendGroupName, Integer friendGroupType) {
        this.id = id;
        this.userId = userId;
        this.friendGroupId = friendGroupId;
        this.friendGroupName = friendGroupName;
        this.friendGroupType = friendGroupType;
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

    public String getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(String friendGroupId) {
        this.friendGroupId = friendGroupId;
    }

    public String getFriendGroupName() {
        return friendGroupName;
    }

    public void setFriendGroupName(String friendGroupName) {
        this.friendGroupName = friendGroupName;
    }

    public Integer getFriendGroupType() {
        return friendGroupType;
    }

    public void setFriendGroupType(Integer friendGroupType) {
        this.friendGroupType = friendGroupType;
    }
}
