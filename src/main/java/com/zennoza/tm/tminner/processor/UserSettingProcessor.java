/*
 * Turns a user-settings response into a Settings record for the signed-in user. It posts that
 * record on the bus as a settings update, then saves it through UserSettingsSaveTask on CmdWorker.
 * A response that arrives with no signed-in user is parsed and logged but otherwise dropped.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserSettingModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Settings;

public class UserSettingProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(UserSettingProcessor.class.getSimpleName());

    /**
     * Reflective helper: it loads the class by name and calls its no-argument constructor. Lookup,
     * access and construction failures are thrown to the caller.
     */
    public static Object newInstanceOf(String clsName) throws Exception {
        Class<?> cls = Class.forName(clsName);
        return cls.newInstance();
    }

    private void saveSettings(final String userId, final Settings settings) {
        CmdWorker.runAsync(new UserSettingsSaveTask(this, userId, settings));
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        super.onProtocol(protocol);
        try {
            Messages.UserSettingRsp userSettingRsp = Messages.UserSettingRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), userSettingRsp);
            String userId = getSelfUserId();
            // A null or empty id returns before any event is posted or anything is saved.
            if (userId == null || userId.isEmpty()) {
                return;
            }
            Settings settings = new Settings(userId);
            // Enum fields are stored as their wire numbers widened to long, while no-disturb
            // becomes a boolean that is true only for ENABLE.
            settings.setAllowChatRecordOnServer((long) userSettingRsp.getAllowChatRecordOnServer().getNumber());
            settings.setAllowStrangerChatToMe((long) userSettingRsp.getAllowStrangerChatToMe().getNumber());
            settings.setCustomerSettings(userSettingRsp.getCustomerSettings());
            settings.setFriendRule((long) userSettingRsp.getFriendRule().getNumber());
            settings.setGroupRule((long) userSettingRsp.getGroupRule().getNumber());
            settings.setNoDisturb(userSettingRsp.getNoDisturb() == Messages.Enable.ENABLE);
            settings.setTimestamp(userSettingRsp.getTimestamp());
            settings.setRange(userSettingRsp.getRange());
            // Listeners are notified before the save task is queued, so they can receive the new
            // values before storage holds them.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.USERSETTTING_UPDATE,
                    new UserSettingModel(settings)));
            //save
            saveSettings(userId, settings);
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
    }
}
