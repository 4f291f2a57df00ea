/*
 * Stores and queries group file records through greenDAO, scoping each lookup by user id and, for
 * most methods, by group id and record id as well. Single-record lookups run a filtered query and
 * take the first matching row, and addOrUpdate and getDownLoadStatus build on getGroupFileInfo.
 * Status changes load the matching entity, set its file status string and write it back with
 * update. The two reset methods work on every record of the user id read from MTCoreData, so that
 * id must be set before they are called.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.greendao.dbInf.IGroupFileInfoService;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.GroupFileInfo;
import greendao.gen.GroupFileInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GroupFileInfoService implements IGroupFileInfoService {

    /**
     * Set once by the constructor from the session and used by every query and write.
     */
    private GroupFileInfoDao dao = null;

    public GroupFileInfoService(DaoSession session) throws Exception{
        // Rejecting a null session here means no method has to handle a missing DAO later.
        if (session == null) {
            throw new Exception("can't open greendao with null session");
        }
        dao = session.getGroupFileInfoDao();
    }

    /**
     * Builds the three-column filter that deleteOne uses to build its delete.
     */
    private QueryBuilder<GroupFileInfo> fillWhere(String userId,String groupId,String recId){
        return dao.queryBuilder().where(GroupFileInfoDao.Properties.UserId.eq(userId)
                ,GroupFileInfoDao.Properties.GroupId.eq(groupId)
                ,GroupFileInfoDao.Properties.RecId.eq(recId));
    }

    @Override
    public void addOrUpdate(String userId, String groupId, GroupFileInfo obj) {
        //如果不存在
        if(this.getGroupFileInfo(userId,groupId,obj.getRecId())==null){
            this.dao.insertOrReplace(obj);
        }
    }

    @Override
    public void deleteOne(String userId, String groupId, String recId) {
        // Deletes straight in the database; entities already loaded into the session cache are not
        // detached, so cached copies can outlive the row.
        this.fillWhere(userId,groupId,recId).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<GroupFileInfo> getAllFileInfo(String userId,String groupId){
        // Newest first by FileTime, covering all records of one user in one group.
        QueryBuilder<GroupFileInfo> qb = dao.queryBuilder()
                .where(GroupFileInfoDao.Properties.UserId.eq(userId)
                        ,GroupFileInfoDao.Properties.GroupId.eq(groupId)).orderDesc(GroupFileInfoDao.Properties.FileTime);
        return qb.build().list();
    }

    /**
     * 根据userId,recId获取记录并更新其文件状态
     * @param userId
     * @param recId
     * @param fileStatus
     */
    @Override
    public void updateFileStatus(String userId,String recId,String fileStatus){
        // Group id is not part of this filter, so a record id shared across groups matches in each
        // of them.
        List<GroupFileInfo> list = this.dao.queryBuilder()
                .where(GroupFileInfoDao.Properties.UserId.eq(userId)
                        ,GroupFileInfoDao.Properties.RecId.eq(recId))
                .build().forCurrentThread().list();
        if(list==null||list.isEmpty()){
            return;
        }
        // Only the first matching row gets the new status; any further matches stay as they were.
        GroupFileInfo groupFileInfo = list.get(0);
        if(groupFileInfo==null){
            return;
        }
        groupFileInfo.setFileStatus(fileStatus);
        this.dao.update(groupFileInfo);
    }

    /**
     * 根据userId,groupId,recId获取一条文件记录
     * @param userId
     * @param groupId
     * @param recId
     * @return
     */
    public GroupFileInfo getGroupFileInfo(String userId,String groupId,String recId){
        List<GroupFileInfo> list = this.dao.queryBuilder()
                .where(GroupFileInfoDao.Properties.UserId.eq(userId)
                        ,GroupFileInfoDao.Properties.GroupId.eq(groupId)
                        ,GroupFileInfoDao.Properties.RecId.eq(recId))
                .list();
        // Both an empty result and a null first element map to null, so callers test one value.
        if(list==null||list.isEmpty()){
            return null;
        }
        GroupFileInfo groupFileInfo = list.get(0);
        if(groupFileInfo==null){
            return null;
        }
        return groupFileInfo;
    }

    /**
     * 将状态不为0、3、4的文件记录重置为指定状态
     */
    public void resetDownStatus(String status){
        // Loads every record of the current user across all groups, then filters the statuses in
        // memory.
        List<GroupFileInfo> list = this.getAllFileInfo(MTCoreData.getDefault().getUserid());
        for(GroupFileInfo item :list){
            // Records whose status is "0", "3" or "4" are skipped; any other value, for example
            // "1", is replaced with the given status and written back one row at a time.
            if(item.getFileStatus().equals("0")||item.getFileStatus().equals("3")||item.getFileStatus().equals("4")){
                continue;
            }
            item.setFileStatus(status);
            this.dao.update(item);
        }
    }

    /**
     * 重置正在下载为失败状态
     */
    public void resetDowning(){
        // Picks only the records whose status is stored as the string "3", since the int overload
        // compares against String.valueOf.
        List<GroupFileInfo> list = this.getAllFileInfo(MTCoreData.getDefault().getUserid(),3);
        for(GroupFileInfo item :list){
           
            // Each such record is set to "2" and updated individually, with no transaction around
            // the loop.
            item.setFileStatus("2");
            this.dao.update(item);
        }
    }
    /**
     * 获取文件上传或者下载状态
     * @param userId
     * @param groupId
     * @param recId
     * @return
     */
    @Override
    public String getDownLoadStatus(String userId,String groupId,String recId){
        // Null from the lookup means no record exists, and in that case this method returns null
        // instead of a status.
        GroupFileInfo groupFileInfo = this.getGroupFileInfo(userId,groupId,recId);
        if(StringUtils2.isNotNull(groupFileInfo)){
            return groupFileInfo.getFileStatus();
        }
        return null;
    }

    /**
     * 根据userid和文件状态获取文件记录
     * @param userId
     * @param downloadStatus
     * @return
     */
    @Override
    public List<GroupFileInfo> getAllFileInfo(String userId,int downloadStatus){
        QueryBuilder<GroupFileInfo> qb = dao.queryBuilder()
        .where(GroupFileInfoDao.Properties.UserId.eq(userId),
                GroupFileInfoDao.Properties.FileStatus.eq(String.valueOf(downloadStatus))
        );
        return qb.build().list();
    }

    @Override
    public List<GroupFileInfo> getAllFileInfo(String userId){
        QueryBuilder<GroupFileInfo> qb = dao.queryBuilder()
                .where(GroupFileInfoDao.Properties.UserId.eq(userId)
                );
        return qb.build().list();
    }

    @Override
    public GroupFileInfo getFileInfoByRecid(String userId,String recId) {
        // Stays null when no row matches, and the first row wins when several groups hold the same
        // record id.
        GroupFileInfo fileInfo = null;
        List<GroupFileInfo> cfgRecords = this.dao.queryBuilder()
                .where(GroupFileInfoDao.Properties.UserId.eq(userId)
                        ,GroupFileInfoDao.Properties.RecId.eq(recId))
                .build().list();
        if(cfgRecords!=null&&!cfgRecords.isEmpty()){
            fileInfo = cfgRecords.get(0);
        }
        return fileInfo;
    }

}
