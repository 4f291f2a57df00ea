/*
 * Holds one row of the SCHEDULE_SHOW_DATE table: a nullable key plus three String columns, each
 * with a getter and setter and no checks. showDate is a String, so its format is whatever the
 * caller writes.
 */
package greendao.gen;

/**
 * Entity mapped to table "SCHEDULE_SHOW_DATE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class ScheduleShowDate {

    private Long id;
    private String userId;
    private String svrId;
    private String showDate;

    public ScheduleShowDate() {
    }

    public ScheduleShowDate(Long id) {
        this.id = id;
    }

    /**
     * Assigns all four fields in declared order; the three String parameters can be swapped
     * without a compile error.
     */
    public ScheduleShowDate(Long id, String userId, String svrId, String showDate) {
        this.id = id;
        this.userId = userId;
        this.svrId = svrId;
        this.showDate = showDate;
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

    public String getSvrId() {
        return svrId;
    }

    public void setSvrId(String svrId) {
        this.svrId = svrId;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }
}
