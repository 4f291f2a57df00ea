/*
 * Holds one friend-relationship row: a nullable Long key and three nullable Strings.
 * FriendRelationshipDao fills it from cursor rows and reads it through the getters when binding.
 * It has no checks, so any field may be null.
 */
package greendao.gen;

/**
 * Entity mapped to table "FRIEND_RELATIONSHIP" (greenDAO 3; written as the generator would, for want of one here).
 */
public class FriendRelationship {

    private Long id;
    private String userId;
    private String friendUserId;
    private String friendGroupId;

    public FriendRelationship() {
    }

    public FriendRelationship(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order FriendRelationshipDao reads.
     */
    public FriendRelationship(Long id, String userId, String friendUserId, String friendGroupId) {
        this.id = id;
        this.userId = userId;
        this.friendUserId = friendUserId;
        this.friendGroupId = friendGroupId;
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

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(String friendGroupId) {
        this.friendGroupId = friendGroupId;
    }
}
