/*
 * Reconciles the stored file list of one group with a file-list response from the server.
 * onProtocol parses the body, converts each server entry into a stored record stamped with the
 * current user and the group, and marks it upload-complete when the current user sent it and
 * not-downloaded otherwise. Stored records whose record id is absent from the new list are
 * deleted, then every new record is added or updated through addOrUpdateFiles, and the protocol is
 * passed on to the base handler.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupFileInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupFilesProcessor extends BaseHandler {
    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {

        Messages.GroupFilesRsp groupFilesRsp = Messages.GroupFilesRsp.parseFrom(tmProtocol.getBody());
        logHead(tmProtocol.getHead(), groupFilesRsp);

        String groupId = groupFilesRsp.getGroupId();
        String selfUserId = getSelfUserId();
        List<Messages.GroupFileInfo> groupFileInfoList = groupFilesRsp.getGroupFIleInfoList();
        List<GroupFileInfo> groupFileInfos = new ArrayList<GroupFileInfo>();

        // The stored list is read before any write, so the deletion pass compares against the
        // state as it was before this response.
        List<GroupFileInfo> oldGroupFileInfolist = DBHelper.getDefault().getGroupFilesService().getAllFileInfo(getSelfUserId(), groupId);
        // A missing server list leaves stored files untouched; an empty one removes all stored
        // files of the group.
        if (groupFileInfoList != null) {
            for (Messages.GroupFileInfo info : groupFileInfoList) {
                GroupFileInfo groupFileInfo = new GroupFileInfo();
                // The converter's result replaces the instance created on the line above; only the
                // converted record is kept.
                groupFileInfo = MessageConverter.toGroupFileInfo(info);
                groupFileInfo.setUserId(selfUserId);
                groupFileInfo.setGroupId(groupId);
                // getFromUserId must be non-null here. Example: an entry sent by the current user
                // gets the UPLOAD_COMPLETE code as a string, and any other sender's entry gets the
                // NOT_DOWNLOAD code.
                if (groupFileInfo.getFromUserId().equals(selfUserId)) {
                    groupFileInfo.setFileStatus(FileDowmloadCode.UPLOAD_COMPLETE.getCode() + "");
                } else {
                    groupFileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() + "");
                }
                groupFileInfos.add(groupFileInfo);
            }
            // Deletion runs only when something is stored; with nothing stored, the new entries
            // are just inserted.
            if (oldGroupFileInfolist!=null&&oldGroupFileInfolist.size()>0) {
                for (GroupFileInfo info:oldGroupFileInfolist) {
                    // Each stored record is checked by a linear scan of the new list, so the cost
                    // grows with stored count times new count.
                    if (!containsRecId(info.getRecId(),groupFileInfos)) {
                        DBHelper.getDefault().getGroupFilesService().deleteOne(getSelfUserId(),groupId,info.getRecId());
                    }
                }
            }
            // Upserts run after the deletions, so records present on both sides are updated in
            // place rather than removed.
            addOrUpdateFiles(selfUserId, groupId, groupFileInfos);
        }
        // A parse failure above propagates out of onProtocol and skips this call.
        super.onProtocol(tmProtocol);
    }

    /**
     * Writes the records one at a time with the given user and group as keys, in list order.
     */
    private void addOrUpdateFiles(String selfUserId, String groupId, List<GroupFileInfo> groupFileInfos) {
        for (GroupFileInfo info : groupFileInfos) {
            getGroupFileInfoService().addOrUpdate(selfUserId, groupId, info);

        }

    }

    /**
     * 判断新数据结果中是否存在数据库中的数据RecId
     * @param recId
     * @param groupFileInfos
     * @return
     */
    private boolean containsRecId(String recId, List<GroupFileInfo> groupFileInfos) {
        // recId must be non-null because equals is called on it. The scan returns true at the
        // first record with an equal id, and returns false for an empty list, which makes every
        // stored record a deletion candidate.
        for (int i=0;i<groupFileInfos.size();i++) {
            if (recId.equals(groupFileInfos.get(i).getRecId())) {
                return true;
            }
        }
        return false;
    }
}
