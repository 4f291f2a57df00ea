/*
 * Plain data holder for one row of the FILE_INFO table, with one field per column. FileInfoDao
 * builds it from a cursor through the full constructor or the setters, and reads it through the
 * getters when binding statements.
 */
package greendao.gen;

/**
 * Entity mapped to table "FILE_INFO" (greenDAO 3; written as the generator would, for want of one here).
 */
public class FileInfo {

    /**
     * Primary key of the row; null on a new object until FileInfoDao copies the inserted row id
     * into it.
     */
    private Long id;
    private String fileExt;
    private String fileId;
    private String userId;
    private String fileName;
    /**
     * Primitive, so it is 0 rather than null when unset, matching the NOT NULL FILE_SIZE column.
     */
    private long fileSize;
    private String index;
    private String fileStatus;

    public FileInfo() {
    }

    public FileInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order, which FileInfoDao.readEntity relies on when it
     * passes cursor values positionally.
     */
    public FileInfo(Long id, String fileExt, String fileId, String userId, String fileName, long fileSize, String index, String fileStatus) {
        this.id = id;
        this.fileExt = fileExt;
        this.fileId = fileId;
        this.userId = userId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.index = index;
        this.fileStatus = fileStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }
}
