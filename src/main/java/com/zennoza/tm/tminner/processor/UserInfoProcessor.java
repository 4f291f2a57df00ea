/*
 * Handles user profile responses, split by whether the user id is the signed-in user's. For the
 * local user, it stores the account and relationship entries, then blocks until
 * notifyLoginCompleted has run before updating the core account and posting self-info events. For
 * any other user, it stores the profile as a friend, refreshes related conversations and posts
 * events. loginCompleted is the gate between these paths, so a self-profile must not be handled on
 * the thread that will later call notifyLoginCompleted.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;
import greendao.gen.Friend;
import greendao.gen.GroupUser;
import greendao.gen.UserRelationShip;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserInfoProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(UserInfoProcessor.class.getSimpleName());


    /**
     * Only notifyLoginCompleted sets this, and nothing here resets it, so after login every later
     * self-profile skips the wait. The object itself is the monitor for wait and notify.
     */
    private AtomicBoolean loginCompleted = new AtomicBoolean(false);

    /**
     * cliSeqId is compared with the request id stored in preferences under
     * "ReqGetMicUserInfoProcessor". A match posts only event 3022 and resets the stored id to 0;
     * any other id posts events 400, 121, 603 and 3011.
     */
    private void saveFriendInfo(Messages.UserInfoRsp userInfoRsp, int cliSeqId) {
        try {
            Friend friend = new Friend();
            MessageConverter.convert(friend, userInfoRsp);
            friend.setUserId(getSelfUserId());
            FriendModel friendNow = new FriendModel(friend);
            // Device status is set only when the response lists equipment, so an empty list leaves
            // whatever the FriendModel constructor set.
            if (userInfoRsp.getEquipmentsList() != null && userInfoRsp.getEquipmentsList().size() > 0) {
                friendNow.setStatusList(userInfoRsp.getEquipmentsList());
            }
            MTDtManager.getDefault().addOrUpdateFriendInfoModel(friend.getFriendUserId(), friendNow);
            midUpdateConversation.updateConversation(0, friendNow.getFriend().getFriendUserId());
            midUpdateConversation.updateConversation(AppConfig.CONTACT_TYPE, friendNow.getFriend().getFriendUserId());
            //查看自己的群聊当中是否包含多端朋友的信息
            for (GroupUser user : ConversationInfoModel.groupUsers) {//所有群的群成员：批量拉取获得的数据
                if (userInfoRsp.getUserId().equals(user.getUserId())) {
                    midUpdateConversation.updateConversation(1, user.getGroupId());
                }
            }
            // The friend row is written after the in-memory model and conversations are refreshed,
            // so in-memory state briefly runs ahead of the database.
            getFriendService().addOrUpdate(friend);
            int requsetId = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "ReqGetMicUserInfoProcessor");
            log.infoMessage("此处我要抛信息上去 requsetId" + requsetId);
            log.infoMessage("此处我要抛信息上去 cliSeqId" + cliSeqId);
            if (requsetId == cliSeqId) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        new MessageModel(userInfoRsp.getUserId(),
                                3022)));
                // After the reset to 0, a later response matches only if its sequence id is also
                // 0.
                PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "ReqGetMicUserInfoProcessor", 0);
            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        new MessageModel(400)));
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(userInfoRsp.getUserId(), 121)));
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(userInfoRsp.getUserId(), 603)));
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3011, friend)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        super.onProtocol(protocol);
        try {
            Messages.UserInfoRsp userInfoRsp = Messages.UserInfoRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), userInfoRsp);
            int cliSeqId = protocol.getHead().getCliSeqId();
            Account latestAccount = null;
            // A blank self id gets a single 500 ms pause. The id comparisons below read the id
            // again afterwards.
            if (StringUtils2.isBlank(getSelfUserId())) {
                log.infoMessage("RspUserInfoProcessor getUserId" + getSelfUserId());
                Thread.sleep(500);
            }

            if (userInfoRsp.getUserId().equals(getSelfUserId())) {
                // Only the local user's own profile sets this value, passed as its enum number.
                MTCoreData.getDefault().setMicKeyDept(userInfoRsp.getMicKeyDept().getNumber());
            }

            if (userInfoRsp.getUserId().equals(getSelfUserId())) {
                Thread.sleep(500);

                Account localAccount = new Account();
                EntityCopier.copy(userInfoRsp, localAccount);
                localAccount.setUserHeadType((long) userInfoRsp.getUserHeadType().getNumber());
                String userName = localAccount.getUserName();
                // The name is stored lowercased, but the original casing is put back on the
                // returned account before it is published.
                localAccount.setUserName(localAccount.getUserName().toLowerCase());
                if (userInfoRsp.getUserPendantType() != null) {
                    localAccount.setPendantType(userInfoRsp.getUserPendantType().getNumber() + "");
                }
                // Each relationship entry is saved under the local user id. This code deletes none
                // of the stored entries.
                if (StringUtils2.isNotEmpty(userInfoRsp.getUserRelationShipList()) && userInfoRsp.getUserRelationShipList().size() > 0) {
                    for (Messages.UserRelationShip userRelationShip : userInfoRsp.getUserRelationShipList()) {
                        UserRelationShip userRelationShip1 = new UserRelationShip();
                        userRelationShip1.setUserId(getSelfUserId());
                        userRelationShip1.setDomain(userRelationShip.getDomain());
                        userRelationShip1.setEmail(userRelationShip.getEmail());
                        userRelationShip1.setUserName(userRelationShip.getUserName());
                        DBHelper.getDefault().getUserRelationShipService().addOrUpdate(getSelfUserId(), userRelationShip1);
                    }
                }
                // addOrUpdate returns the account object that is then published to MTCoreData.
                latestAccount = DBHelper.getDefault().getAccountService().addOrUpdate(localAccount);
                latestAccount.setUserName(userName);
                // Blocks this handler thread until login completes. An interrupt is only logged
                // and the loop waits again, so only the flag being set ends the wait.
                synchronized (loginCompleted) {
                    while (!loginCompleted.get()) {
                        try {
                            log.infoMessage("rsplogin not complted ");  //here use this to wait for system init data.
                            loginCompleted.wait();
                        } catch (InterruptedException e) {
                            log.warnMessage("InterruptedException " + e);
                        }
                    }


                    // This runs while holding the monitor, so notifyLoginCompleted cannot enter
                    // until these posts finish.
                    MTCoreData.getDefault().updateUserAccount(latestAccount);

                    log.infoMessage("此处我要抛信息上去");
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.USER_INFO_UPDATA,
                            MTCoreData.getDefault().getSelfInfo()));
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                            new TMessageEvent(3008,
                                    MTCoreData.getDefault().getSelfInfo())));
                    try {
                        // Event 203 carries true only when an active equipment is present and
                        // equals PC. Any exception during the check still posts false, so the
                        // event is sent either way.
                        if (userInfoRsp.hasActiveEquipment() && userInfoRsp.getActiveEquipment() == Messages.Equipment.PC) {
                            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                    new MessageModel(true, 203)));
                        } else {
                            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                    new MessageModel(false, 203)));
                        }

                    } catch (Exception e) {
                        log.logException(e);
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                new MessageModel(false, 203)));
                    }

                }
            } else {
                // Any other user id is handled as a friend profile.
                saveFriendInfo(userInfoRsp, cliSeqId);
            }
        } catch (Exception e) {
            // Here only the message is logged; the stack trace goes to standard error through
            // printStackTrace.
            e.printStackTrace();
            log.errorMessage(e.getMessage());
        }
    }

    /**
     * Opens the gate for good and wakes one waiting self-profile handler. Because the flag is set
     * before notify, a handler that arrives later sees it and does not wait.
     */
    public void notifyLoginCompleted() {

        synchronized (loginCompleted) {
            try {
                log.debugMessage("infoRspLoginComplted start info to completed");
                loginCompleted.set(true);
                loginCompleted.notify();
            } catch (Exception e) {
                log.errorMessage("infoRspLoginComplted  " + e);
            }
        }
    }
}
