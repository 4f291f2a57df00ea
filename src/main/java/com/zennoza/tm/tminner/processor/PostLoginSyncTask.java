/*
 * Runs on CmdWorker after a successful login and sends the follow-up requests that rebuild the
 * user's data. It first posts CONNECT_FETCH_BEGIN, then reads SdkConfig and picks a request set.
 * The long set runs only when openBusiness and unionMode are both true; every other combination
 * sends just the last-chat-time and friends requests. Each request is dispatched in a fixed order
 * through MessageType3.guard(...).getHandler().handle(arg). Each branch then calls
 * updaterOtherAccount and deletes other users' person messages, and only the long branch also
 * deletes other users' group messages. An exception is printed and ends the run, skipping the
 * remaining requests.
 */
package com.zennoza.tm.tminner.processor;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import static com.zennoza.tm.tminner.task.MessageType3.REQ_FRIENDS;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_GETFRIENDGROUPS;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_GETLASTCHATTIME;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_GET_OFFICIAL_LASTCHATTIME;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_GET_SYS_NTY;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_Groups;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_OFFICIAL_ACCOUNTS;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_RecentContacts;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_UPDATEUSERSTATUS;
import static com.zennoza.tm.tminner.task.MessageType3.REQ_USERSETTING;

/**
 * Keeps the processor to use its logger and getSelfUserId. Most requests get userId from the login
 * response, but the official last-chat-time request, the recent-contacts request and the
 * isGetRspGroups key use getSelfUserId, read when the task runs.
 */
class PostLoginSyncTask implements Runnable {
    final LoginRspProcessor processor; final String userId;
    PostLoginSyncTask(LoginRspProcessor processor, String userId) { this.processor = processor; this.userId = userId; }
    @Override
    public void run() {
                processor.logger.infoMessage("收到登录成功响应");
                processor.logger.infoMessage("RxBusManager  RspLoginProcessor 2");
                // Posted outside the try, so the begin event is sent even when reading the config
                // fails.
                BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_FETCH_BEGIN));
                try {
                // The config is read when the task runs, not when the login response arrived.
                SdkConfig config = MTDtManager.getDefault().getSdkConfig();
                if (config.openBusiness) {
                    // This branch sends the same requests and cleanup as the openBusiness false
                    // branch below.
                    if (!config.unionMode) {
                        // 请求最新消息时间
                        MessageType3.guard(REQ_GETLASTCHATTIME).getHandler().handle(userId);
                        // 获取联系人信息
                        MessageType3.guard(REQ_FRIENDS).getHandler().handle(userId);
                        DBHelper.getDefault().getAccountService().updaterOtherAccount(userId);
                        // 同时清除其他人的消息
                        DBHelper.getDefault().getLastPersonMessageService().deleteOtherUserPersonMsg(userId);
                    }
                    else {
                        // 请求最新消息时间
                        MessageType3.guard(REQ_GETLASTCHATTIME).getHandler().handle(userId);
                        // The official-account last-chat-time request is sent only when
                        // openOfficialAccount is set.
                        if (config.openOfficialAccount){
                            // 请求官方号最新消息时间
                            MessageType3.guard(REQ_GET_OFFICIAL_LASTCHATTIME).getHandler().handle(processor.getSelfUserId());
                        }
                        // 获取联系人信息
                        MessageType3.guard(REQ_FRIENDS).getHandler().handle(userId);
                        // 获取群组信息
                        MessageType3.guard(REQ_Groups).getHandler().handle(null);
                        // 请求最近会话人列表,当没有获取群组信息列表的时候重新获取所有好友列表
                        SharedPreferences sharedPreferences = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
                        // The key is the self user id followed by "isGetRspGroups"; for a self id
                        // "u1" it is "u1isGetRspGroups". If it was never stored, the false default
                        // selects the friend-groups request instead of recent contacts.
                        boolean isGetRspGroups = sharedPreferences.getBoolean(processor.getSelfUserId() + "isGetRspGroups", false);

                        if (isGetRspGroups) {
                            MessageType3.guard(REQ_RecentContacts).getHandler().handle(processor.getSelfUserId());
                        }
                        else {
                            // 获取通讯录分组成员的列表
                            MessageType3.guard(REQ_GETFRIENDGROUPS).getHandler().handle(userId);
                        }
                        // 获取公众号列表
                        MessageType3.guard(REQ_OFFICIAL_ACCOUNTS).getHandler().handle(null);
                        // 获取用户设置
                        MessageType3.guard(REQ_USERSETTING).getHandler().handle(userId);
                        // 更新用户在线状态
                        MessageType3.guard(REQ_UPDATEUSERSTATUS).getHandler().handle(Messages.Status.ONLINE);
                        // 获取系统通知
                        MessageType3.guard(REQ_GET_SYS_NTY).getHandler().handle(0L);

                        // The cleanup runs after all requests have been handed to their handlers,
                        // using the login response's userId.
                        DBHelper.getDefault().getAccountService().updaterOtherAccount(userId);
                        // 同时清除其他人的消息
                        DBHelper.getDefault().getLastPersonMessageService().deleteOtherUserPersonMsg(userId);
                        // Only this branch also removes other users' group message rows.
                        DBHelper.getDefault().getLastGroupMessageService().deleteOtherUserGroupMsg(userId);
                    }
                }
                else {
                    // 请求最新消息时间
                    MessageType3.guard(REQ_GETLASTCHATTIME).getHandler().handle(userId);
                    // 获取联系人信息
                    MessageType3.guard(REQ_FRIENDS).getHandler().handle(userId);
                    DBHelper.getDefault().getAccountService().updaterOtherAccount(userId);
                    // 同时清除其他人的消息
                    DBHelper.getDefault().getLastPersonMessageService().deleteOtherUserPersonMsg(userId);
                }
            } catch (Exception e) { e.printStackTrace(); } }
}
