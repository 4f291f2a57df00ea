/*
 * Drives one chat screen: it reads the chat identity from a Bundle, loads draft, history and
 * contact details from the local core store, and pushes results to the bound ChatView. It also
 * builds and sends text, mention, quoted, voice and picture messages through MtCoreFacade.
 * Network-state, friend-update and view events arrive on the onEventMainThread overloads and RxBus
 * consumers and are turned into title, status and input changes. The fields chatType, chatId,
 * chatDefaultName and statusText are shared by every path. restoreFromBundle must run first,
 * because until then chatId is empty and chatType is 0, so every lookup targets an empty id.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import com.zennoza.tm.tminner.android.pojo.message.PictureExtend;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadSearchMessage;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.emoji.EmojiRegistry;
import com.zennoza.tm.tminner.util.emoji.QuotationListContract;
import com.zennoza.tm.tminner.util2.RxBus;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;
import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin;
import com.tm.support.mic.tmsupmicsdk.model.EventType;
import com.tm.support.mic.tmsupmicsdk.model.FriendInfoWrapper;
import com.tm.support.mic.tmsupmicsdk.model.MessageParams;
import com.tm.support.mic.tmsupmicsdk.model.NetworkStateModel;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.util.BitmapUtils;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.ImageUtils;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.RxEventHub;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;

import greendao.gen.Account;
import greendao.gen.ChatDraftMsg;
import greendao.gen.FileInfo;
import greendao.gen.Friend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for a chat page; most methods dereference the inherited view, so they expect a
 * ChatView to be attached before they run.
 */
public class ChatListPresenter extends BasePresenter<ChatView> {

    /**
     * Selects the code path in nearly every method: 0 uses findPersonMsg and user addressing, 1
     * uses findGroupMsg and group addressing, 4 uses findDeviceMsg; any other value loads no
     * messages and builds empty media bundles.
     */
    int chatType = 0;
    public String chatId = "";
    public String companyId = "";
    public String companyName = "";
    public String companyStatus = "";
    /**
     * Title shown in the system tip; starts as the bundle's default name and is replaced by the
     * friend's displayName whenever friend info is processed.
     */
    private String chatDefaultName = "";
    /**
     * Caller marker from the bundle; the value "isFromRecordSerachActivity" suppresses the delayed
     * load and the two-sided status refresh.
     */
    public String flag = "";
    private String chatMsgId = "";// 跳转指定的聊天信息

    /**
     * 好友在线状态文字
     */
    private String statusText = "";
    /**
     * Public flag with no reads in this class; other code may toggle it.
     */
    public boolean refreshEnabled = true;
    //是否显示冻结标记
    private boolean showAccountFrozen;
    /**
     * Captured once in the constructor and re-read from DataWatcher on each refreshContactStatus,
     * so it follows account changes after a fetch ends.
     */
    private String currentUid;
    protected AppLogger logger = new AppLogger(ChatListPresenter.class.getSimpleName());
    Context appContext;
    ChatPlugin listener;
    /**
     * Passes subscribeEvents to the base presenter and keeps the context for string lookups and
     * the plugin for friend-update callbacks.
     */
    public ChatListPresenter(boolean subscribeEvents, Context context, ChatPlugin listener) {
        super(subscribeEvents);
         this.appContext = context;
         this.listener = listener;

        // Sets the sender id early, so messages sent before any refresh still carry a sender.
        currentUid = DataWatcher.getInstance().getCurrentUserId();
        logger.infoMessage("ChatListPresenter , currentUid" + currentUid);
    }

    @Override
    public void onEventMainThread(EventType eventType) {
        // Only three event types change the view; every other value, including
        // CONVERSATION_LIST_UPDATE sent by restoreFromBundle, falls to default.
        switch (eventType) {
             case FRIEND_SELF_HEAD_UPDATE:
                 logger.infoMessage("FRIEND_SELF_HEAD_UPDATE , update account");
                 {
                    // Rebuilds the header from the signed-in account, so the user's own avatar
                    // update is shown without a reload; a null account leaves the header
                    // unchanged.
                    Account account = MTCoreData.getDefault().getSelfInfo().getAccount();
                    if (account != null) {
                        ChatUserInfoBean chatUserInfoBean = new ChatUserInfoBean(account);
                        view.showUserInfo(chatUserInfoBean);
                    }
                    break;
                }
            case STRANGER_INFO_UPDATE:
                if (view != null) {
                    view.hideEmptyState();
                }

                break;
            case REFRESH_INFO_MSG: {
                logger.infoMessage("REFRESH_INFO_MSG , stranger info update");
                view.scrollToBottom();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs EmailTipTask 100 ms later on the calling thread's looper; processOfflineStatus calls it
     * when the friend turns out to be online.
     */
    private void postDelayedRefresh() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new EmailTipTask(this), 100);
    }

    private void postDelayedLoad() {
        // Pages opened from the record search skip the delayed check, because they already jump to
        // a chosen message and must not be reloaded.
        if (StringUtils2.isNotEmpty(flag)) {
            if ("isFromRecordSerachActivity".equals(flag)) {
                return;
            }
        }

        // The task gets a reference to this presenter and runs after 100 ms, after the current
        // view update has finished.
        Handler mHandler = new Handler();
        PendingCheckTask pendingCheckTask = new PendingCheckTask(this);
        mHandler.postDelayed(pendingCheckTask, 100);
    }

    /**
     * Called after a fetch completes; if the friend is not cached, statusText keeps its previous
     * value and the tip shows that value.
     */
    final void processFriendInfoByFetchEnd() {
        logger.infoMessage("processFriendInfoByFetchEnd start ");
        FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(chatId);
        if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
            if (!friendModel.getStatus()) {
                statusText = appContext.getString(R.string.tm_off_line);//"离线";
            } else {
                statusText = appContext.getString(R.string.tm_on_line);//"在线"
            }

        }
        logger.infoMessage("processFriendInfoByFetchEnd start " + statusText);
        view.showSystemTip(chatType, chatDefaultName, statusText);
    }

