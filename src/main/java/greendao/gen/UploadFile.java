/*
 * Holds one UPLOAD_FILE row as a mutable object; UploadFileDao fills it from cursors and reads it
 * when binding statements. Every field is a wrapper type or String, so any of them may be null and
 * is then stored as NULL. id stays null until insert, when the DAO writes the generated row id
 * into it.
 */
package greendao.gen;

/**
 * Entity mapped to table "UPLOAD_FILE" (greenDAO 3; written as the generator would, for want of one here).
 */
public class UploadFile {

    /**
     * Null marks an entity that has not been inserted yet; UploadFileDao.hasKey tests this field.
     */
    private Long id;
    private String userId;
    private String tempFileId;
    /**
     * A boxed Long, so null (no stored value) stays distinct from 0.
     */
    private Long hasUploadSize;
    private String dataVersion;
    private String fileStatus;
    private String fileId;

    public UploadFile() {
    }

    public UploadFile(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the table's column order, which the DAO's cursor reader depends on.
     */
    public UploadFile(Long id, String userId, String tempFileId, Long hasUploadSize, String dataVersion, String fileStatus, String fileId) {
        this.id = id;
        this.userId = userId;
        this.tempFileId = tempFileId;
        this.hasUploadSize = hasUploadSize;
        this.dataVersion = dataVersion;
        this.fileStatus = fileStatus;
        this.fileId = fileId;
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

    public String getTempFileId() {
        return tempFileId;
    }

    public void setTempFileId(String tempFileId) {
        this.tempFileId = tempFileId;
    }

    public Long getHasUploadSize() {
        return hasUploadSize;
    }

    public void setHasUploadSize(Long hasUploadSize) {
        this.hasUploadSize = hasUploadSize;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
