/*
 * Persists per-user upload records in greenDAO. Lookups, the existence check and the upsert key on
 * user id plus temporary file id, while delete keys on user id plus file id. The progress and
 * status updates fetch the row first, do nothing when it is absent, and otherwise write it with
 * dao.update.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.DaoSession;
import greendao.gen.UploadFile;
import greendao.gen.UploadFileDao;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class UploadFileService {
    private UploadFileDao dao;

    public UploadFileService(DaoSession daoSession) throws Exception {
        if (daoSession == null)
            throw new Exception("UploadFileService can't creat by invalid session");

        dao = daoSession.getUploadFileDao();
    }

    public void addOrUpdate(UploadFile uploadFile) {
        // Returns early when StringUtils2.isNull reports the argument.
        if (StringUtils2.isNull(uploadFile))
            return;
        // The match is on the temp file id, so two uploads for one user with the same temp id end
        // up sharing a row.
        UploadFile old = this.findUploadFile(uploadFile.getUserId(), uploadFile.getTempFileId());
        if (old != null)
            EntityCopier.copy(uploadFile, old);
        else
            old = uploadFile;
        // Writes the loaded row after EntityCopier.copy when a match exists; otherwise the given
        // object is inserted.
        dao.insertOrReplace(old);
    }

    public void delete(String userId, String fileId) {
        QueryBuilder<UploadFile> builder = dao.queryBuilder();
        builder.where(UploadFileDao.Properties.UserId.eq(userId),
                UploadFileDao.Properties.FileId.eq(fileId));
        DeleteQuery<UploadFile> bd = builder.buildDelete();
        // Deletes the matching rows in SQL without detaching them from greenDAO's identity scope,
        // so objects already loaded for those rows can remain in memory.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public UploadFile findUploadFile(String userId, String tempFileId) {
        QueryBuilder<UploadFile> qb = dao.queryBuilder();
        qb.where(UploadFileDao.Properties.UserId.eq(userId),
                UploadFileDao.Properties.TempFileId.eq(tempFileId));
        // unique yields null when there is no match and throws if more than one row matches.
        return qb.build().forCurrentThread().unique();
    }

    public boolean isExist(String userId, String tempFileId) {
        QueryBuilder<UploadFile> qb = dao.queryBuilder();
        qb.where(UploadFileDao.Properties.UserId.eq(userId),
                UploadFileDao.Properties.TempFileId.eq(tempFileId));

        // Counts in the database rather than loading rows.
        return qb.count() > 0;
    }

    public List<UploadFile> queryAll(String userId) {
        QueryBuilder<UploadFile> queryBuilder = dao.queryBuilder()
                .where(UploadFileDao.Properties.UserId.eq(userId),
                        UploadFileDao.Properties.FileStatus.eq("6"));
        return queryBuilder.list();
    }

    /**
     * Resets the uploaded size and the data version of an upload.
     *
     * @param userId
     * @param uploadUUId
     */
    public void updateUploadDataVision(String userId, String uploadUUId) {
        // The uploadUUId argument is matched against the temp file id.
        UploadFile uploadFile = findUploadFile(userId, uploadUUId);
        if (uploadFile == null) {
            return;
        }
        // Both fields are reset together; the long literal 0l is zero.
        uploadFile.setHasUploadSize(0l);
        uploadFile.setDataVersion("0");
        dao.update(uploadFile);
    }

    public void updateUploadStatus(String userId, String uploadUUId, String status) {
        UploadFile uploadFile = findUploadFile(userId, uploadUUId);
        if (uploadFile == null) {
            return;
        }
        // The status is stored exactly as given, with no check of its value.
        uploadFile.setFileStatus(status);
        dao.update(uploadFile);
    }
}
