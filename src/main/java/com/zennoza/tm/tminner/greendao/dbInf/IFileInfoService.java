/*
 * Declares the file record operations, all scoped by user id: add or update a record, delete one,
 * query all or by status, and read or set a transfer status.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.FileInfo;
import java.util.List;

/**
 * What FileInfoService offers; the handlers reach the store through this.
 */
public interface IFileInfoService {

    void addOrUpdate(String userId, String fileId, FileInfo fileInfo);

    String getDownLoadStatus(String userId, String fileId, String svrMsgId);

    void deleteOne(String userId, String fileId);

    List<FileInfo> queryAll(String userId);

    void uploadStatus(String userId, String fileId);

    List<FileInfo> queryByStatus(String userId, String status);

    void updateStatus(String userId, String fileId, String svrMsgId, String status);

}
