/*
 * Applies a batch of per-group message settings from the server. Each entry in the parsed response
 * becomes a GroupSetting for the signed-in user, and the entries are written through the group
 * service one at a time.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupSetting;

public class GroupUserSettingProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(GroupUserSettingProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupUserSettingRsp groupUserSetting = Messages.GroupUserSettingRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), groupUserSetting);
            for (Messages.UpdateGroupUserSettingRsp groupSettingRsp : groupUserSetting.getUpdateGroupUserSettingRspList()) {
                GroupSetting groupSetting = new GroupSetting();
                groupSetting.setUserId(getSelfUserId());
                groupSetting.setGroupId(groupSettingRsp.getGroupId());
                // The enum is stored by its wire number, so stored values follow the protobuf
                // numbering rather than the constant names.
                groupSetting.setMessageSetting(groupSettingRsp.getMessageSetting().getNumber());
                groupSetting.setNewSetting(groupSettingRsp.getNewSetting());
                //save
                getGroupService().addOrUpdateGroupSetting(getSelfUserId(), groupSetting);
            }
        } catch (Exception e) {
            // A failure partway through the loop is only logged; entries already written stay
            // saved and the remaining ones are skipped.
            e.printStackTrace();
            log.logException(e);
        }
    }

}
