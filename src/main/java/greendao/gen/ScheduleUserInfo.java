/*
 * Holds one SCHEDULE_USER_INFO row as a plain mutable object. ScheduleUserInfoDao fills it from a
 * cursor through the full constructor or the setters, and reads it back through the getters when
 * binding statements. The id stays null until the row is inserted, and then the DAO writes the
 * generated row id into it.
 */
package greendao.gen;

/**
 * Entity mapped to table "SCHEDULE_USER_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class ScheduleUserInfo {

    /**
     * Null marks an entity that has not been stored yet; the DAO's hasKey tests exactly this
     * field.
     */
    private Long id;
    private String fromUserid;
    /**
     * Primitive, so it defaults to false and can never be null; the STATUS column is NOT NULL to
     * match.
     */
    private boolean status;
    private String svrId;
    private String userId;

    public ScheduleUserInfo() {
    }

    public ScheduleUserInfo(Long id) {
        this.id = id;
    }

    public ScheduleUserInfo(Long id, String fromUserid, boolean status, String svrId, String userId) {
        this.id = id;
        this.fromUserid = fromUserid;
        this.status = status;
        this.svrId = svrId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFromUserid() {
        return fromUserid;
    }

    public void setFromUserid(String fromUserid) {
        this.fromUserid = fromUserid;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getSvrId() {
        return svrId;
    }

    public void setSvrId(String svrId) {
        this.svrId = svrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
