/*
 * Applies a group remark change. It clears the pending timeout, parses the body and updates the
 * cached group, then rebuilds the group's entry in the all-divides model and posts several
 * notices. The group is written to the database last. In-memory changes and notices therefore come
 * before persistence, and an exception at any step is logged and skips the steps after it.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.group.AllGroupDivideModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.group.GroupInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Group;

public class UpdateGroupRemarkProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(UpdateGroupRemarkProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            TimeoutChecker.getInstance().remove("UpdateGroupRemarkReq");
            Messages.UpdateGroupRemarkRsp rsp = Messages.UpdateGroupRemarkRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            // update memory data
            Group group = MTDtManager.getDefault().findGroupInfoById(rsp.getGroupId());
            // A blank remark is stored as an empty string; for example, a remark of only spaces
            // becomes "".
            group.setGroupRemark(StringUtils2.isBlank(rsp.getNewGroupRemark()) ? "" : rsp.getNewGroupRemark());
            // This 125 model is posted directly, without the BizMtNotice wrapper used by the later
            // posts.
            BizRxBus.getDefault().post(new MessageModel(rsp.getGroupId(),
                    125));
            // update All Group divide model
            AllGroupDivideModel divideModel = MTCoreData.getDefault().getAllGroupDivideModel();
            // A fresh info model is built from the updated group and replaces the entry found
            // under the group's divide id and group id.
            GroupInfoModel infoModel = new GroupInfoModel(group);
            infoModel.setGroupId(group.getGroupId());
            divideModel.updateGroupInfo(group.getGroupDivideId(), rsp.getGroupId(), infoModel);
            // send Notice in sdk MidDataNotice
            IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
            if (null != notice) {
                notice.onPostAllGroupDivide(divideModel);
            }

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                    new DataModel<>(2001, divideModel)));

            // The changed group is put back into the cache before the 1061 notice that refers to
            // it.
            MTDtManager.getDefault().putGroupInfo(group);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                    new MessageModel(group.getGroupId(), 1061)));

            // The 1074 notice is sent only when the reply's client sequence id equals the one
            // saved under this preference key.
            if (PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(),
                    "UpdateGroupRemarkReqCliId") == tmProtocol.getHead().getCliSeqId()) {
                BizRxBus.getDefault().post(new MessageModel(rsp.getGroupId(), 1074));
            }
            // The database is updated only after all notices have been posted.
            getGroupService().addOrUpdateGroup(group); //update database
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
