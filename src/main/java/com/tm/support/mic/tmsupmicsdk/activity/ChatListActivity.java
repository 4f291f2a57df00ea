/*
 * Shows one chat and lets the user send messages in it, with ChatListPresenter doing the messaging
 * work and calling back through the ChatView methods. initView reads the extras and builds the
 * plugin, adapter and presenter; initData then uses them to subscribe, restore the chat, post the
 * app's extra views over EventBus and scroll. Each presenter callback changes the
 * MessageListAdapter and redraws it. The autoScroll flag is shared by these callbacks and the
 * input panel, and decides whether scrollToBottom does anything. Translations run on their own
 * threads through TranslateClient, and onDestroy releases the presenter, adapter, handlers and
 * plugin in turn.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;

import com.britevik.buyers.activity.tm.setting.TMChatSettingActivity;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base2.BasePermissionActivity;
import com.tm.support.mic.tmsupmicsdk.base2.DialogHelper;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;
import com.tm.support.mic.tmsupmicsdk.chat.ChatListPresenter;
import com.tm.support.mic.tmsupmicsdk.chat.ChatView;
import com.tm.support.mic.tmsupmicsdk.chat.adapter.MessageListAdapter;
import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin;
import com.tm.support.mic.tmsupmicsdk.g.ErrorListener;
import com.tm.support.mic.tmsupmicsdk.g.PageListener;
import com.tm.support.mic.tmsupmicsdk.g.TextListener;
import com.tm.support.mic.tmsupmicsdk.g.ToggleListener;
import com.tm.support.mic.tmsupmicsdk.model.MessageParams;
import com.tm.support.mic.tmsupmicsdk.translate.TranslateClient;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.ListenerHolder;
import com.tm.support.mic.tmsupmicsdk.util.SystemUtil;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatMessageMenu;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatOperationPanelView;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ResizeRelativeLayout;
import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;
import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The chat screen of one person (chat type 0) or group (1): the message list, the input panel
 * (text, emoji, pictures, translation) and each bubble's long-press menu (copy, translate, recall).
 * Started with the extras chat_type_key, chat_id_key, chat_default_name, and from the app's
 * chat-now with the company and product of the inquiry (productInfo as JSON).
 */