    /**
     * Sends only in one-to-one chats (chatType 0); in other chat types the call does nothing,
     * which also applies to product links sent from event 10.
     */
    public void sendTextMessage(String message) {
        String currUserId = getCurrentUid();          //获取当前登录用户id
        long timeStamp = TimeUtils.getNetworkTimeMillis();
        MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.TEXT);              //消息类型 单选
        info.setFromUserId(currUserId);

        if (chatType == 0) {
            info.setToUserId(chatId);
            info.setContactType(0);
            // Empty quote text clears any media and marks the message as plain text.
            info.resetMediaAsText("");

            info.setMessage(message);

            info.setTimestamp(timeStamp);
            info.setResend(false);                                        //是否重发
            // The message appears in the list before the network send, so the user sees it at once
            // and resend can update it later.
            view.addMessage(info);                       //添加到ui

            MtCoreFacade.sendMessage(info);
            // Runs after every send so that an offline peer triggers a delayed message sync.
            scheduleOfflineCheck();
        }
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatDefaultName() {
        return chatDefaultName;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatMsgId() {
        return chatMsgId;
    }

    /**
     * Each handle is kept so that disposeSubscriptions or disposeEventSubscription can unsubscribe
     * it; the consumers hold this presenter.
     */
    public io.reactivex.disposables.Disposable userInfoSubscription;
    public io.reactivex.disposables.Disposable friendInfoSubscription;
    public io.reactivex.disposables.Disposable eventSubscription;
    public io.reactivex.disposables.Disposable messageSubscription;

    /**
     * Subscribes three RxBus streams; calling it twice without disposing would deliver each model
     * twice, so restoreFromBundle disposes first.
     */
    public void subscribeModels() {
        userInfoSubscription = RxBus.getInstance().toObservable(UserInfoModel.class).subscribe(new UserInfoConsumer(this));
        friendInfoSubscription = RxBus.getInstance().toObservable(FriendInfoVM.class).subscribe(new FriendInfoConsumer(this));
        messageSubscription = RxBus.getInstance().toObservable(MessageModel.class).subscribe(new MessageModelConsumer(this));

    }

    public void subscribeEvents() {
        // Kept apart from the model subscriptions: disposeSubscriptions leaves it alone, and only
        // disposeEventSubscription releases it.
        eventSubscription = RxBus.getInstance().toObservable(TMessageEvent.class).subscribe(new TMessageEventConsumer(this));
    }

    /**
     * Each handle is nulled after dispose, so repeated calls are harmless and a later
     * subscribeModels starts fresh.
     */
    public void disposeSubscriptions() {
        if (messageSubscription != null) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        if (friendInfoSubscription != null) {
            friendInfoSubscription.dispose();
            friendInfoSubscription = null;
        }
        if (userInfoSubscription != null) {
            userInfoSubscription.dispose();
            userInfoSubscription = null;
        }
    }

    /**
     * Opens the chat window with true; onPause and onWindowVisibilityChanged close it with false.
     */
    public void markRead() {
        MtCoreFacade.openChatWindow(chatType, chatId, true);
    }


    /**
     * 处理陌生人状态,
     */
    public void processStrangerStatus() {
        // Runs only while the title shows the offline string; comparing with the resource text
        // ties this check to the exact string processFriendInfo writes.
        if (appContext.getString(R.string.tm_off_line).equals(statusText)) {
            FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(chatId);
            if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
                FriendInfoVM friendInfoVM = ModelToVmMapper.toFriendInfoVm(friendModel);
                if (friendInfoVM != null && friendInfoVM.getFriend() != null) {
                    //查是否为陌生人
                    boolean bIsFriendFriend = MTCoreData.getDefault().getIsFriend(getCurrentUid(), chatId);
                    if (!bIsFriendFriend) {
                        logger.infoMessage("processStrangerStatus: friend is not good friend : ");
                        MtCoreFacade.requestStrangerDetail(chatId);
                    }
                }
            }
        }
    }

    /**
     * Called when a network fetch ends; it reloads history up to the current network time and
     * refreshes contact details.
     */
    public void refreshContactStatus() {
        /**
         * 查询数据库中最新的消息,然后根据,消息,找到对应的人,或者群
         */
        List<MessageInfo> messageInfos = new ArrayList<>();
        if (chatType == 4) {
            messageInfos = MTCoreData.getDefault().findDeviceMsg(MTCoreData.getDefault().getUserid(), TimeUtils.getNetworkTimeMillis());
        } else if (chatType == 0) {
            messageInfos = MTCoreData.getDefault().findPersonMsg(MTCoreData.getDefault().getUserid(), chatId, TimeUtils.getNetworkTimeMillis());
        } else if (chatType == 1) {
            messageInfos = MTCoreData.getDefault().findGroupMsg(MTCoreData.getDefault().getUserid(), chatId, TimeUtils.getNetworkTimeMillis());
        }
        // If the core user id still equals the stored id, the loaded list is not prepended and no
        // two-sided status load is scheduled; only the info and empty state are refreshed.
        if (MTCoreData.getDefault().getUserid().equals(currentUid)) {
            currentUid = DataWatcher.getInstance().getCurrentUserId();
            processInfoByTypeAndId(chatType, chatId);
            view.showEmptyState();
        } else {
            // A different user id means the account changed, so the messages are prepended before
            // currentUid is updated.
            view.prependMessages(messageInfos);
            currentUid = DataWatcher.getInstance().getCurrentUserId();
            processInfoByTypeAndId(chatType, chatId);
            view.showEmptyState();
            scheduleStatusLoad(chatType, chatId);
        }
        logger.infoMessage("refreshContactStatus , currentUid" + currentUid);

    }

    /**
     * The chatType argument is not passed on; the task gets only the chat id and runs after 100
     * ms.
     */
    private void scheduleStatusLoad(int chatType, String chatId) {
        Handler mHandler = new Handler();
        DualViewUpdateTask dualViewUpdateTask = new DualViewUpdateTask(this, chatId);
        mHandler.postDelayed(dualViewUpdateTask, 100);
    }

