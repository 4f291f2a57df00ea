/*
 * A plain record of one table row: a numeric key plus four text values, each with its own getter
 * and setter and no logic between them. The key is a boxed Long so it can stay null until the DAO
 * writes the row id after an insert; the DAO builds instances through the five-argument
 * constructor when it reads rows.
 */
package greendao.gen;

/**
 * Entity mapped to table "USER_RELATION_SHIP" (greenDAO 3; written as the generator would, for want of one here).
 */
public class UserRelationShip {

    private Long id;
    private String domain;
    private String email;
    private String userName;
    private String userId;

    public UserRelationShip() {
    }

    public UserRelationShip(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the column order the DAO reads, so a cursor row maps straight onto it.
     */
    public UserRelationShip(Long id, String domain, String email, String userName, String userId) {
        this.id = id;
        this.domain = domain;
        this.email = email;
        this.userName = userName;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