public class ChatListActivity extends BasePermissionActivity<ChatListPresenter> implements ChatView,
        View.OnClickListener, View.OnLongClickListener, PageListener, TextListener, ToggleListener, ErrorListener {

    /**
     * Request code for the album; a result under this code with a non-empty SELECTED_PHOTOS list
     * sends those pictures.
     */
    private static final int REQUEST_PICK_PHOTO = 233;

    /**
     * Bound to this activity; onDestroy removes every pending callback and message from it.
     */
    ChatListHandler handler;
    public MessageListAdapter messageAdapter;
    public ListView listView;
    public ChatOperationPanelView operationPanel;
    /**
     * The base class's progress dialog, which dismissDialog cancels.
     */
    DialogHelper dialogHelper;
    /**
     * Holds the most recent recall confirmation dialog.
     */
    Dialog selectDialog;
    /** The stored "isRevoke" flag: the user already confirmed recalling once. */
    boolean revokeConfirmed;
    /**
     * Every long press sets this, including one that finds no menu and returns false.
     */
    boolean skipNextClick;
    float touchStartY;
    float scrollOffset;
    /**
     * True after a load of earlier messages returned none.
     */
    boolean hasNoMore;
    /** New messages scroll the list to its end. */
    boolean autoScroll = true;
    /**
     * 0 for a person and 1 for a group; an intent without the extra gives 0.
     */
    private int chatType;
    private String chatId;
    /**
     * Never null once initView has run, because ChatPlugin.DEFAULT stands in when no primary
     * listener is registered.
     */
    private ChatPlugin plugin;
    private TranslateClient translateClient;

    @Override
    public int getLayoutId() {
        return R.layout.tm_activity_chat_list;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(Context context, View root) {
        // initData and every later callback use the fields set here, so this must run first.
        chatType = getIntent().getIntExtra("chat_type_key", 0);
        chatId = getIntent().getStringExtra("chat_id_key");
        // An empty id replaces null, so the adapter, panel and extras never receive null.
        if (chatId == null) {
            chatId = "";
        }
        plugin = ListenerHolder.getInstance().getPrimaryListener();
        if (plugin == null) {
            plugin = ChatPlugin.DEFAULT;
        }
        handler = new ChatListHandler(this);
        dialogHelper = progressDialog;
        // The id and key come from system properties and are empty when those are unset.
        translateClient = new TranslateClient(System.getProperty("tm.translateAppId", ""), System.getProperty("tm.translateKey", ""));
        listView = (ListView) findViewById(R.id.chat_list_lv);
        operationPanel = (ChatOperationPanelView) findViewById(R.id.chat_operation_panel);
        // The activity is passed in as several listeners; the adapter also takes the current
        // user's id, to tell our messages from the partner's.
        messageAdapter = new MessageListAdapter(this, this, this, requestManager, listView, chatType,
                DataWatcher.getInstance().getCurrentUserId(), chatId, this, this, plugin);
        listView.setAdapter(messageAdapter);
        presenter = new ChatListPresenter(true, this, plugin);
        // attachView comes right after construction, so callbacks from initData onward reach this
        // view.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // onAttach comes before onPrepare, and both come before the plugin is asked for views
        // below.
        plugin.onAttach(this);
        plugin.onPrepare();
        operationPanel.setmChatUid(chatId);
        presenter.subscribeEvents();
        presenter.restoreFromBundle(getIntent().getExtras());
        updateActionBarTitle();
        // The settings text is shown only in a person chat, which matches onRightClick acting only
        // then.
        if (chatType == 0 && actionBar != null) {
            actionBar.setActionRightTxt(getString(R.string.tm_setting_title));
        }
        // The app's views above the messages: the product of the inquiry, then the mail tip.
        View productView = plugin.createItemView(this, chatId);
        if (productView != null) {
            // Code 2 carries the product view and code 1 the header; a null view from the plugin
            // posts nothing.
            EventBus.getDefault().post(new MessageParams(2, productView));
        }
        View headerView = plugin.createHeaderView(this, chatId);
        if (headerView != null) {
            EventBus.getDefault().post(new MessageParams(1, headerView));
        }
        // This bottom scroll is posted before scrollToChosenMessage turns autoScroll off. Posted
        // tasks run in order, so the chosen message's selection comes last and wins.
        scrollToBottom();
        scrollToChosenMessage();
    }

    /** Opened from the record search ("chat_msg_id"): the chosen message comes into view. */
    private void scrollToChosenMessage() {
        final String msgId = presenter.getChatMsgId();
        if (msgId == null || msgId.isEmpty()) {
            return;
        }
        // Off, so messages arriving later do not pull the list away from the chosen one.
        autoScroll = false;
        // found when the list is laid out: earlier messages may have come on top meanwhile
        listView.post(new Runnable() {
            @Override
            public void run() {
                // A linear scan by server message id; if the id is not in the list, the position
                // is left as it is.
                for (int i = 0; i < messageAdapter.getCount(); i++) {
                    if (msgId.equals(messageAdapter.getItem(i).getSvrMsgId())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        ((ResizeRelativeLayout) findViewById(R.id.chat_root_rl)).setmOnSizeChangeListener(new ChatListResizeListener(this));
        // The scroll listener handles loading earlier history as the user scrolls.
        listView.setOnTouchListener(new ChatListTouchListener(this));
        listView.setOnScrollListener(new ChatListHistoryListener(this));
        // The activity handles both the panel's page callbacks and its text callbacks.
        operationPanel.setListener(this);
        operationPanel.setTextCallBack(this);
    }

    /** Shows the chat's name, or the name the starter gave. */
    public void initActionBar() {
        if (actionBar != null) {
            actionBar.setActionTextTitle(getActionBarTitle());
        }
    }

    @Override
    public String getActionBarTitle() {
        String name = getIntent().getStringExtra("chat_default_name");
        // Example: without chat_default_name, the title is the chat id, which is "" when that
        // extra was missing too.
        return name == null ? chatId : name;
    }

    /** The title bar's settings of a person chat; the app closes the chat when they answer OK (request 106). */
    @Override
    public void onRightClick() {
        if (chatType == 0) {
            // The result under 106 reaches the plugin through onActivityResult.
            startActivityForResult(new Intent(this, TMChatSettingActivity.class).putExtra("friend_user_id", chatId), 106);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the chat read every time it comes to the front, not only on first start.
        presenter.markRead();
    }

    @Override
    protected void onPause() {
        // The presenter gets onPause before the base class handles it.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        plugin.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are disposed first, so no callback reaches the adapter
        // after it unregisters its observer.
        presenter.disposeSubscriptions();
        presenter.disposeEventSubscription();
        messageAdapter.unregisterObserver();
        // null removes every callback and message of the handler.
        handler.removeCallbacksAndMessages(null);
        operationPanel.cancelHandlerMessages();
        // The plugin is torn down last, after everything that could still call into it.
        plugin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plugin sees every result first, including the settings (106) and the album (233).
        plugin.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // An empty or missing selection sends nothing.
            if (photos != null && !photos.isEmpty()) {
                presenter.sendPictureList(photos);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any open input panel is closed before the screen goes back.
        operationPanel.hideAllPanels();
        super.onBackPressed();
    }

    // ---- permissions the input panel asks for

    public boolean lacksPermission(String permission) {
        return hasPermission(permission);
    }

    public void requestPermission(String permission, int requestCode) {
        requestPermissionSafely(permission, requestCode);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a granted request 103 opens the album.
        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED
                && requestCode == 103) {
            onPageLoaded();
        }
    }

    @Override
    public void showPermissionDenied() {
        ToastUtils.showOkToastResId(this, R.string.tm_network_not_available);
    }

    // ---- input panel

    /** The album: pick pictures to send. */
    @Override
    public void onPageLoaded() {
        // The album is started by class name, and its result comes back under REQUEST_PICK_PHOTO.
        Intent intent = new Intent().setClassName(this, "com.tm.support.mic.tmsupmicsdk.album.PhotoPickerActivity");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /** The panel opened. */
    @Override
    public void onPageStart() {
        scrollToBottom();
    }

    /** The camera. */
    @Override
    public void onPageReset() {
    }

    /** Text to send, in chunks the server takes. */
    @Override
    public void onItemsLoaded(List<String> items) {
        // Sending turns auto-scroll back on, so our own message shows even after a chosen-message
        // start or a toggle.
        autoScroll = true;
        presenter.sendTextMessages(items);
    }

    /** A message with its translation. */
    @Override
    public void onItemChanged(String source, String translated) {
        // The original text is sent quoted together with its translation.
        autoScroll = true;
        presenter.sendQuotedText(source, translated);
    }

    @Override
    public void onEnabledChanged(boolean panelOpen) {
        if (panelOpen) {
            scrollToBottom();
        }
    }

    /** The typed text is ready: translate it into the chosen language. */
    @Override
    public void onTextChanged(String text) {
        // The panel is marked as translating, and each call starts a new thread with the panel's
        // current language codes.
        operationPanel.setTranslating(true);
        new Thread(new ChatListTranslateTask(this, translateClient, text, operationPanel.fromLanguageCode,
                operationPanel.toLanguageCode)).start();
    }

    /** Send was pressed while a translation is still running. */
    @Override
    public void onTextCleared() {
        ToastUtils.showOkToastResId(this, R.string.tm_trans_wait);
    }

    @Override
    public void onToggle(boolean enable) {
        autoScroll = enable;
    }

    @Override
    public void onSwitchApplied() {
        // Redraws every bubble after a display setting changes.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code, String message) {
        ToastUtils.showOkToast(this, message);
    }

    // ---- bubbles

    /** A failed message's status icon resends it; a shown picture opens the viewer. */
    @Override
    public void onClick(View v) {
        // Pictures are checked first; the file path and message id are read from the view's tags,
        // which may still be null.
        if (v.getId() == R.id.send_picture_iv || v.getId() == R.id.receive_picture_iv) {
            showPhotos((String) v.getTag(R.id.tm_file_id_path), (String) v.getTag(R.id.tm_file_msg_id));
            return;
        }
        if (v.getId() == R.id.send_text_state_ibtn && v.getTag() instanceof MessageInfo) {
            // A status button resends only when its tag holds a message.
            presenter.resendMessage((MessageInfo) v.getTag());
        } else if (v.getId() == R.id.receiver_head_iv && chatType == 0) {
            // the partner's picture: the app opens the contact's card
            FriendModel friend = MTCoreData.getDefault().getFriendModelByfid(chatId);
            // The friend view model is null when the partner is not a friend; the plugin gets the
            // id either way.
            plugin.onFriendOpened(this, chatId, friend == null ? null : ModelToVmMapper.toFriendInfoVm(friend));
        } else {
            // Any other tap on a bubble marks the chat read.
            markMessagesRead();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        skipNextClick = true;
        int id = v.getId();
        if (id == R.id.receive_text_ll) {
            // Received text offers copy and translate, a received translation only copy, sent text
            // copy and recall, and a sent picture only recall.
            menu(new String[]{getString(R.string.tm_msg_copy), getString(R.string.tm_msg_translate)}, new ChatItemMenuListener(this, v)).showFor(v);
        } else if (id == R.id.receive_trans_text_ll) {
            menu(new String[]{getString(R.string.tm_msg_copy)}, new ChatLeftPopupListener(this, v)).showFor(v);
        } else if (id == R.id.send_text_ll || id == R.id.send_trans_text_ll) {
            menu(new String[]{getString(R.string.tm_msg_copy), getString(R.string.tm_msg_revoke)}, new ChatRightPopupListener(this, v)).showFor(v);
        } else if (id == R.id.send_picture_iv) {
            menu(new String[]{getString(R.string.tm_msg_revoke)}, new RevokeMenuListener(this, v)).showFor(v);
        } else {
            // An unmatched view is not consumed, so its normal click can still follow.
            return false;
        }
        return true;
    }

    /**
     * The viewer with the chat's pictures, at the one tapped (its file or path and its message id,
     * which MediaItemBinder tags on the picture once it shows).
     */
    void showPhotos(String path, String msgId) {
        ArrayList<ShowPhotoBean> photos = new ArrayList<>();
        for (MessageInfo message : messageAdapter.getMessages()) {
            // Only picture messages with at least one media entry are collected, and only the
            // first media of each is used.
            if (message.getMsgType() == MTMessageType.MULTI_MEDIA && AppFlags.getPictureMessageFlag().equals(message.getMessage())
                    && message.getMsgMeta() != null && message.getMsgMeta().getCustomMeta() != null
                    && message.getMsgMeta().getCustomMeta().getMultiMedias() != null
                    && !message.getMsgMeta().getCustomMeta().getMultiMedias().isEmpty()) {
                MessageMeta.MultiMediaDescriptor media = message.getMsgMeta().getCustomMeta().getMultiMedias().get(0);
                ShowPhotoBean photo = new ShowPhotoBean();
                photo.setSeverMsgId(message.getSvrMsgId());
                photo.setFileId(media.getFileId());
                photo.setLocalFilePath(message.getMediaUrl());
                // A missing extend is read as 0.
                photo.setFileFromatType(media.getExtend() == null ? 0 : media.getExtend());
                photos.add(photo);
            }
        }
        Intent intent = new Intent(this, ShowPhotoActivity.class);
        intent.putParcelableArrayListExtra("imagePathLists", photos);
        // The viewer receives all pictures plus the tapped one; a null path is sent as "".
        intent.putExtra("singleImagePath", path == null ? "" : path);
        intent.putExtra("singleImageMsgId", msgId);
        startActivity(intent);
    }

    private ChatMessageMenu menu(String[] items, ChatMessageMenu.ChatMenuListener listener) {
        return new ChatMessageMenu(this, items, listener);
    }

    /** Asks before recalling; the answer is remembered, so later recalls go ahead at once. */
    public void showRevokeDialog(MessageInfo messageInfo) {
        AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.tm_revoke_confirm), AlertDialog2.AlertDialogStyle.NO_TITLE_TWO);
        dialog.setPositiveClickListener(new ChatListRevokeConfirmListener(this, messageInfo));
        dialog.setOnKeyListener(new ChatListDialogKeyListener(this));
        // Kept so the open dialog can be reached after this method returns.
        selectDialog = dialog;
        dialog.show();
    }

    /** Translates a received message into the app's language and keeps the translation with it. */
    public void translateAndSave(String content, MessageInfo messageInfo) {
        // Chinese device language gives "zh" and every other language "en". Example: a German
        // device translates into "en". The source language is left as "auto".
        String to = Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()) ? "zh" : "en";
        // The panel shows translating here as well, although the text comes from a bubble and not
        // from the input.
        operationPanel.setTranslating(true);
        new Thread(new ChatListTranslateTaskWithInfo(this, translateClient, content, "auto", to, messageInfo)).start();
    }

    /** The bubble then shows the translation with the original below it. */
    public void saveTranslation(MessageInfo info, String answer) {
        MessageMeta.ExtraTransDescriptor extra = new MessageMeta.ExtraTransDescriptor();
        extra.setOpen(true);
        // The original is saved before the message text is overwritten below; in the other order
        // it would be lost.
        extra.setSourceMsg(info.getMessage());
        // a text loaded from the store may carry no meta
        if (info.getMsgMeta() == null) {
            // Missing meta levels are created, so the extra always has a place to go.
            info.setMsgMeta(new MessageMeta());
        }
        if (info.getMsgMeta().getCustomMeta() == null) {
            info.getMsgMeta().setCustomMeta(new MessageMeta.CustomMeta());
        }
        info.getMsgMeta().getCustomMeta().setExtraMsg(extra);
        info.setMessage(answer);
    }

    public void updateMessageStatus(MessageInfo info) {
        // Updates that message's view and then redraws the whole list.
        messageAdapter.updateMessageView(info);
        messageAdapter.notifyDataSetChanged();
    }

    // ---- ChatView

    @Override
    public void showMessages(List<MessageInfo> messageList) {
        // Swaps in the whole list, then redraws.
        messageAdapter.replaceMessages(messageList);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSystemTip(int type, String nick, String signature) {
        if (actionBar != null) {
            actionBar.setTitleAndSubTitle(nick, signature);
        }
    }

    @Override
    public void addMessage(MessageInfo messageInfo) {
        messageAdapter.addNewMessage(messageInfo);
        messageAdapter.notifyDataSetChanged();
        // The scroll only happens while autoScroll is on.
        scrollToBottom();
    }

    @Override
    public void showTipType(int type) {
    }

    @Override
    public void updateMessage(MessageInfo message) {
        messageAdapter.updateMessageView(message);
    }

    @Override
    public void scrollToBottom() {
        if (autoScroll) {
            // Posted, so it runs after the list has taken the new items.
            listView.post(new ChatListScrollToBottomTask(this));
        }
    }

    @Override
    public void addMessagesToFirst(List<MessageInfo> messages, String messageId) {
        // The message id is not used; this behaves exactly like prependMessages.
        prependMessages(messages);
    }

    @Override
    public void markMessagesRead() {
        presenter.markRead();
    }

    @Override
    public void setLoadingMore(boolean loading) {
        if (actionBar != null) {
            if (loading) {
                actionBar.showLoading();
            } else {
                actionBar.hideTitleLoading();
            }
        }
    }

    @Override
    public void prependMessages(List<MessageInfo> messageList) {
        // Null or empty counts as the end of history.
        hasNoMore = messageList == null || messageList.isEmpty();
        messageAdapter.prependMessages(messageList);
        messageAdapter.notifyDataSetChanged();
        if (!hasNoMore) {
            // The scroll task receives the number of messages added on top.
            listView.post(new ChatListScrollTask(this, messageList.size()));
        }
    }

    @Override
    public void showUserInfo(ChatUserInfoBean user) {
        messageAdapter.updateChatUser(user);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPendingReady() {
        scrollToBottom();
    }

    @Override
    public void onMessageEvent(TMessageEvent messageEvent) {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptyState() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshTitle() {
        initActionBar();
    }

    @Override
    public String getDraftText() {
        // Returns the panel's current input as a plain string.
        return operationPanel.getInputContent().toString();
    }

    @Override
    public void setSpannedText(SpannableString spannedText) {
        operationPanel.contentEditText.setText(spannedText);
    }

    @Override
    public void showUrlMessage(String json) {
        presenter.sendTextMessage(json);
    }

    @Override
    public void showImageFile(String imageCutPath) {
        presenter.sendPictureMessage(imageCutPath);
    }

    @Override
    public void dismissDialog() {
        dialogHelper.cancel();
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showOkToastResId(this, R.string.tm_network_not_available);
    }

    @Override
    public void setUserNameAndId(String fromName, String fromUserId) {
        if (actionBar != null) {
            actionBar.setTitleAndSubTitle(fromName, fromUserId);
        }
    }

    @Override
    public void clearMessages() {
        // Clears the list the adapter returns, then redraws.
        messageAdapter.getMessages().clear();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeMessage(MessageInfo toBeDeletedMessage) {
        messageAdapter.removeMessage(toBeDeletedMessage);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void insertMessage(MessageInfo message) {
        // The adapter places the message through replaceByType.
        messageAdapter.replaceByType(message);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean b) {
        // The refresh state uses the same loading indicator in the title bar.
        setLoadingMore(b);
    }

    @Override
    public void showTitle(String name) {
        if (actionBar != null) {
            actionBar.setActionTextTitle(name);
        }
    }

    @Override
    public void appendMessages(int refreshType, String userName, List<MessageInfo> allList) {
        // The messages are added at the end, then scrolled to when autoScroll is on.
        messageAdapter.appendMessages(allList);
        scrollToBottom();
    }

    @Override
    public void showSignature(String signature) {
        if (actionBar != null) {
            actionBar.setActionSubTitle(signature);
        }
    }

    @Override
    public void showNick(String nick) {
        logger.infoMessage("product link sent:" + nick);
    }

    @Override
    public void hideKeyboard() {
        SystemUtil.hideSoftInput(this);
    }

    @Override
    public void setInputEnabled(boolean flag) {
        // Only the text field is enabled or disabled; the panel's other controls are not.
        operationPanel.contentEditText.setEnabled(flag);
    }
}