    public void saveDraft() {
        // Saves only when a view is attached and the draft is not null; emoji tags are unwrapped
        // so the stored draft holds the plain form.
        if (view != null && StringUtils2.isNotNull(view.getDraftText())) {
            MtCoreFacade.saveChatDraft(chatType, chatId, EmojiRegistry.unwrapEmojiTags(view.getDraftText()));
        }
    }

    /**
     * Works only in IM mode, and only when the peer is cached and offline; groups and unknown
     * peers never schedule the sync.
     */
    public void scheduleOfflineCheck() {
        boolean isIM = AppFlags.isIM();
        if (!isIM) {
            return;
        }
        FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(chatId);
        if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
            boolean bIsOnline = friendModel.getStatus();
            if (!bIsOnline) {
                // The send time is captured now, so the sync task started one second later can use
                // the moment the message left.
                long lastTimestamp = TimeUtils.getNetworkTimeMillis();
                Handler mHandler = new Handler();
                MessageSyncTask messageSyncTask = new MessageSyncTask(this, lastTimestamp);
                mHandler.postDelayed(messageSyncTask, 1000);
            }
        }
    }

    /**
     * Closes the window before saving the draft, so the draft is stored for a chat that is already
     * marked closed.
     */
    public void onPause() {
        MtCoreFacade.closeChatWindow(chatType, chatId, false);
        saveDraft();
    }

    /**
     * An empty flag and any flag other than the search marker both schedule the two-sided status
     * load; only the search marker turns off the refresh spinner.
     */
    private void handleFromSearch(String flag) {
        if (StringUtils2.isNotEmpty(flag)) {
            if ("isFromRecordSerachActivity".equals(flag)) {
                // refresh 隐藏
                view.setRefreshing(false);
            } else {
                /**
                 * 雙邊 刷新 一次狀態
                 */
                scheduleStatusLoad(chatType, chatId);
            }
        } else {
            /**
             * 雙邊 刷新 一次狀態
             */
            scheduleStatusLoad(chatType, chatId);
        }
    }

    public void onFriendOperationEvent(FriendInfoWrapper friendInfoWrapper) {
        logger.infoMessage("FriendOperationEvent,code" + friendInfoWrapper.getStatus());
        FriendInfoVM friendInfoVM = friendInfoWrapper.getFriendInfo();
        // Events for other friends are ignored, so one presenter reacts only to its own chat
        // partner.
        if (!friendInfoVM.getFriendUid().equals(chatId)) {
            return;
        }
        int friendUpdateType = friendInfoWrapper.getStatus();
        switch (friendUpdateType) {
            // Status 2 and 4 update the header and then fall through to status 1, so all three
            // also recompute online state.
            case 2:
            case 4:

                logger.infoMessage("update ChatUserInfoBean friendName:" + friendInfoVM.getFriend().getUserName());
                ChatUserInfoBean chatUserInfoBean = new ChatUserInfoBean(friendInfoVM);
                view.showUserInfo(chatUserInfoBean);
                // 继续处理好友信息
            case 1:
                processFriendInfo(friendInfoVM);
                break;
            // Status 3 recomputes online state and also schedules a follow-up task: a status check
            // when offline, an email tip when online.
            case 3:
                logger.infoMessage("update friend info UPDATE_STATUS:" + friendInfoVM.getFriend().getUserName());
                processOfflineStatus(friendInfoVM);
                break;
            default:
                break;
        }
    }

    /**
     * Posts SingleViewUpdateTask 100 ms later; it is used by view event 7 and by
     * processOfflineStatus for offline friends.
     */
    private void scheduleChatStatus(String chatId) {
        Handler mHandler = new Handler();
        SingleViewUpdateTask updateViewTask = new SingleViewUpdateTask(this, chatId);
        mHandler.postDelayed(updateViewTask, 100);
    }

    /**
     * Returns early without a view, and acts only for chatType 0. Lookups use the field
     * this.chatId, while stranger requests use the argument; callers pass the field.
     */
    private void processInfoByTypeAndId(int chatType, String chatId) {
        if (view == null) {
            return;
        }
        if (chatType == 0) {
            // First looks in the in-memory friend cache.
            FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(this.chatId);
            if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
                FriendInfoVM friendInfoVM = ModelToVmMapper.toFriendInfoVm(friendModel);
                if (friendInfoVM != null && friendInfoVM.getFriend() != null) {                    //查是否为陌生人
                    boolean bIsFriendFriend = MTCoreData.getDefault().getIsFriend(getCurrentUid(), this.chatId);
                    if (!bIsFriendFriend) {
                        logger.infoMessage("processInfoByTypeAndId: friend is not good friend : ");
                        MtCoreFacade.requestStrangerDetail(chatId);
                    }
                    Friend friend = friendInfoVM.getFriend();
                    logger.infoMessage("processInfoByTypeAndId: friend is not null : " + friend.getUserName());
                    processFriendInfo(friendInfoVM);

                }
            } else {
                // If the cache misses, the friend is read from the database, shown, and put back
                // in the cache so the next lookup hits.
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(getCurrentUid(), this.chatId);
                if (StringUtils2.isNotNull(friend)) {
                    friendModel = new FriendModel(friend);
                    FriendInfoVM friendInfoVM = new FriendInfoVM(friend);
                    processFriendInfo(friendInfoVM);
                    MTCoreData.getDefault().putFriendInfoVm(friend.getFriendUserId(), friendModel);
                    boolean bIsFriendFriend = MTCoreData.getDefault().getIsFriend(getCurrentUid(), this.chatId);
                    if (!bIsFriendFriend) {
                        logger.infoMessage("processInfoByTypeAndId 2: friend is not good friend : ");
                        MtCoreFacade.requestStrangerDetail(chatId);
                    }

                } else {
                    logger.infoMessage("processInfoByTypeAndId: friend is null , stranger is null  : stranger name:" + chatDefaultName);
                    //这里应该是陌生人
                    view.showSystemTip(this.chatType, chatDefaultName, "");
                    MtCoreFacade.requestStrangerDetail(chatId);
                }
            }
        }

    }

    @Subscribe
    public void onEventMainThread(NetworkStateModel networkStateModel) {
        logger.infoMessage("StatusEvent,code" + networkStateModel.getState());
        // CONNECT_START and CONNECT_FETCH_BEGIN show the same connecting title and keep input on
        // while loading.
        if (networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_START) {
            String tip = appContext.getResources().getString(R.string.tm_status_connecting);
            view.setUserNameAndId(tip, "");
            view.setInputEnabled(true);
            view.setLoadingMore(true);
        } else if (networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_FETCH_BEGIN) {
            String tip = appContext.getResources().getString(R.string.tm_status_connecting);
            view.setUserNameAndId(tip, "");
            view.setInputEnabled(true);
            view.setLoadingMore(true);
        } else if (networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_FETCH_END) {
            view.setInputEnabled(true);
            refreshContactStatus();
            view.setLoadingMore(false);
        } else if (networkStateModel.getState() == NetworkStateModel.ConnectState.LOST_CONNECT) {
            String defaultTip = appContext.getResources().getString(R.string.tm_status_disConnect);
            view.setUserNameAndId(defaultTip, "");
            view.setInputEnabled(false);
            view.setLoadingMore(true);
        } else if (networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_FETCH_TIMEOUT) {

            String defaultTip = appContext.getResources().getString(R.string.tm_status_disConnect);
            view.setUserNameAndId(defaultTip, "");
            view.setInputEnabled(false);
            view.setLoadingMore(true);
        }
    }

    public void restoreFromBundle(Bundle mBundle) {
        // Does nothing when the SDK has no app context yet, so chatId and the other fields keep
        // their old values.
        if (MTSDKCore.getDefault().getAppContext() == null) {
            return;
        }
        // Drops old model subscriptions before re-reading state; subscribeModels at the end then
        // starts with one set.
        disposeSubscriptions();
        if (mBundle != null) {
            // Every key has a default, so a bundle without them opens a type-0 chat with an empty
            // id.
            chatType = mBundle.getInt("chat_type_key", 0);
            chatId = mBundle.getString("chat_id_key", "");
            chatDefaultName = mBundle.getString("chat_default_name", "");
            companyId = mBundle.getString("companyId", "");
            companyName = mBundle.getString("companyName", "");
            companyStatus = mBundle.getString("companyStatus", "");
            flag = mBundle.getString("flag", "");
            chatMsgId = mBundle.getString("chat_msg_id", "");
            showAccountFrozen = mBundle.getBoolean("showAccountFrozen", false);
            // Tells the core which chat is open before the draft and messages are read.
            MTCoreData.getDefault().setChatUid(chatId);
            /**
             * 读取草稿箱
             */
            ChatDraftMsg chatDraftMsg = MTCoreData.getDefault().findChatDraftMsgFromDB(getCurrentUid(), chatType, chatId);
            if (StringUtils2.isNotNull(chatDraftMsg)) {
                view.setSpannedText(new android.text.SpannableString(chatDraftMsg.getDraftMsg()));
            }
            // Applies the hub's current connection state at once, because the network event for it
            // may already have fired.
            updateConnectState(new NetworkStateModel(RxEventHub.getInstance().connectState));
            processInfoByTypeAndId(chatType, chatId);
            List<MessageInfo> messageInfos = new ArrayList<>();
            // Type 4 uses findDeviceMsg without a chat id; types 0 and 1 load by chatId up to the
            // current network time.
            if (chatType == 4) {
                messageInfos = MTCoreData.getDefault().findDeviceMsg(MTCoreData.getDefault().getUserid(), TimeUtils.getNetworkTimeMillis());
            } else if (chatType == 0) {
                messageInfos = MTCoreData.getDefault().findPersonMsg(MTCoreData.getDefault().getUserid(), chatId, TimeUtils.getNetworkTimeMillis());
            } else if (chatType == 1) {
                messageInfos = MTCoreData.getDefault().findGroupMsg(MTCoreData.getDefault().getUserid(), chatId, TimeUtils.getNetworkTimeMillis());
            }
            /**
             * 添加本地消息到列表的尾部
             */
            view.appendMessages(chatType, chatId, messageInfos);
            // Runs after the list is filled, so the refresh it schedules or cancels applies to the
            // loaded page.
            handleFromSearch(flag);

            onEventMainThread(EventType.CONVERSATION_LIST_UPDATE);

            subscribeModels();
        }

    }


    /**
     * Sends each string as its own message, in list order, each with its own network timestamp and
     * offline check.
     */
    public void sendTextMessages(List<String> messages) {
        String currUserId = getCurrentUid();          //获取当前登录用户id

        for (String message : messages) {
            // Collects the mentioned ids, separated by '&', for the message's custom meta.
            String ats = "";
            StringBuilder text = new StringBuilder("");
            long timeStamp = TimeUtils.getNetworkTimeMillis();
            MessageInfo info = new MessageInfo();
            info.setMsgType(MTMessageType.TEXT);              //消息类型 单选
            info.setFromUserId(currUserId);

            // One-to-one text is sent unchanged; mention markers are only parsed for group chats.
            if (chatType == 0) {
                info.setToUserId(chatId);
                info.setContactType(0);
                text.append(message);
            } else {
                info.setToGroupId(chatId);
                info.setContactType(1);
                // 如果有 包含 艾特
                // [2f userName/userId]
                //  需要 判断 谁被艾特了
                if (message.contains("[2f")) {
                    // 按 [2f ...] 分割。得到 需要艾特的 userId
                    String[] strArr = message.split("(?=\\[2f)|(?<=\\])");
                    // The split breaks before each "[2f" and after each ']', so the pieces keep all
                    // the text. For "hi, [2f Tom/u7] ok" the pieces are "hi, ", "[2f Tom/u7]" and
                    // " ok". The mention piece, without its brackets, becomes "/:@TA", so the sent
                    // text is "hi, /:@TA ok" and ats is "u7&".
                    for (int i = 0; i < strArr.length; i++) {
                        // Only a whole piece that starts with "[2f" and ends with "]" loses its
                        // brackets; other pieces become "", whose split yields one element, so
                        // they are appended as typed.
                        String piece = strArr[i].startsWith("[2f") && strArr[i].endsWith("]") ? strArr[i].substring(1, strArr[i].length() - 1) : "";
                        if (piece.split("/").length > 1) {
                            String items[] = piece.split("/");
                            // The text after the first slash is the mentioned id and the text
                            // before it is discarded.
                            String beAtUserId = items[1];
                            String srcId = items[0];
                            // 艾特的是群id 即 艾特所有人
                            if (beAtUserId.equals(chatId)) {
                                ats += beAtUserId + "_@ALL&";
                                text.append("/:@ALL");
                            } else {
                                ats += beAtUserId + "&";
                                text.append("/:@TA");
                            }
                        } else {
                            text.append(strArr[i]);
                        }
                    }
                    // Removes the trailing separator, so "u7&u9&" becomes "u7&u9"; an ats left
                    // empty stays empty.
                    if (ats.length() > 0) {
                        ats = ats.substring(0, ats.lastIndexOf("&"));
                    }
                    // Meta is attached only when the message contained a mention marker; plain
                    // group text has no custom meta.
                    MessageMeta meta = new MessageMeta();
                    MessageMeta.CustomMeta cmeta = new MessageMeta.CustomMeta();
                    cmeta.setAsUsers(ats);

                    meta.setCustomMeta(cmeta);
                    info.setMsgMeta(meta);
                } else {
                    text.append(message);
                }
            }

            info.resetMediaAsText("");
            info.setMessage(text.toString()); // 需要拼接 艾特 人
            info.setTimestamp(timeStamp);
            info.setResend(false);                                        //是否重发
            view.addMessage(info);                       //添加到ui

            MtCoreFacade.sendMessage(info);
            scheduleOfflineCheck();
        }
    }


    /**
     * Builds the arguments for opening a media file without checking local records: users and
     * devices by file id, groups by group id and record id.
     */
    public Bundle buildMediaBundle(MessageMeta.MultiMediaDescriptor mediaDescriptor) {
        Bundle mBundle = new Bundle();
        if (chatType == 0) {
            mBundle.putString("fileId", mediaDescriptor.getFileId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 1) {
            mBundle.putString("group_id", chatId);
            mBundle.putString("recid_group", mediaDescriptor.getRecordId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 4) {
            mBundle.putString("fileId", mediaDescriptor.getFileId());
            mBundle.putInt("file_type", chatType);
        }
        return mBundle;
    }

    @Subscribe
    public void onEventMainThread(MessageParams params) {
        logger.infoMessage("ViewEvent,code" + params.getType());
        switch (params.getType()) {
            case 1:
                //添加邮件提示条
                View mailTipView = params.getView();
                // Case 1 wraps the provided view as a local email-tip row; it is only inserted
                // into the list and never sent.
                MessageInfo info = new MessageInfo();
                info.setView(mailTipView);
                long sendTimestamp = TimeUtils.getNetworkTimeMillis();
                info.setMsgType(MTMessageType.EMAIL_TIP_MESSAGE);   //消息类型 单选
                info.setMessage("sendMailTip");
                info.setContactType(0);
                info.setTimestamp(sendTimestamp);
                info.setResend(false);
                view.insertMessage(info);
                break;
            case 2:
                //添加产品信息
                View productInfo = params.getView();
                // Case 2 does the same for a product card view, again only locally.
                MessageInfo productMessage = new MessageInfo();
                productMessage.setView(productInfo);
                long sendTime = TimeUtils.getNetworkTimeMillis();
                productMessage.setMsgType(MTMessageType.PRODUCT_MESSAGE);           //消息类型 单选
                productMessage.setMessage("productInfo");
                productMessage.setContactType(0);
                productMessage.setTimestamp(sendTime);
                productMessage.setResend(false);
                view.insertMessage(productMessage);
                break;
            case 3:
                // Case 3 sets the type to EXTEND_MESSAGE before removal; resendMessage skips that
                // type.
                MessageInfo infox = params.getMessageInfo();
                infox.setMsgType(MTMessageType.EXTEND_MESSAGE);
                infox.setView(params.getView());
                view.removeMessage(infox);
                break;
            case 4:
                String signature = params.getText();
                view.showSignature(signature);
                break;
            case 5:
                view.showNetworkError();
                break;
            case 6:
                notifyFriendInfo(chatType, chatId);
                break;
            case 7:
                scheduleChatStatus(chatId);
                break;
            case 8:
                postDelayedLoad();
                break;
            case 10:
                // Case 10 shows the product id as the nick and sends the product link as text,
                // which only happens in type-0 chats.
                Map extras = params.getExtras();
                if (StringUtils2.isNotNull(extras)) {
                    String url = (String) extras.get("product_info");
                    //商品的id
                    String productId = (String) extras.get("product_id");
                    view.showNick(productId);
                    sendTextMessage(url);
                }

                break;
            case 11:
                String title = params.getText();
                view.showTitle(title);
                break;
            default:
                break;
        }
    }

    private void updateConnectState(NetworkStateModel networkStateModel) {
        // Fetch end, mobile and Wi-Fi count as connected and stop the loading indicator; every
        // other state turns it on.
        if (networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_FETCH_END
                || networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECT_MOBILE
                || networkStateModel.getState() == NetworkStateModel.ConnectState.CONNECTED_WIFI) {
            /**
             * 已连接,取消加载状态
             */
            view.setLoadingMore(false);
        } else {
            view.setLoadingMore(true);
        }
    }


    /**
     * Only true acts: it releases model subscriptions, closes the window and saves the draft;
     * false does nothing.
     */
    public void onWindowVisibilityChanged(boolean visibility) {
        if (visibility) {
            disposeSubscriptions();
            MtCoreFacade.closeChatWindow(chatType, chatId, false);
            saveDraft();
        }
    }

    /**
     * Same friend lookup as processInfoByTypeAndId, but without the view check and without the
     * non-friend stranger request on the cache and database paths.
     */
    public void processInfoByTypeAndIdOnly(int chatType, String chatId) {
        if (chatType == 0) {
            FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(this.chatId);
            if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
                FriendInfoVM friendInfoVM = ModelToVmMapper.toFriendInfoVm(friendModel);
                Friend friend = friendInfoVM.getFriend();
                logger.infoMessage("processInfoByTypeAndId: friend is not null : " + friend.getUserName());
                processFriendInfo(friendInfoVM);
            } else {
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(getCurrentUid(), this.chatId);
                if (StringUtils2.isNotNull(friend)) {
                    friendModel = new FriendModel(friend);
                    FriendInfoVM friendInfoVM = new FriendInfoVM(friend);
                    processFriendInfo(friendInfoVM);
                    MTCoreData.getDefault().putFriendInfoVm(friend.getFriendUserId(), friendModel);
                } else {
                    logger.infoMessage("processInfoByTypeAndId: friend is null , stranger is null  : stranger name:" + chatDefaultName);
                    //这里应该是陌生人
                    view.showSystemTip(this.chatType, chatDefaultName, "");
                    MtCoreFacade.requestStrangerDetail(chatId);
                }
            }
        }
    }

    /**
     * @param lastTimeStamp 第一条消息的时间戳
     */
    public void pullMessagesFromServer(long lastTimeStamp) {
        logger.infoMessage(" pullMessageFromSever time stamp :" + lastTimeStamp + ", chatId:" + chatId);
        LoadMessage loadMessage = new LoadMessage(getCurrentUid(), chatId, lastTimeStamp, chatType);
        MtCoreFacade.loadEarlyMessageFromServer(loadMessage);
    }

    /**
     * Checks the local file record first; if it is missing it calls showFileNotFound and returns
     * null, so callers must handle null.
     */
    public Bundle buildMediaBundleChecked(MessageMeta.MultiMediaDescriptor mediaDescriptor) {
        Bundle mBundle = new Bundle();
        if (chatType == 0) {
            String fileId = mediaDescriptor.getFileId();
            FileInfo fileInfo = MTCoreData.getDefault().findFileInfoByFildId(getCurrentUid(), fileId);
            if (StringUtils2.isNull(fileInfo)) {
                showFileNotFound();
                return null;
            }
            // The id put in the bundle comes from the stored record, not from the descriptor.
            mBundle.putString("fileId", fileInfo.getFileId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 1) {
            String recId = mediaDescriptor.getRecordId();
            if (StringUtils2.isNull(MTCoreData.getDefault().findGroupFileByFildId(getCurrentUid(), chatId, recId))) {
                showFileNotFound();
                return null;
            }
            mBundle.putString("group_id", chatId);
            mBundle.putString("recid_group", mediaDescriptor.getRecordId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 4) {
            String fileId = mediaDescriptor.getFileId();
            FileInfo fileInfo = MTCoreData.getDefault().findFileInfoByFildId(getCurrentUid(), fileId);
            if (StringUtils2.isNull(fileInfo)) {
                showFileNotFound();
                return null;
            }
            mBundle.putString("fileId", fileInfo.getFileId());
            mBundle.putInt("file_type", chatType);
        }
        return mBundle;
    }

    /**
     * Has an empty body here; the three lookups call it just before returning null.
     */
    public void showFileNotFound() {
    }

    /**
     * 根据好友各设备的在线状态更新标题
     */
    private void processFriendInfo(FriendInfoVM friendInfo) {
        // Starts from online, so a null friendInfo keeps the online status and the old title.
        statusText = appContext.getString(R.string.tm_on_line);//"在线";
        if (friendInfo != null) {
            // Stays 5 unless some device reports ONLINE, BUSY or LEAVE on PC, web, Android or iOS;
            // any such device makes it 1.
            int onlineType = 5;
            if (StringUtils2.isNotEmpty(friendInfo.getStatusList().toString())) {
                for (Messages.EquipmentStatus item : friendInfo.getStatusList()) {
                    if (item.getStatus() == Messages.Status.ONLINE ||
                            item.getStatus() == Messages.Status.BUSY || item.getStatus() == Messages.Status.LEAVE) {
                        //如果pc 的状态,直接赋值
                        if (item.getEquipment() == Messages.Equipment.PC || item.getEquipment() == Messages.Equipment.WEB) {
                            // A desktop or web device decides at once and ends the loop; a mobile
                            // device sets the same value but keeps scanning.
                            onlineType = 1;
                            break;
                        }
                        if (item.getEquipment() == Messages.Equipment.MOBILE_ANDROID || item.getEquipment() == Messages.Equipment.MOBILE_IOS) {
                            onlineType = 1;
                        }
                    }
                }
            }
            // Example: only an Android device reporting BUSY gives 1 and the online text; all
            // devices offline keep 5 and give the offline text.
            if (onlineType == 5) {
                statusText = appContext.getString(R.string.tm_off_line);//"离线";
            } else {
                statusText = appContext.getString(R.string.tm_on_line);//"在线";
            }
            /**
             * 处理标题展示
             */
            chatDefaultName = friendInfo.displayName();
        }
        logger.infoMessage("processFriendInfo: friend is not null : friendName:" + chatDefaultName + ", status:" + statusText);
        // While disconnected, the disconnect title takes priority: the status tip and the delayed
        // load are skipped.
        if (RxEventHub.getInstance().connectState == NetworkStateModel.ConnectState.LOST_CONNECT) {
            String defaultTip = appContext.getResources().getString(R.string.tm_status_disConnect);
            view.setUserNameAndId(defaultTip, "");
            view.setInputEnabled(false);
            return;
        }
        view.showSystemTip(chatType, chatDefaultName, statusText);
        postDelayedLoad();

    }

    /**
     * Same device scan as processFriendInfo, but statusText is not reset first, so a null argument
     * keeps the previous status.
     */
    private void processOfflineStatus(FriendInfoVM friendInfo) {
        if (friendInfo != null) {
            int onlineType = 5;
            if (StringUtils2.isNotEmpty(friendInfo.getStatusList().toString())) {
                for (Messages.EquipmentStatus item : friendInfo.getStatusList()) {
                    if (item.getStatus() == Messages.Status.ONLINE ||
                            item.getStatus() == Messages.Status.BUSY || item.getStatus() == Messages.Status.LEAVE) {
                        //如果pc 的状态,直接赋值
                        if (item.getEquipment() == Messages.Equipment.PC || item.getEquipment() == Messages.Equipment.WEB) {
                            onlineType = 1;
                            break;
                        }
                        if (item.getEquipment() == Messages.Equipment.MOBILE_ANDROID || item.getEquipment() == Messages.Equipment.MOBILE_IOS) {
                            onlineType = 1;
                        }
                    }
                }
            }
            // An offline result schedules a chat-status task and an online result schedules the
            // email-tip task, both 100 ms later.
            if (onlineType == 5) {
                statusText = appContext.getString(R.string.tm_off_line);//"离线";
                scheduleChatStatus(chatId);
            } else {
                statusText = appContext.getString(R.string.tm_on_line);//"在线";
                postDelayedRefresh();
            }
            /**
             * 处理标题展示
             */
            chatDefaultName = friendInfo.displayName();
        }
        logger.infoMessage("processOfflineStatus: friend is not null : friendName:" + chatDefaultName + ", status:" + statusText);
        if (RxEventHub.getInstance().connectState == NetworkStateModel.ConnectState.LOST_CONNECT) {
            String defaultTip = appContext.getResources().getString(R.string.tm_status_disConnect);
            view.setUserNameAndId(defaultTip, "");
            view.setInputEnabled(false);
            return;
        }
        view.showSystemTip(chatType, chatDefaultName, statusText);
        postDelayedLoad();

    }

    /**
     * The quote text is stored as the message's media part and the reply as its text; unlike the
     * other send paths, it does not call scheduleOfflineCheck.
     */
    public void sendQuotedText(String quotedText, String message) {
        String currUserId = getCurrentUid();          //获取当前登录用户id
        long sendTimestamp = TimeUtils.getNetworkTimeMillis();
        MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.TEXT);              //消息类型 单选
        info.setFromUserId(currUserId);
        if (chatType == 0) {
            info.setToUserId(chatId);
            info.setContactType(0);
        } else {
            info.setToGroupId(chatId);
            info.setContactType(1);
        }

        info.resetMediaAsText(quotedText);
        info.setMessage(message);

        info.setTimestamp(sendTimestamp);
        info.setResend(false);                                        //是否重发
        view.addMessage(info);                       //添加到ui

        MtCoreFacade.sendMessage(info);

    }

    /**
     * The visible text is the app's voice placeholder; the file path and duration travel in the
     * media part.
     */
    public void sendVoiceMessage(String voicePath, int duration) {
        String currUserId = getCurrentUid();          //获取当前登录用户id
        long sendTimestamp = TimeUtils.getNetworkTimeMillis();

        MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.MULTI_MEDIA);                 //消息类型 单选
        info.setFromUserId(currUserId);
        info.setMessage(AppFlags.getVoiceMessageText());                    //消息内容
        if (chatType == 0) {
            info.setToUserId(chatId);
            info.setContactType(0);
        } else {
            info.setToGroupId(chatId);
            info.setContactType(1);
        }
        info.resetMediaAsVoiceFile(voicePath, duration);

        info.setTimestamp(sendTimestamp);
        info.setResend(false);  //是否重发
        view.addMessage(info);  //添加到ui

        MtCoreFacade.sendMessage(info);
        scheduleOfflineCheck();

    }

    /**
     * Reports the friend to the plugin listener instead of the view; the database path also puts
     * the friend back in the cache. When there is no record, it requests stranger details.
     */
    final void notifyFriendInfo(int chatType, String chatId) {
        if (chatType == 0) {
            FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(this.chatId);
            if (StringUtils2.isNotNull(friendModel) && StringUtils2.isNotNull(friendModel.getFriend())) {
                FriendInfoVM friendInfoVM = ModelToVmMapper.toFriendInfoVm(friendModel);
                if (friendInfoVM != null && friendInfoVM.getFriend() != null) {
                    if (listener != null) {
                        listener.onFriendUpdated(this.chatId, friendInfoVM);
                    }
                }

            } else {
                Friend friend = MTCoreData.getDefault().getFriendByFriendUid(getCurrentUid(), this.chatId);
                if (StringUtils2.isNotNull(friend)) {
                    friendModel = new FriendModel(friend);
                    FriendInfoVM friendInfoVM = new FriendInfoVM(friend);
                    MTCoreData.getDefault().putFriendInfoVm(friend.getFriendUserId(), friendModel);
                    if (listener != null) {
                        if (listener != null) {
                            listener.onFriendUpdated(this.chatId, friendInfoVM);
                        }
                    }
                } else {
                    MtCoreFacade.requestStrangerDetail(chatId);
                }

            }
        }
    }

    /**
     * Fixes EXIF rotation by writing a rotated copy, then compresses large files; the final path
     * is what gets sent.
     */
    public void sendPictureMessage(String imageUri) {
        //检测是否有被旋转
        int degrees = ImageUtils.getExifRotation(imageUri);
        String pathName = imageUri;
        if (degrees != 0) {
            String path = Environment.getExternalStorageDirectory() + "/Focus/inner/selfie";
            pathName = ImageUtils.rotateAndSaveImage(imageUri, path);
        }

        //进行大小判断。大于1M的直接进行压缩，放置到缓存目录中，供后续发送使用
        long size = MtCoreFacade.getFileLength(pathName);
        // Example: a 2,000,000-byte file reaches the 1,048,576-byte limit and is decoded at
        // quarter size before sending; a 900 KB file is sent as is.
        if (size >= 1024 * 1024) {
            String cutPath = Environment.getExternalStorageDirectory() + "/Focus/inner/cutimage";
            String zipName = compressImageFile(pathName, 4, cutPath);
            pathName = zipName;
        }

        //得到bmp对象
        Bitmap bmp = BitmapUtils.decodeFile(pathName);
        String currUserId = getCurrentUid();          //获取当前登录用户id
        long sendTimestamp = TimeUtils.getNetworkTimeMillis();
        MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.MULTI_MEDIA);                 //消息类型 单选

        info.setFromUserId(currUserId);

        if (chatType == 0) {
            info.setToUserId(chatId);
            info.setContactType(0);
        } else {
            info.setToGroupId(chatId);
            info.setContactType(1);
        }
        info.setMessage(AppFlags.getPictureMessageText());
        PictureExtend fileName = SystemUtil.parsePictureExtend(pathName);                              //自定义拓展
        info.resetMediaAsPicture(pathName, fileName, bmp.getWidth(), bmp.getHeight());

        info.setTimestamp(sendTimestamp);
        info.setResend(false);  //是否重发
        view.addMessage(info);  //添加到ui

        MtCoreFacade.sendMessage(info);
        scheduleOfflineCheck();

    }

    public void disposeEventSubscription() {
        if (eventSubscription != null) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
    }

    /**
     * Device chats (type 4) get no pictures, but onPageStart is still called, also for an empty
     * list.
     */
    public void sendPictureList(List<String> imageUris) {
        for (String imageUri : imageUris) {
            if (chatType != 4) {
                sendPictureMessage(imageUri);
            }
        }
        view.onPageStart();
    }

    /**
     * Extended messages are never resent; other messages get a new network time and send status -1
     * and are added to the view again before the resend.
     */
    public void resendMessage(MessageInfo itemInfo) {
        if (itemInfo.getMsgType() == MTMessageType.EXTEND_MESSAGE) {
            return;
        }
        long time = TimeUtils.getNetworkTimeMillis();
        itemInfo.setResend(true);
        itemInfo.setTimestamp(time);
        itemInfo.setSendStatus(-1);
        view.addMessage(itemInfo);
        MtCoreFacade.resendMessage(itemInfo);
        scheduleOfflineCheck();
    }

    /**
     * @param lastTimeStamp 第一条消息的时间戳
     */
    public void pullDownRefresh(long lastTimeStamp) {
        logger.infoMessage(" pullDownRefresh time stamp :" + lastTimeStamp + ", chatId:" + chatId);
        LoadMessage loadMessage = new LoadMessage(getCurrentUid(), chatId, lastTimeStamp, chatType);
        MtCoreFacade.loadEarlyMessage(loadMessage);
    }

    /**
     * Packs the time range, chat id and chat type into one search request for the core.
     */
    public void loadSearchMessages(long beginTime, long endTime) {
        LoadSearchMessage loadSearchMessage = new LoadSearchMessage();
        loadSearchMessage.setUserId(getCurrentUid());
        loadSearchMessage.setRecentId(chatId);
        loadSearchMessage.setStartTime(beginTime);
        loadSearchMessage.setEndTime(endTime);
        loadSearchMessage.setContactType(chatType);
        MtCoreFacade.loadSearchMessage(loadSearchMessage);
    }

    /**
     * 传入待压缩图片的地址, 压缩比例, 目标地址
     */
    public static String compressImageFile(String srcPath, int bitmapCompressProportion, String destPathBegin) {

        // inSampleSize 4 decodes about a quarter of the width and height, so a 4000×3000 photo
        // becomes 1000×750 pixels.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inSampleSize = bitmapCompressProportion;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        int bitmapWidth = newOpts.outWidth;
        int bitmapHeight = newOpts.outHeight;

        // outWidth and outHeight are only positive when decoding worked; otherwise the source path
        // is returned unchanged.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            //获取文件名，目标文件采用和源文件相同的名字
            String arr[] = srcPath.split("/");
            // The copy keeps the source file name, so compressing the same name twice returns the
            // first copy.
            String fileName = arr[arr.length - 1];
            File dir = new File(destPathBegin);
            if (!dir.exists()) {//文件目录不存在就新建
                dir.mkdirs();
            }
            File destFile = new File(destPathBegin, fileName);//目的文件名是文件地址加上文件名
            // An existing file is reused without a new write, even if its source has changed.
            if (destFile.exists()) {                           //如果文件已经存在了，直接返回
                return destPathBegin + "/" + fileName;
            } else {
                FileOutputStream destFileOut = null;
                try {
                    destFileOut = new FileOutputStream(destFile);//打开目标文件的输出流
                    // Writes JPEG at quality 100; the size reduction comes from the down-sampled
                    // decode, not from the quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, destFileOut);
                    //把位图的压缩信息写入到低层图像流中
                    destFileOut.flush();//刷新输出流
                    destFileOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (destFileOut != null) {
                        try {
                            destFileOut.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // On a failed write the partial file is deleted and the caller falls back to
                    // the source path.
                    destFile.delete();
                    return srcPath;
                }
                return destPathBegin + "/" + fileName;
            }
        }
        return srcPath;
    }

    /**
     * Same checks as buildMediaBundleChecked, except the id put in the bundle comes from the
     * descriptor rather than from the stored record.
     */
    public Bundle buildMediaBundleValidated(MessageMeta.MultiMediaDescriptor mediaDescriptor) {
        Bundle mBundle = new Bundle();
        if (chatType == 0) {
            String fileId = mediaDescriptor.getFileId();
            FileInfo fileInfo = MTCoreData.getDefault().findFileInfoByFildId(getCurrentUid(), fileId);
            if (StringUtils2.isNull(fileInfo)) {
                showFileNotFound();
                return null;
            }
            mBundle.putString("fileId", mediaDescriptor.getFileId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 1) {
            String recId = mediaDescriptor.getRecordId();
            if (StringUtils2.isNull(MTCoreData.getDefault().findGroupFileByFildId(getCurrentUid(), chatId, recId))) {
                showFileNotFound();
                return null;
            }
            mBundle.putString("group_id", chatId);
            mBundle.putString("recid_group", mediaDescriptor.getRecordId());
            mBundle.putInt("file_type", chatType);
        } else if (chatType == 4) {
            String fileId = mediaDescriptor.getFileId();
            FileInfo fileInfo = MTCoreData.getDefault().findFileInfoByFildId(getCurrentUid(), fileId);
            if (StringUtils2.isNull(fileInfo)) {
                showFileNotFound();
                return null;
            }
            mBundle.putString("fileId", mediaDescriptor.getFileId());
            mBundle.putInt("file_type", chatType);
        }
        return mBundle;
    }
}
