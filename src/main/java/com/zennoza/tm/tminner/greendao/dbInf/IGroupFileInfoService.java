/*
 * Declares the group-file store operations: adding, updating or removing a file record, reading
 * and updating its status, and listing records by group, by download status or for the whole user.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import greendao.gen.GroupFileInfo;
import java.util.List;

/**
 * What GroupFileInfoService offers; the handlers reach the store through this.
 */
public interface IGroupFileInfoService {

    void addOrUpdate(String userId, String groupId, GroupFileInfo obj);

    void deleteOne(String userId, String groupId, String recId);

    List<GroupFileInfo> getAllFileInfo(String userId,String groupId);

    /**
     * This method and getFileInfoByRecid find a record by user and record id alone, without the
     * group id that the add, delete and download-status methods take.
     */
    void updateFileStatus(String userId,String recId,String fileStatus);

    String getDownLoadStatus(String userId,String groupId,String recId);

    /**
     * The three getAllFileInfo overloads narrow the list by group, by a download status number, or
     * not at all.
     */
    List<GroupFileInfo> getAllFileInfo(String userId,int downloadStatus);

    List<GroupFileInfo> getAllFileInfo(String userId);

    GroupFileInfo getFileInfoByRecid(String userId,String recId);

}
