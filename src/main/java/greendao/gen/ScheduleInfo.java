/*
 * Holds one row of the SCHEDULE_INFO table as a mutable object with a getter and setter per
 * column. Times are held twice, as primitive longs in startTime and endTime and as Strings in
 * showStartTime and showEndTime. The class never derives one from the other or checks that they
 * agree, so callers must keep both in step.
 */
package greendao.gen;

/**
 * Entity mapped to table "SCHEDULE_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class ScheduleInfo {

    /**
     * Boxed key; null means not yet stored, and ScheduleInfoDao leaves the key column unbound on
     * insert in that case.
     */
    private Long id;
    private String status;
    private String remindType;
    /**
     * Primitive longs, never null and 0 until set, which matches their NOT NULL columns; nothing
     * here enforces startTime <= endTime.
     */
    private long startTime;
    private long endTime;
    private String showStartTime;
    private String showEndTime;
    private String svrId;
    private String progressList;
    private String content;
    private String title;
    /**
     * createTime, by contrast, is a boxed Long and may be null.
     */
    private Long createTime;
    private String userId;

    public ScheduleInfo() {
    }

    public ScheduleInfo(Long id) {
        this.id = id;
    }

    /**
     * Assigns all thirteen fields in declared order with no checks. ScheduleInfoDao.readEntity
     * passes its arguments in this same order, so any reordering of parameters here must be
     * mirrored there.
     */
    public ScheduleInfo(Long id, String status, String remindType, long startTime, long endTime, String showStartTime, String showEndTime, String svrId, String progressList, String content, String title, Long createTime, String userId) {
        this.id = id;
        this.status = status;
        this.remindType = remindType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.showStartTime = showStartTime;
        this.showEndTime = showEndTime;
        this.svrId = svrId;
        this.progressList = progressList;
        this.content = content;
        this.title = title;
        this.createTime = createTime;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getSvrId() {
        return svrId;
    }

    public void setSvrId(String svrId) {
        this.svrId = svrId;
    }

    public String getProgressList() {
        return progressList;
    }

    public void setProgressList(String progressList) {
        this.progressList = progressList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
