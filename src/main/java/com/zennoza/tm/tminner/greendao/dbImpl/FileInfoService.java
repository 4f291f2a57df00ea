/*
 * Stores per-user file records through a greenDAO FileInfoDao and tracks each record's file status
 * as a string. Lookups key on user id and file id, and can be narrowed by the Index column, which
 * callers fill with a server message id. When the narrowed lookup finds nothing, getDownLoadStatus
 * and updateStatus fall back to matching on user and file alone. Writes go through the loaded
 * entity so its primary key is kept, and the two reset methods rewrite statuses in bulk for the
 * user id held by MTCoreData.getDefault().
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.zennoza.tm.tminner.greendao.dbInf.IFileInfoService;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.FileInfo;
import greendao.gen.FileInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FileInfoService implements IFileInfoService {
    private FileInfoDao dao = null;


    /**
     * Fails at construction on a null session, since every method needs the DAO taken from it.
     */
    public FileInfoService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception("can't open greendao with null session");
        }
        dao = session.getFileInfoDao();
    }

    private QueryBuilder<FileInfo> fillWhere(String userId, String fileId) {
        return dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId),
                FileInfoDao.Properties.FileId.eq(fileId));
    }

    @Override
    public void addOrUpdate(String userId, String fileId, FileInfo fileInfo) {
        // The existing row is matched on user id, file id and fileInfo's own index, so the same
        // file stored under a different index becomes a separate row.
        FileInfo oldEntity = getFileInfo(userId, fileId, fileInfo.getIndex());
        if (oldEntity != null) {// 已存在

            EntityCopier.copy(fileInfo, oldEntity);
            // The loaded entity carries the stored primary key, so after EntityCopier.copy has
            // been given both objects, saving it makes insertOrReplace overwrite that row instead
            // of adding a new one.
            fileInfo = oldEntity;
        }
        dao.insertOrReplace(fileInfo);
    }

    @Override
    public String getDownLoadStatus(String userId, String fileId, String svrMsgId) {
        FileInfo oldEntity = getFileInfo(userId, fileId, svrMsgId);
        if (oldEntity != null) {// 已存在
            return oldEntity.getFileStatus();
        }
        // Falls back to any row for this user and file when none has this index, so a status
        // recorded under another message id is still returned; null only when the file has no row
        // at all.
        oldEntity = getFileInfo(userId, fileId);
        if (oldEntity != null) {
            return oldEntity.getFileStatus();
        }
        return null;
    }

    /**
     * No ordering is set, so with several matches the first row the database returns is used; null
     * when nothing matches.
     */
    public FileInfo getFileInfo(String userId, String fileId, String svrMsgId) {
        List<FileInfo> list = dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId),
                FileInfoDao.Properties.FileId.eq(fileId), FileInfoDao.Properties.Index.eq(svrMsgId)).list();
        if (null == list || list.isEmpty()) {
            return null;
        }
        FileInfo result = list.get(0);
        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    public FileInfo getFileInfo(String userId, String fileId) {
        List<FileInfo> list = dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId),
                FileInfoDao.Properties.FileId.eq(fileId)).list();
        if (null == list || list.isEmpty()) {
            return null;
        }
        FileInfo result = list.get(0);
        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    public boolean isExitFileInfo(String userId, String fileId) {
        FileInfo fileInfo = getFileInfo(userId, fileId);
        return StringUtils2.isNotNull(fileInfo);

    }

    public boolean isExitFileInfoWithSvrMsgId(String userId, String fileId, String svrMsgId) {
        FileInfo fileInfo = getFileInfo(userId, fileId, svrMsgId);
        return StringUtils2.isNotNull(fileInfo);

    }

    @Override
    public void deleteOne(String userId, String fileId) {

    }

    @Override
    public List<FileInfo> queryAll(String userId) {
        return dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId)).list();
    }

    @Override
    public void uploadStatus(String userId, String fileId) {

    }

    @Override
    public List<FileInfo> queryByStatus(String userId, String status) {
        List<FileInfo> fileInfoList = dao.queryBuilder().where(
                FileInfoDao.Properties.UserId.eq(userId),
                FileInfoDao.Properties.FileStatus.eq(status)).list();
        return fileInfoList;
    }

    public void resetDownStatus(String status) {
        // Rows at status "0", "3" or "4" keep their status and every other row of the current user
        // gets the new one, e.g. a row at "1" takes status.
        List<FileInfo> fileInfos = queryAll(MTCoreData.getDefault().getUserid());
        for (FileInfo fileInfo : fileInfos) {
            if (!fileInfo.getFileStatus().equals("0") && !fileInfo.getFileStatus().equals("3") && !fileInfo.getFileStatus().equals("4")) {

                fileInfo.setFileStatus(status);
                dao.update(fileInfo);
            }

        }
    }

    public void resetDowning() {
        // Every row of the current user at status "3" is moved to "2", one update per row.
        List<FileInfo> fileInfos = queryByStatus(MTCoreData.getDefault().getUserid(), "3");
        for (FileInfo fileInfo : fileInfos
                ) {
            fileInfo.setFileStatus("2");
            dao.update(fileInfo);
        }
    }

    @Override
    public void updateStatus(String userId, String fileId, String svrMsgId, String status) {
        List<FileInfo> fileInfos = dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId),
                FileInfoDao.Properties.FileId.eq(fileId), FileInfoDao.Properties.Index.eq(svrMsgId)).list();
        // All rows matching the index are updated; only when there are none does the update widen
        // to every row of this user and file, e.g. a file stored under two other indexes gets both
        // rows changed.
        if (null != fileInfos && !fileInfos.isEmpty()) {
            for (FileInfo fileInfo : fileInfos) {
                fileInfo.setFileStatus(status);
                dao.update(fileInfo);
            }
        } else {
            fileInfos = dao.queryBuilder().where(FileInfoDao.Properties.UserId.eq(userId),
                    FileInfoDao.Properties.FileId.eq(fileId)).list();
            if (null != fileInfos && !fileInfos.isEmpty()) {
                for (FileInfo fileInfo : fileInfos) {
                    fileInfo.setFileStatus(status);
                    dao.update(fileInfo);
                }
            }
        }

    }

}
