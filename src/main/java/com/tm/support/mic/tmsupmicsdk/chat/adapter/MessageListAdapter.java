/*
 * Backs a chat ListView with a timestamp-sorted list of MessageInfo items and binds every row to
 * one shared layout, showing or hiding its send, receive, system and custom sections for each
 * message. Data arrives two ways: callers use the public add, replace and prepend methods, and
 * DataWatcher pushes ObserverMessage, MsgListPos and LoadOriginalMsg events into update().
 * update() drops events for other chats, then changes the list or posts what-codes to uiHandler.
 * getView reuses or inflates a row, asks the ChatPlugin for a view type, and lets bindItem
 * dispatch on message type; refreshItem re-binds a single visible row in place. chatUsers caches
 * sender profiles for avatars, and the constructor registers with DataWatcher, so
 * unregisterObserver must be called once the adapter is done.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util.message.MessageHelper;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.ChatUserInfoBean;
import com.tm.support.mic.tmsupmicsdk.bean.LoadOriginalMsg;
import com.tm.support.mic.tmsupmicsdk.bean.MsgListPos;
import com.tm.support.mic.tmsupmicsdk.bean.ObserverMessage;
import com.tm.support.mic.tmsupmicsdk.bean.UpdateMsgViewBean;
import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin;
import com.tm.support.mic.tmsupmicsdk.g.ErrorListener;
import com.tm.support.mic.tmsupmicsdk.g.ToggleListener;
import com.tm.support.mic.tmsupmicsdk.util.CircleCropTransform;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.DisplayUtil;
import com.tm.support.mic.tmsupmicsdk.util.ImageDisplayer;
import com.tm.support.mic.tmsupmicsdk.util.ImageLoader2;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import com.tm.support.mic.tmsupmicsdk.util.UrlHelper;
import com.tm.support.mic.tmsupmicsdk.view.chatView.DottedLine;
import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

import greendao.gen.Friend;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessageListAdapter extends BaseAdapter implements Observer {
    /**
     * Prefix for the MsgListPos log lines written in update().
     */
    private static final String TAG = "o";
    protected AppLogger logger = new AppLogger(MessageListAdapter.class.getSimpleName());
    /**
     * Set in the constructor to 140dp converted to pixels; loadPicture passes it as both the
     * maximum width and the maximum height of a picture bubble.
     */
    private int maxBubbleWidth = 0;
    Context context;
    ListView listView;
    /**
     * Replaced by initCurrentUser. isSelfMessage only matches a sender when both this and the
     * sender id are non-empty, and getDownloadStatus uses it as the owner key for file lookups.
     */
    private String currentUserId = "";
    private ErrorListener imageConfig;
    protected com.bumptech.glide.RequestManager imageManager;
    View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    /**
     * Friend id given to the constructor. update() ignores ObserverMessage and MsgListPos events
     * whose chat id differs, so it must not be null. initChatUsers and group file status lookups
     * also use it.
     */
    private String chatId = "";
    /**
     * Only the values 0, 1 and 4 are tested. Type 0 triggers the partner lookup in initChatUsers
     * and hides sender names. Type 4 decides ownership by device and skips avatars. Type 1 keys
     * uploaded files by record id.
     */
    private int chatType = 0;// 从那个会话窗口进来的
    /**
     * Set to true by initChatUsers when MTCoreData holds no friend model for chatId.
     */
    private boolean friendMissing = false;
    /**
     * Cache of sender profiles keyed by chat user id. bindAvatar stores a null value for senders
     * it could not resolve, and updateChatUser only replaces keys that are already present.
     */
    private HashMap<String, ChatUserInfoBean> chatUsers = new HashMap<String, ChatUserInfoBean>();//群聊信息
    /**
     * Most mutators re-sort this by timestamp after changing it, but prependMessages and
     * appendMessages insert without sorting. Callers outside the class also get this live list.
     */
    public List<MessageInfo> messages;
    /**
     * Never null after the constructor. It supplies each row's view type and builds custom views
     * for rows of non-zero type.
     */
    private ChatPlugin viewFactory;
    /**
     * Receives onSwitchApplied for every MsgListPos event of this chat, and onToggle(true) when a
     * first-page history load comes back empty.
     */
    private ToggleListener listController;
    private MessageTimeComparator timeComparator;
    private LayoutInflater inflater;
    /**
     * When true, loadPicture loads every picture whatever its scroll position. This file only ever
     * sets it to true; setLoadingHistory is the only way to clear it.
     */
    private Boolean loadingHistory = false;
    public boolean forceLoad = false;
    private String lastUserId;

    /**
     * Besides storing its collaborators, the constructor registers this adapter with DataWatcher
     * at once, so update() can be called from then on. The field initializers for uiHandler and
     * the runnables run before this body, so they are already assigned when that happens.
     */
    public MessageListAdapter(Context context, View.OnClickListener listener,
                              View.OnLongClickListener longClickListener, com.bumptech.glide.RequestManager imageManager,
                              ListView listView, int chatType, String myUserId, String friendId, ToggleListener listController,
                              ErrorListener config, ChatPlugin plugin) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        messages = new ArrayList<>();
        clickListener = listener;
        this.longClickListener = longClickListener;
        this.imageManager = imageManager;
        this.listView = listView;
        this.chatType = chatType;
        currentUserId = myUserId;
        chatId = friendId;
        this.listController = listController;
        // dpToPx turns 140dp into device pixels, so the bubble limit scales with screen density.
        maxBubbleWidth = DisplayUtil.dpToPx(140.0F);
        DataWatcher.getInstance().addObserver(this);
        this.timeComparator = new MessageTimeComparator();
        this.imageConfig = config;
        // A null plugin falls back to ChatPlugin.DEFAULT, so later viewFactory calls need no null
        // check.
        if (plugin == null) {
            plugin = ChatPlugin.DEFAULT;
        }
        viewFactory = plugin;
    }

    /**
     * Receives the what-codes posted by update() and addListAndNotify: 108 for new or replaced
     * lists and 111, with the inserted count in arg1, after history is prepended.
     */
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new MessageListHandler(this);
    public AnimationDrawable sendAnimation;
    public int sendViewTag;
    public ImageView sendImage;

    public AnimationDrawable receiveAnimation;
    public ImageView receiveImage;
    public int receiveViewTag;
    /**
     * Both runnables are built around this adapter instance and are public, so other code can post
     * them.
     */
    public Runnable refreshRunnable = new RefreshRunnable(this);
    public Runnable reloadRunnable = new ReloadRunnable(this);

    /**
     * The position argument is not used. Send, receive and custom sections are hidden so the row
     * shows only the tip line built by MessageHelper.getTipText.
     */
    private void bindSystemMessage(int position, MessageInfo message,
                                   ViewHolder holder) {
        holder.receiveView.setVisibility(View.GONE);
        holder.sendView.setVisibility(View.GONE);
        holder.otherView.setVisibility(View.GONE);
        holder.systemInfo.setVisibility(View.VISIBLE);
        int typeVal = message.getMsgType().value();
        // Both revoke types, by the user or by the other side, are drawn in the sign color, and
        // every other system tip is drawn in white; the text source is the same in both branches.
        if (typeVal == MTMessageType.SELF_REVOKE_MESSAGE.value() || typeVal == MTMessageType.REVOKE_MESSAGE.value()) {
            holder.systemInfo.setTextColor(context.getResources().getColor(R.color.tm_app_sign_color));
            holder.systemInfo.setText(MessageHelper.getTipText(message));
        } else {
            holder.systemInfo.setTextColor(context.getResources().getColor(R.color.tm_white));
            holder.systemInfo.setText(MessageHelper.getTipText(message));
        }
    }

    /**
     * Shows a translated text with its source below it, on the sent or received side. The two
     * sides tag their layouts differently: the sent layout carries the whole MessageInfo, the
     * received one only the message text, so the shared long-click listener must handle both tag
     * kinds.
     */
    private void bindTransMessage(int position, MessageInfo message,
                                  ViewHolder holder) {
        bindAvatar(message, holder);
        if (isSelfMessage(message)) {
            holder.receiveView.setVisibility(View.GONE);
            holder.sendView.setVisibility(View.VISIBLE);
            holder.sendPicLayout.setVisibility(View.GONE);
            holder.sendExtendLayout.setVisibility(View.GONE);
            holder.sendTextLayout.setVisibility(View.GONE);
            holder.sendTransLayout.setVisibility(View.VISIBLE);
            holder.sendTransLayout.setTag(message);
            holder.sendTransLayout.setOnLongClickListener(longClickListener);
            holder.sendTransContent.setOnLongClickListener(new AnimationLongClickListener(this, holder));
            // Hard-coded divider colors; the sent bubble and the received bubble each use their
            // own pair for the translation and source lines.
            holder.sendTransLine.setColor(Color.argb(255, 176, 231, 255));
            holder.sendSourceLine.setColor(Color.argb(255, 26, 182, 250));
            ImageDisplayer.getInstance(context).displayText(holder.sendTransContent, message.getMessage());
            ImageDisplayer.getInstance(context).displayText(holder.sendSourceContent, getExtraSourceMsg(message));
            // Only the sent side shows a send-status indicator.
            updateSendStatus(message, holder);
        } else {
            holder.sendView.setVisibility(View.GONE);
            holder.receiveView.setVisibility(View.VISIBLE);
            holder.receivePicLayout.setVisibility(View.GONE);
            holder.receiveExtendLayout.setVisibility(View.GONE);
            holder.receiveIcon.setVisibility(View.GONE);
            holder.receiveTextLayout.setVisibility(View.GONE);
            holder.receiveTransLayout.setVisibility(View.VISIBLE);
            // The hidden icon still receives the row position as its tag.
            holder.receiveIcon.setTag(position);
            holder.receiveTransLayout.setTag(message.getMessage());
            holder.receiveTransLayout.setOnLongClickListener(longClickListener);
            holder.receiveTransContent.setOnLongClickListener(new LabelLongClickListener(this, holder));
            holder.receiveTransLine.setColor(Color.argb(255, 178, 178, 178));
            holder.receiveSourceLine.setColor(Color.argb(255, 232, 232, 232));
            ImageDisplayer.getInstance(context).displayText(holder.receiveTransContent, message.getMessage());
            ImageDisplayer.getInstance(context).displayText(holder.receiveSourceContent, getExtraSourceMsg(message));
        }
    }

    /**
     * Finds the first stored item with the same non-null server id as message, copies message's
     * send status and meta onto that stored instance, and returns its index; otherwise it returns
     * -1. For ids [a, b, c] and a message with id b and status 1, item 1 gets status 1 and the
     * method returns 1. A message with a null id matches nothing.
     */
    private int indexOfAndUpdate(MessageInfo message) {
        if (message == null) {
            return -1;
        }
        if (null == messages || messages.isEmpty()) {
            return -1;
        }
        String seleTempId = null;
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = getItem(i);
            if (null == info || null == info.getSvrMsgId()) {
                continue;
            }
            String tmpSelfId = info.getSvrMsgId();
            seleTempId = message.getSvrMsgId();
            if (info != null && tmpSelfId.equals(seleTempId)) {
                info.setSendStatus(message.getSendStatus());
                info.setMsgMeta(message.getMsgMeta());
                return i;
            }
        }
        return -1;
    }

    /**
     * In chat type 4 ownership depends only on the sending device: values 3 and 4 count as self,
     * and user ids are ignored. In other chats the sender id must be non-empty and equal to
     * currentUserId, so a null message, a missing sender or an unset current user gives false.
     */
    final boolean isSelfMessage(MessageInfo message) {
        if (chatType == 4) {
            return message.getFromEquipment() == 4 || message.getFromEquipment() == 3;
        }

        if (null != message) {
            String fromUserId = message.getFromUserId();
            if (StringUtils2.isNotEmpty(fromUserId) && StringUtils2.isNotEmpty(currentUserId)
                    && fromUserId.equals(currentUserId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every stored item sharing message's server id, duplicates included, then appends
     * message, re-sorts and notifies. If message has a null id, nothing is removed and it is only
     * added.
     */
    private void addOrReplaceMessage(MessageInfo message) {
        if (message != null) {
            Iterator<MessageInfo> iter = messages.iterator();
            while (iter.hasNext()) {
                MessageInfo temp = iter.next();
                if (temp.getSvrMsgId()!=null&&temp.getSvrMsgId().equals(message.getSvrMsgId())) {
                    iter.remove();
                }
            }
            messages.add(message);
            // add() appends to the end, so sorting is needed to move the message to its timestamp
            // slot.
            Collections.sort(messages, timeComparator);
            notifyDataSetChanged();
        }
    }


    /**
     * Reloads the current user id from DataWatcher and caches the current account's profile,
     * overwriting any entry with the same id.
     */
    public void initCurrentUser() {
        currentUserId = DataWatcher.getInstance().getCurrentUserId();
        ChatUserInfoBean currentUser = new ChatUserInfoBean(
                MTCoreData.getDefault().getCurrentAccount());
        chatUsers.put(currentUser.getChatUserId(), currentUser);
    }

    /**
     * After clearing, bindAvatar resolves each sender again from MTCoreData on the next bind.
     */
    public void clearChatUsers() {
        chatUsers.clear();
    }

    /**
     * Counterpart of the registration in the constructor. Without it, DataWatcher keeps this
     * adapter referenced and keeps calling update().
     */
    public void unregisterObserver() {
        DataWatcher.getInstance().deleteObserver(this);
    }

    // 返回多少条记录
    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The plugin decides the type. getView and refreshItem treat 0 as default binding and any
        // other value as a plugin-built row.
        return viewFactory.getUnreadCount(messages.get(position), position);
    }

    /**
     * Every row inflates the same layout. A fresh row gets its ViewHolder through bindViewHolder,
     * which stores it as the row tag; a recycled row reads it back from that tag.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        int type = getItemViewType(position);
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the ListView attaches the returned row itself.
            rowView = inflater.inflate(R.layout.tm_item_chat_list, null);
            bindViewHolder(rowView, holder);
        } else {
            rowView = view;
            holder = (ViewHolder) rowView.getTag();
        }
        if (type != 0) {
            MessageInfo message = getItem(position);
            // The plugin builds a view only when the message has none, so a row scrolled back into
            // view reuses the view already attached to its MessageInfo.
            if (message.getView() == null) {
                viewFactory.onMessageBound(context, message, position, type);
            }
            bindItem(position, holder);
        } else {
            bindItem(position, holder);
        }
        return rowView;
    }

    /**
     * Removes every item with the same non-null server id. It neither notifies nor sorts, so
     * callers must call notifyDataSetChanged themselves.
     */
    public void removeMessage(MessageInfo message) {
        if (message != null) {
            Iterator<MessageInfo> iter = messages.iterator();
            while (iter.hasNext()) {
                MessageInfo temp = iter.next();
                if (temp.getSvrMsgId()!=null&&temp.getSvrMsgId().equals(message.getSvrMsgId())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * A null message counts as already contained, so prependMessages adds nothing for it.
     * Otherwise the match is on a non-null server id, and an empty list gives false.
     */
    public boolean containsMessage(MessageInfo message) {
        if (message == null) {
            return true;
        }

        if (null == this.messages || this.messages.isEmpty()) {
            return false;
        }

        for (int i = 0; i < this.messages.size(); i++) {
            if (this.messages.get(i).getSvrMsgId()!=null&&
                    this.messages.get(i).getSvrMsgId().equals(message.getSvrMsgId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies only the view reference from message onto the first stored item with the same id,
     * then returns. There is no notify and no sort.
     */
    public void updateMessageView(MessageInfo message) {
        if (message != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getSvrMsgId()!=null&&
                        messages.get(i).getSvrMsgId().equals(
                                message.getSvrMsgId())) {
                    messages.get(i).setView(message.getView());
                    return;
                }
            }
        }
    }

    /**
     * Turns the stored item into TEXT and drops its view. Its next bind then goes through the text
     * path, and getView asks the plugin again if the row type is non-zero. Nothing is notified
     * here.
     */
    public void resetMessageToText(MessageInfo message) {
        if (message != null) {
            for (int i = 0; i < messages.size(); i++) {
                MessageInfo temp = messages.get(i);
                if (temp.getSvrMsgId()!=null&&
                        temp.getSvrMsgId().equals(
                                message.getSvrMsgId())) {
                    temp.setMsgType(MTMessageType.TEXT);
                    temp.setView(null);
                    return;
                }
            }
        }
    }

    /**
     * ObserverMessage and MsgListPos events for other chats are dropped. LoadOriginalMsg events
     * are handled without a chat id check.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof ObserverMessage) {
            ObserverMessage observerMessage = (ObserverMessage) data;
            if (!chatId.equals(observerMessage.getmChatId())) {
                return;
            }
            switch (observerMessage.getmType()) {
                // New message: it is handed to uiHandler as the obj of what-code 108, delivered
                // after 500 ms instead of being added here.
                case 0:
                    logger.infoMessage("MessageListAdapter：" + observerMessage.getMsg().getMessage() + "msgid:" + observerMessage.getMsg().getSvrMsgId());
                    Message toUiHandler = new Message();
                    toUiHandler.obj = observerMessage.getMsg();
                    toUiHandler.what = 108;
                    uiHandler.sendMessageDelayed(toUiHandler, 500L);

                    break;
                case 1:
                    logger.infoMessage("更新MessageListAdapter：" + observerMessage.getMsg().getMessage() + "msgid:" + observerMessage.getMsg().getSvrMsgId());
                    MessageInfo message = observerMessage.getMsg();
                    // A revoke first replaces the stored message with the same id, so the list
                    // holds the revoke type before the row is re-bound.
                    if (message.getMsgType() == MTMessageType.REVOKE_MESSAGE
                            || message.getMsgType() == MTMessageType.SELF_REVOKE_MESSAGE) {
                        addOrReplaceMessage(message);
                    }
                    // Copies send status and meta onto the stored item and re-binds its visible
                    // row with code 110.
                    updateMessageAt(message, 110);
                    break;
            }
        } else if (data instanceof MsgListPos) {
            MsgListPos pos = (MsgListPos) data;
            if (!chatId.equals(pos.getmChatId())) {
                logger.infoMessage(TAG + " Observable MsgListPos update return, mChatId not correct.");
                return;
            }
            // Called for every MsgListPos event of this chat, before its position is examined,
            // including positions other than 0 and 2.
            listController.onSwitchApplied();

            switch (pos.getPos()) {
                // Position 0 prepends a converted history page. loadingHistory is set so pictures
                // load regardless of scroll position, and the page size goes to the handler in
                // arg1 of what-code 111.
                case 0:
                    logger.infoMessage(TAG + " Observable MsgListPos update , MsgListPos.POS_FIRST .");
                    List<MessageInfo> rMsgList = pos.getMsgList();
                    if (rMsgList.size() > 0) {
                        List<MessageInfo> msgList = MessageHelper.convertList(rMsgList);
                        prependMessages(msgList);
                        notifyDataSetChanged();
                        setLoadingHistory(true);
                        Message msg = uiHandler.obtainMessage();
                        msg.what = 111;
                        msg.arg1 = msgList.size();
                        uiHandler.sendMessage(msg);
                    } else {
                        // An empty page only toggles the list controller; the message list is
                        // untouched.
                        listController.onToggle(true);
                    }
                    break;
                case 2:
                    logger.infoMessage(TAG + " Observable MsgListPos update , MsgListPos.NEW_LIST .");
                    // Position 2 replaces the whole list and then posts what-code 108 with no
                    // message object.
                    replaceMessages(pos.getMsgList());
                    uiHandler.sendEmptyMessage(108);
                    break;
            }
        } else if (data instanceof LoadOriginalMsg) {
            LoadOriginalMsg mLoadOriginalMsg = (LoadOriginalMsg) data;
            String serverMsgId = mLoadOriginalMsg.getServerMsgId();
            if (StringUtils2.isNotEmpty(serverMsgId)) {
                // Only mType 1 is handled: the matching visible row is re-bound as a picture
                // through updateById, which uses code 114.
                if (mLoadOriginalMsg.getmType() == 1) {
                    updateById(serverMsgId);
                }
            }

        }
    }



    /**
     * The time header is shown when the timestamp is positive and either the row is first, the gap
     * from the previous message is over 60, or the previous message is a product or email tip,
     * whose own rows hide their time header. For a gap of 45 the header is hidden; for 90 it is
     * shown.
     */
    private void bindTimeView(int position, MessageInfo message, ViewHolder holder) {
        long time = message.getTimestamp();
        if (time <= 0) {
            holder.timeText.setVisibility(View.GONE);
            return;
        } else if (position == 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(TimeUtils.formatSmartDateTime(time));
        } else {
            long step = TimeUtils.secondsBetween(
                    this.messages.get(position - 1).getTimestamp(), time);
            if (step > 60L) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(TimeUtils.formatSmartDateTime(time));
            } else {
                MessageInfo previous = this.messages.get(position - 1);
                if (previous.getMsgType() == MTMessageType.PRODUCT_MESSAGE
                        || previous.getMsgType() == MTMessageType.EMAIL_TIP_MESSAGE) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(TimeUtils
                            .formatSmartDateTime(time));
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the list even when message is null. An incoming message whose server id is already
     * stored is logged and dropped. Otherwise MessageHelper expands it into one or more items,
     * which are appended and sorted without notifying.
     */
    public void addNewMessage(MessageInfo message) {
        listView.setVisibility(View.VISIBLE);
        if (message != null) {
            if (null != this.messages && !this.messages.isEmpty()) {
                for (int i = 0; i < this.messages.size(); i++) {
                    if (this.messages.get(i).getSvrMsgId()!=null&&
                            this.messages.get(i).getSvrMsgId().equals(
                                    message.getSvrMsgId())) {
                        logger.infoMessage("收到的消息重复了;msg:" + message.getMessage() + "time:"
                                + message.getTimestamp());
                        return;
                    }
                }
            }
            // Only the incoming message's id was checked against the list, not the ids of the
            // items this expansion produces.
            List<MessageInfo> comboList = MessageHelper.toMessageList(message);
            messages.addAll(comboList);
            Collections.sort(messages, timeComparator);
        }
    }

    /**
     * Orders messages by ascending timestamp and treats null as equal. Collections.sort is stable,
     * so items with equal timestamps keep their insertion order; a message appended by
     * addOrReplaceMessage stays after older peers with the same time.
     */
    public class MessageTimeComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            if (obj1 == null || obj2 == null) {
                return 0;
            }
            MessageInfo past = (MessageInfo) obj1;
            MessageInfo now = (MessageInfo) obj2;
            if (past.getTimestamp() == now.getTimestamp()) {
                return 0;
            }
            // For timestamps 100 and 200 this returns -1, so the older message comes first.
            return past.getTimestamp() > now.getTimestamp() ? 1 : -1;
        }
    }

    /**
     * Returns the item count after conversion. In chat type 4 a null or empty input keeps the
     * current list and only makes it visible. Other chat types always clear first, so an empty
     * input empties the adapter. Both paths then sort, notify and jump to position 130.
     */
    public int replaceMessages(List<MessageInfo> msgList) {
        int size = 0;
        if (chatType == 4) {
            if (StringUtils2.isNotNull(msgList) && msgList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                messages.clear();
                if (null != msgList && !msgList.isEmpty()) {
                    List<MessageInfo> converted = MessageHelper.convertList(msgList);
                    messages.addAll(converted);
                    size = messages.size();
                }
                Collections.sort(messages, timeComparator);
                notifyDataSetChanged();
                listView.setSelection(130);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            messages.clear();
            if (null != msgList && !msgList.isEmpty()) {
                List<MessageInfo> converted = MessageHelper
                        .convertList(msgList);
                messages.addAll(converted);
                size = messages.size();
            }
            Collections.sort(messages, timeComparator);
            notifyDataSetChanged();
            listView.setSelection(130);
        }
        return size;
    }

    /**
     * True only when a stored item with the same non-null server id already carries a view.
     */
    public boolean hasLoadedView(MessageInfo message) {
        if (message != null) {
            for (int i = 0; i < messages.size(); i++) {
                MessageInfo msg = messages.get(i);
                if (msg.getSvrMsgId()!=null&&
                        msg.getSvrMsgId().equals(message.getSvrMsgId())
                        && msg.getView() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside the list, so positions
     * must come from the current list.
     */
    @Override
    public MessageInfo getItem(int position) {
        return messages.get(position);
    }

    /**
     * Puts the message's prebuilt view into the send or receive extend layout. The layout is
     * emptied before attaching, so a recycled row does not keep another message's view.
     */
    private void bindExtendView(int position, MessageInfo message,
                                ViewHolder holder) {
        holder.otherView.setVisibility(View.GONE);

        bindAvatar(message, holder);
        if (isSelfMessage(message)) {
            holder.receiveView.setVisibility(View.GONE);
            holder.sendView.setVisibility(View.VISIBLE);
            holder.sendPicLayout.setVisibility(View.GONE);
            holder.sendTextLayout.setVisibility(View.GONE);
            holder.sendTransLayout.setVisibility(View.GONE);
            holder.sendExtendLayout.setVisibility(View.VISIBLE);
            if (message.getView() != null) {
                holder.sendExtendLayout.removeAllViews();
                attachView(holder.sendExtendLayout, message.getView());
            }
        } else {
            holder.sendView.setVisibility(View.GONE);
            holder.receiveView.setVisibility(View.VISIBLE);
            holder.receivePicLayout.setVisibility(View.GONE);
            holder.receiveTextLayout.setVisibility(View.GONE);
            holder.receiveTransLayout.setVisibility(View.GONE);
            holder.receiveIcon.setVisibility(View.GONE);
            holder.receiveIcon.setTag(position);
            holder.receiveExtendLayout.setVisibility(View.VISIBLE);
            if (message.getView() != null) {
                holder.receiveExtendLayout.removeAllViews();
                attachView(holder.receiveExtendLayout, message.getView());
            }
        }
    }

    /**
     * Renders rich text through ImageDisplayer. The text layout's tag is the MessageInfo, which
     * the shared long-click listener reads. The content view gets both the click listener and its
     * own long-click listener.
     */
    private void bindTextMessage(int position, MessageInfo message,
                                 ViewHolder holder) {
        bindAvatar(message, holder);
        if (isSelfMessage(message)) {
            holder.receiveView.setVisibility(View.GONE);
            holder.sendView.setVisibility(View.VISIBLE);
            holder.sendPicLayout.setVisibility(View.GONE);
            holder.sendExtendLayout.setVisibility(View.GONE);
            holder.sendTransLayout.setVisibility(View.GONE);
            holder.sendTextLayout.setVisibility(View.VISIBLE);
            holder.sendTextLayout.setTag(message);
            holder.sendContent.setOnClickListener(clickListener);
            holder.sendTextLayout.setOnLongClickListener(longClickListener);
            holder.sendContent.setOnLongClickListener(new ContentLongClickListener(this, holder));
            ImageDisplayer.getInstance(context).displayRichText(holder.sendContent, MessageHelper.getShowText(message), imageConfig);
            updateSendStatus(message, holder);
        } else {
            holder.sendView.setVisibility(View.GONE);
            holder.receiveView.setVisibility(View.VISIBLE);
            holder.receivePicLayout.setVisibility(View.GONE);
            holder.receiveExtendLayout.setVisibility(View.GONE);
            holder.receiveTransLayout.setVisibility(View.GONE);
            holder.receiveIcon.setVisibility(View.GONE);
            holder.receiveIcon.setTag(position);
            holder.receiveContent.setOnClickListener(clickListener);
            holder.receiveTextLayout.setVisibility(View.VISIBLE);
            holder.receiveTextLayout.setTag(message);
            holder.receiveTextLayout.setOnLongClickListener(longClickListener);
            holder.receiveContent.setOnLongClickListener(new HeadLongClickListener(this, holder));
            ImageDisplayer.getInstance(context).displayRichText(holder.receiveContent, MessageHelper.getShowText(message), imageConfig);
        }
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    /**
     * Copies the view onto the stored item, then re-sorts without notifying.
     */
    public void updateAndSort(MessageInfo msg) {
        updateMessageView(msg);
        Collections.sort(messages, timeComparator);
    }

    /**
     * On the sent side, the status returned by updateSendStatus goes on to loadPicture and the
     * send-state icon acts as the failure button. The received side always passes status 1 and
     * uses receiveIcon instead. The sent picture stores its message under the R.id.tm_msg tag key.
     */
    private void bindPictureMessage(int position, MessageInfo message,
                                    ViewHolder holder) {
        bindAvatar(message, holder);
        if (isSelfMessage(message)) {
            holder.receiveView.setVisibility(View.GONE);
            holder.sendView.setVisibility(View.VISIBLE);
            holder.sendTextLayout.setVisibility(View.GONE);
            holder.sendTransLayout.setVisibility(View.GONE);
            holder.sendExtendLayout.setVisibility(View.GONE);
            holder.sendPicLayout.setVisibility(View.VISIBLE);
            holder.sendPicture.setOnLongClickListener(longClickListener);
            holder.sendPicture.setTag(R.id.tm_msg, message);
            int status = updateSendStatus(message, holder);
            loadPicture(position, true, status, holder.sendPicture,
                    holder.sendStateIcon, message);
        } else {
            holder.sendView.setVisibility(View.GONE);
            holder.receiveView.setVisibility(View.VISIBLE);
            holder.receiveTextLayout.setVisibility(View.GONE);
            holder.receiveExtendLayout.setVisibility(View.GONE);
            holder.receiveTransLayout.setVisibility(View.GONE);
            holder.receivePicLayout.setVisibility(View.VISIBLE);
            holder.receiveIcon.setTag(position);
            loadPicture(position, false, 1, holder.receivePicture,
                    holder.receiveIcon, message);
        }
    }

    /**
     * A null or empty id gives false without scanning; otherwise this is a linear scan over
     * non-null server ids.
     */
    public boolean containsSvrMsgId(String svrMsgId) {
        if (!StringUtils2.isNotEmpty(svrMsgId)) {
            return false;
        }

        for (int i = 0; i < messages.size(); i++) {
            MessageInfo msg = messages.get(i);
            if (msg.getSvrMsgId()!=null&&
                    msg.getSvrMsgId().equals(svrMsgId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every item whose type value equals type; items with a null server id are kept. It
     * does not notify.
     */
    public void removeByMsgType(int type) {
        Iterator<MessageInfo> iter = messages.iterator();
        while (iter.hasNext()) {
            MessageInfo info = iter.next();
            if (info.getSvrMsgId()!=null && info.getMsgType().value() ==type) {
                iter.remove();
            }
        }
    }

    /**
     * Only type values 7 and 20 are searched. For 7 the first multimedia descriptor's file id must
     * equal fileId; for 20 its record id must. The first match is returned with its index, and
     * null means no match.
     */
    private UpdateMsgViewBean findByFileId(String fileId) {
        if (null != messages && !messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                MessageInfo info = getItem(i);
                int msgType = info.getMsgType().value();
                if (null == info || StringUtils2.isEmpty(info.getSvrMsgId())) {
                    continue;
                }
                if (msgType != 7 && msgType != 20) {
                    continue;
                }

                MessageMeta metaData = info.getMsgMeta();

                MessageMeta.CustomMeta customMeta = metaData.getCustomMeta();
                MessageMeta.MultiMediaDescriptor multimediaInfo = null;
                if (customMeta != null && customMeta.getMultiMedias() != null
                        && !customMeta.getMultiMedias().isEmpty()) {
                    multimediaInfo = customMeta.getMultiMedias().get(0);
                }

                if (multimediaInfo == null) {
                    continue;
                }

                if (msgType == 7
                        && fileId.equals(multimediaInfo.getFileId())) {
                    return new UpdateMsgViewBean(i, info);
                }

                if (msgType == 20 && fileId.equals(multimediaInfo.getRecordId())) {
                    return new UpdateMsgViewBean(i, info);
                }
            }
        }
        return null;
    }


    /**
     * Only the batch's first item is checked against the list. If it is present, the whole batch
     * is skipped; otherwise the batch goes in at index 0 in its given order, without sorting or
     * notifying.
     */
    public void prependMessages(List<MessageInfo> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        MessageInfo firstItem = list.get(0);
        if (!containsMessage(firstItem)) {
            messages.addAll(0, list);
        }
    }

    /**
     * Appends without checking for duplicates and without sorting, then notifies.
     */
    public void appendMessages(List<MessageInfo> list) {
        if (null != list && !list.isEmpty()) {
            messages.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Only replaces an existing key. A sender that bindAvatar cached as null still counts as a
     * key, so a later profile for that sender fills the entry in; unknown users are ignored.
     */
    public void updateChatUser(ChatUserInfoBean user) {
        if (chatUsers.containsKey(user.getChatUserId())) {
            chatUsers.put(user.getChatUserId(), user);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty id, an empty list or no matching file message returns early. Otherwise the
     * matching item goes to refreshItem with code 115.
     */
    public void updateByFileId(String fileId) {
        if (null == this.messages || this.messages.isEmpty()) {
            return;
        }
        if (StringUtils2.isEmpty(fileId)) {
            return;
        }
        UpdateMsgViewBean bean = findByFileId(fileId);
        if (null == bean) {
            return;
        }

        refreshItem(bean.getMsg(), bean.getIndex(), 115);
    }

    /**
     * Rebuilds the cache from scratch. In chat type 0 the partner is added only when MTCoreData
     * has a friend model that passes isFriendInfoValid; otherwise stranger details are requested.
     * The current account is added in every chat type.
     */
    public void initChatUsers() {
        chatUsers.clear();
        if (chatType == 0) {
            FriendModel friendModel = MTCoreData.getDefault().getFriendModelByfid(chatId);


            if (null == friendModel || null == friendModel.getFriend()) {
                friendMissing = true;
                MtCoreFacade.requestStrangerDetail(this.chatId);
            } else {
                FriendInfoVM friendInfo = ModelToVmMapper.toFriendInfoVm(friendModel);
                if (isFriendInfoValid(friendInfo)) {
                    ChatUserInfoBean partner = new ChatUserInfoBean(friendInfo);
                    chatUsers.put(partner.getChatUserId(), partner);
                } else {
                    MtCoreFacade.requestStrangerDetail(this.chatId);
                }
            }
        }
        ChatUserInfoBean currentUser = new ChatUserInfoBean(
                MTCoreData.getDefault().getCurrentAccount());
        chatUsers.put(currentUser.getChatUserId(), currentUser);
    }

    /**
     * True for the index of the newest item after sorting, size minus one.
     */
    protected boolean isLastPosition(int pos) {
        return pos == getCount() - 1;
    }

    /**
     * EXTEND messages get a time header plus the extend view. EMAIL_TIP and PRODUCT messages get
     * only the custom view with no header. Everything else gets a header and is bound by type
     * value.
     */
    private void bindItem(int position, ViewHolder holder) {
        MessageInfo message = getItem(position);
        if (message.getMsgType() == MTMessageType.EXTEND_MESSAGE) {
            bindTimeView(position, message, holder);
            bindFileItem(position, message, holder);
        } else if (message.getMsgType() == MTMessageType.EMAIL_TIP_MESSAGE) {
            bindCustomView(position, message, holder);
        } else if (message.getMsgType() == MTMessageType.PRODUCT_MESSAGE) {
            bindCustomView(position, message, holder);
        } else {
            bindTimeView(position, message, holder);
            bindMessageByType(position, message, holder);
        }
    }

    /**
     * Returns the source text kept in the extra-translation descriptor of a TEXT message, or an
     * empty string when the message is not TEXT or has no meta or descriptor.
     */
    public String getExtraSourceMsg(MessageInfo message) {
        if (message.getMsgType() == MTMessageType.TEXT) {
            MessageMeta meta = message.getMsgMeta();
            if (null != meta) {
                MessageMeta.ExtraTransDescriptor extraMsg = meta.getCustomMeta()
                        .getExtraMsg();
                if (StringUtils2.isNotNull(extraMsg)) {
                    return extraMsg.getSourceMsg();
                }
            }
        }
        return "";
    }

    /**
     * Removes every stored item with the same type value and a non-null id, then adds msg and
     * re-sorts without notifying. The i-- re-checks the element shifted into the freed slot: for
     * [A, B, C] with A and C matching, removing A moves B to 0, which is checked again before
     * moving on.
     */
    public void replaceByType(MessageInfo msg) {
        if (msg != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getSvrMsgId() != null
                        && messages.get(i).getMsgType().value() == msg.getMsgType().value()) {
                    messages.remove(i);
                    i--;
                }
            }
            messages.add(msg);
            Collections.sort(messages, timeComparator);
        }
    }

    /**
     * A translation only counts for TEXT messages whose meta reports one.
     */
    public boolean isTransMsg(MessageInfo message) {
        if (message.getMsgType() == MTMessageType.TEXT) {
            MessageMeta meta = message.getMsgMeta();

            if (null != meta && meta.isTransMsg()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the stored item itself as played, so the flag persists for later binds, and passes it
     * to refreshItem with code 112.
     */
    public void markMediaPlayed(int itemPos) {
        MessageInfo message = getItem(itemPos);
        message.setMediaPlayed(true);
        refreshItem(message, itemPos,
                112);
    }


    /**
     * Linear scan that skips items with empty ids. svrMsgId must be non-null once an item with an
     * id is reached.
     */
    private UpdateMsgViewBean findById(String svrMsgId) {

        if (null != messages && !messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                MessageInfo info = getItem(i);
                if (null == info || StringUtils2.isEmpty(info.getSvrMsgId())) {
                    continue;
                }

                if (svrMsgId.equals(info.getSvrMsgId())) {
                    return new UpdateMsgViewBean(i, info);
                }
            }
        }
        return null;
    }

    /**
     * Re-binds the matching visible row as a picture, using code 114.
     */
    protected void updateById(String svrMsgId) {
        if (null == this.messages || this.messages.isEmpty()) {
            return;
        }
        if (StringUtils2.isEmpty(svrMsgId)) {
            return;
        }
        UpdateMsgViewBean bean = findById(svrMsgId);
        if (null == bean) {
            return;
        }

        refreshItem(bean.getMsg(), bean.getIndex(), 114);
    }

    /**
     * Asks the plugin to rebuild the view for the stored message at its current index and type,
     * whether or not it already has one. It does not notify.
     */
    public void refreshItemBySvrId(String svrMsgId) {
        int numIndex = indexOfSvrId(svrMsgId);

        if (numIndex == -1) {
            return;
        }
        int type = getItemViewType(numIndex);
        MessageInfo message = getItem(numIndex);
        viewFactory.onMessageBound(context, message, numIndex, type);
    }

    /**
     * An Android view can have only one parent, and adding one that still has a parent throws
     * IllegalStateException. The old parent is therefore emptied first, which removes all of its
     * children, not only extView. The view then fills the layout's width.
     */
    private void attachView(LinearLayout layout, View extView) {
        ViewGroup parent = ((ViewGroup) extView.getParent());
        if (parent != null) {
            parent.removeAllViews();
        }
        layout.addView(extView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the stored instance with that server id, or null.
     */
    public MessageInfo getMessageById(String svrMsgId) {
        int indexOf = this.indexOfSvrId(svrMsgId);
        MessageInfo found = null;
        if (indexOf != -1) {
            found = this.getItem(indexOf);
        }
        return found;
    }

    /**
     * Returns the first index whose non-empty server id equals svrMsgId, or -1.
     */
    private int indexOfSvrId(String svrMsgId) {
        int targetIndex = -1;
        if (null != messages && !messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                MessageInfo info = getItem(i);
                if (null == info || StringUtils2.isEmpty(info.getSvrMsgId())) {
                    continue;
                }

                if (svrMsgId.equals(info.getSvrMsgId())) {
                    targetIndex = i;
                    break;
                }
            }
        }
        return targetIndex;
    }

    /**
     * Resolves a file message's status in three steps. First the upload record, keyed by file id,
     * or by record id in chat type 1. Then the download status, looked up per message in chat
     * types 0 and 4 and per group record otherwise. If still null, a downloaded file of the
     * expected size in local storage yields DOWNLOADED. Returns null when none applies.
     */
    public String getDownloadStatus(MessageInfo info) {
        String status = null;
        MessageMeta metaData = info.getMsgMeta();
        MessageMeta.CustomMeta customMeta = metaData.getCustomMeta();
        MessageMeta.MultiMediaDescriptor multimediaInfo = null;
        if (customMeta != null && customMeta.getMultiMedias() != null
                && !customMeta.getMultiMedias().isEmpty()) {
            multimediaInfo = customMeta.getMultiMedias().get(0);
        }
        if (multimediaInfo != null) {
            String fileIdOrRecordId = null;
            if (this.chatType != 1) {
                fileIdOrRecordId = multimediaInfo.getFileId();
            } else {
                fileIdOrRecordId = multimediaInfo.getRecordId();
            }
            if (MTCoreData.getDefault().judgeFileIsExist(this.currentUserId, fileIdOrRecordId)) {
                return MTCoreData.getDefault().findUploadFileByTempId(this.currentUserId, fileIdOrRecordId).getFileStatus();
            } else {
                if (this.chatType == 0) {
                    status = MTCoreData.getDefault().findDownLoadFileStatus(this.currentUserId, multimediaInfo.getFileId(), info.getSvrMsgId());
                } else if (this.chatType == 4) {
                    status = MTCoreData.getDefault().findDownLoadFileStatus(this.currentUserId, multimediaInfo.getFileId(), info.getSvrMsgId());
                } else {
                    status = MTCoreData.getDefault().findDownLoadGroupFileStatus(this.currentUserId, this.chatId, multimediaInfo.getRecordId());
                }
            }

        }
        // The local name joins the id and the file name: file id f1 with name a.pdf gives f1a.pdf
        // under the download folder, and group files use the record id instead.
        if (StringUtils2.isNull(status)) {
            String fileName = "";
            if (null != multimediaInfo) {
                if (this.chatType == 0) {
                    fileName = multimediaInfo.getFileId() + multimediaInfo.getFileName();
                } else if (this.chatType == 4) {
                    fileName = multimediaInfo.getFileId() + multimediaInfo.getFileName();
                } else {
                    // 群文件
                    fileName = multimediaInfo.getRecordId()+ multimediaInfo.getFileName();
                }
            }
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Focus/inner/download/" + fileName);
            // The file counts as downloaded only if its length equals the descriptor's size as an
            // int.
            if (multimediaInfo != null && file.exists() && file.length() == multimediaInfo.getSize().intValue()) {
                status = FileDowmloadCode.DOWNLOADED.getCode() + "";
            }
        }


        return status;
    }

    /**
     * Same detach-then-add as attachView, but the view keeps its own or default layout params
     * instead of full width.
     */
    private void attachViewAppend(LinearLayout layout, View extView) {
        ViewGroup parent = ((ViewGroup) extView.getParent());
        if (parent != null) {
            parent.removeAllViews();
        }
        layout.addView(extView);
    }

    /**
     * Custom rows hide the time header here, which is why bindTimeView shows the header on the row
     * that follows a product or email tip.
     */
    private void bindCustomView(int position, MessageInfo message,
                                ViewHolder holder) {
        holder.receiveView.setVisibility(View.GONE);
        holder.sendView.setVisibility(View.GONE);
        holder.systemInfo.setVisibility(View.GONE);
        holder.otherView.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);
        if (message.getView() != null) {
            holder.otherView.removeAllViews();
            attachView(holder.otherView, message.getView());
        }
    }

    /**
     * Returns false only for a TEXT message whose extra-translation descriptor exists and is
     * closed; missing meta or descriptor counts as open.
     */
    public boolean isExtraOpen(MessageInfo message) {
        // 代表开关关闭
        if (message.getMsgType() == MTMessageType.TEXT) {
            MessageMeta metaData = message.getMsgMeta();
            if (null != metaData) {
                MessageMeta.ExtraTransDescriptor extraTransDescriptor = metaData
                        .getCustomMeta().getExtraMsg();
                if (StringUtils2.isNotNull(extraTransDescriptor)) {
                    if (!extraTransDescriptor.getOpen()) {
                        return false;
                    }
                }

            }
        }
        return true;
    }

    private void bindFileItem(int position, MessageInfo message,
                              ViewHolder holder) {
        bindExtendView(position, message, holder);
    }

    /**
     * Decides whether to load the picture now. During history loading, everything loads. Otherwise
     * the row must sit between first visible minus 1 and last visible minus 2: with visible rows
     * 10 to 20, positions 9 to 17 load. A visible failure button blocks loading. The first
     * multimedia descriptor supplies the file id, size and extend data.
     */
    final void loadPicture(int position, boolean isMeMsg, int status,
                           MImageView pictureIv, ImageView failedBtn, MessageInfo message) {
        boolean picLoad = false;
        if (loadingHistory) {
            picLoad = true;
        } else {
            int firstPos = listView.getFirstVisiblePosition();
            int lastPos = listView.getLastVisiblePosition();
            if (position >= (firstPos - 1) && position < (lastPos-2)) {
                picLoad = true;
            }
            if (failedBtn.getVisibility() == View.VISIBLE) {
                picLoad = false;
            }
        }

        MessageMeta metaData = message.getMsgMeta();
        MessageMeta.MultiMediaDescriptor multimediaInfo = null;
        MessageMeta.CustomMeta customMeta = metaData.getCustomMeta();
        if (customMeta != null && customMeta.getMultiMedias() != null
                && !customMeta.getMultiMedias().isEmpty()) {
            multimediaInfo = customMeta.getMultiMedias().get(0);
        }
        if (multimediaInfo != null) {
            // The position is stored on the image view under its own tag key so the asynchronous
            // load can be related to the row it was started for.
            pictureIv.setTag(R.id.tm_list_position, position);
            ImageLoader2.getInstance().downloadImage(picLoad, position,
                    multimediaInfo.getExtend(), imageManager,
                    message.getMediaUrl(), multimediaInfo.getFileId(),
                    multimediaInfo.getWidth(), multimediaInfo.getHeight(), pictureIv,
                    new MediaItemBinder(this, isMeMsg, failedBtn, pictureIv, message,
                            status, position), maxBubbleWidth, maxBubbleWidth);
        }
    }

    /**
     * Types 34, 0, 1, 20 and 7 are treated as chat content; any other value becomes a system tip.
     * Type 0 shows a translation when the message is a translated one and is either our own or has
     * its extra view open, and plain text otherwise. Type 1 binds a picture only when the message
     * text equals the picture flag.
     */
    private void bindMessageByType(int position, MessageInfo message, ViewHolder holder) {
        int type = message.getMsgType().value();
        if (message == null || type == 34
                || type == 0
                || type == 1 || type == 20 || type == 7) {
            // For types 34, 20 and 7, and for type 1 without the picture flag, these two hides are
            // the only binding this method does.
            holder.systemInfo.setVisibility(View.GONE);
            holder.otherView.setVisibility(View.GONE);
            if (type == 0) {
                if (isTransMsg(message)) {
                    if (isSelfMessage(message) || isExtraOpen(message)) {
                        bindTransMessage(position, message, holder);
                    } else {
                        bindTextMessage(position, message, holder);
                    }
                } else {
                    bindTextMessage(position, message, holder);
                }
            } else if (type == 1) {
                String imgCode = message.getMessage();
                if (imgCode.equals(AppFlags.getPictureMessageFlag())) {
                    bindPictureMessage(position, message, holder);
                } else if (imgCode.equals(AppFlags.getFavoriteMessageFlag())) {

                } else if (imgCode.equals(AppFlags.getVoiceMessageFlag())) {

                } else if (imgCode.equals(AppFlags.getPhotoMessageFlag())) {

                }
            }
        } else {
            bindSystemMessage(position, message, holder);
        }
    }

    /**
     * Needs at least two items and more than one visible row. The result is true when the last
     * visible position equals the count or count plus one: with 50 items, a last visible position
     * of 50 or 51 gives true and 49 gives false.
     */
    public boolean isAtBottom() {
        if (null == this.messages || this.messages.isEmpty()) {
            return false;
        }

        if (getCount() == 1) {
            return false;
        }
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        if (first == last) {
            return false;
        }

        if (last == getCount()) {
            return true;
        }

        if (last == (getCount() + 1)) {
            return true;
        }

        return false;
    }

    /**
     * Status -1 shows the progress bar. Status 0 shows the state icon, which, when a click
     * listener exists, is tagged with the message and becomes clickable. Any other value hides
     * both. The status is returned for loadPicture.
     */
    private int updateSendStatus(MessageInfo message, ViewHolder holders) {
        int status = message.getSendStatus();
        holders.sendStatusLayout.setVisibility(View.VISIBLE);

        if (-1 == status) {
            holders.sendingBar.setVisibility(View.VISIBLE);
            holders.sendStateIcon.setVisibility(View.GONE);
        } else if (status == 0) {
            holders.sendingBar.setVisibility(View.GONE);
            holders.sendStateIcon.setVisibility(View.VISIBLE);
            if (clickListener != null) {
                holders.sendStateIcon.setTag(message);
                holders.sendStateIcon.setOnClickListener(clickListener);
            }
        } else {
            holders.sendingBar.setVisibility(View.GONE);
            holders.sendStateIcon.setVisibility(View.GONE);
        }

        return status;
    }

    /**
     * Skipped entirely in chat type 4. A cache miss looks the sender up in MTCoreData: a hit is
     * cached and used, while a miss caches null and requests stranger details, and the avatar load
     * still runs. The name label is hidden in chat type 0 and for our own messages. Glide loads a
     * circle-cropped bitmap into a HeadImageTarget bound to this row.
     */
    private void bindAvatar(MessageInfo message, ViewHolder holder) {
        if (chatType != 4) {
            String avatarUrl = "";
            String senderId = message.getFromUserId();
            String headName = null;
            String headId = null;
            String chatUserId = "";
            ChatUserInfoBean sender = chatUsers.get(senderId);
            // A cached entry without a chat user id is treated like a miss and triggers the lookup
            // again.
            if (sender == null || !StringUtils2.isNotEmpty(sender.getChatUserId())) {
                FriendModel friendModelByfid = MTCoreData.getDefault().getFriendModelByfid(senderId);

                if (clickListener != null) {
                    holder.receiverHead.setOnClickListener(clickListener);
                }

                if (longClickListener != null) {
                    holder.receiverHead.setOnLongClickListener(longClickListener);
                }
                if (null != friendModelByfid && StringUtils2.isNotNull(friendModelByfid.getFriend())) {
                    FriendInfoVM friendInfoVm = ModelToVmMapper.toFriendInfoVm(friendModelByfid);
                    ChatUserInfoBean chatUserInfoBean = new ChatUserInfoBean(
                            friendInfoVm);
                    chatUsers.put(chatUserInfoBean.getChatUserId(),
                            chatUserInfoBean);
                    chatUserId = chatUserInfoBean.getChatUserId();
                    headName = chatUserInfoBean.getChatUserName();
                    headId = chatUserInfoBean.getChatUserHeadId();
                    String headType = chatUserInfoBean.getChatUserHeadType();
                    avatarUrl = UrlHelper.getHeadImageUrl(headType, headId);
                } else {
                    chatUsers.put(senderId, null);
                    MtCoreFacade.requestStrangerDetail(senderId);
                }
            } else {
                if (clickListener != null) {
                    holder.receiverHead.setOnClickListener(clickListener);
                    holder.senderHead.setOnClickListener(clickListener);
                }
                chatUserId = sender.getChatUserId();
                headName = sender.getChatUserName();
                headId = sender.getChatUserHeadId();
                String headType = sender.getChatUserHeadType();
                avatarUrl = UrlHelper.getHeadImageUrl(headType, headId);
            }

            if (chatType == 0) {
                holder.receiveName.setVisibility(View.GONE);
            } else {
                if (this.isSelfMessage(message)) {
                    holder.receiveName.setVisibility(View.GONE);
                }
            }

            // Keeps the memory cache, lets Glide choose disk caching, disables the fade-in and
            // crops the bitmap to a circle.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate()
                    .transform(new CircleCropTransform(this.context)).circleCrop();

            imageManager.asBitmap().load(avatarUrl).apply(options).into(
                    new HeadImageTarget(MessageListAdapter.this, message, holder,
                            chatUserId));
        }
    }

    /**
     * Looks each child view up once per inflated row. setTag at the end is what lets getView and
     * refreshItem recover the holder from a recycled row.
     */
    private void bindViewHolder(View rowView, ViewHolder holder) {
        holder.timeText = (TextView) rowView.findViewById(R.id.chat_item_time_tv);
        holder.contentParent = (LinearLayout) rowView
                .findViewById(R.id.chat_content_parent_rl);
        holder.systemInfo = (TextView) rowView
                .findViewById(R.id.chat_item_system_info);
        holder.otherView = (LinearLayout) rowView.findViewById(R.id.chat_other_view);
        holder.receiveView = rowView.findViewById(R.id.chat_receive_view);
        holder.receiverHead = (RoundedImageView) holder.receiveView
                .findViewById(R.id.receiver_head_iv);
        holder.receiveName = (TextView) holder.receiveView
                .findViewById(R.id.receive_name_tv);
        holder.receiveTextLayout = (LinearLayout) holder.receiveView
                .findViewById(R.id.receive_text_ll);
        holder.receiveContent = (TextView) holder.receiveView
                .findViewById(R.id.receive_content_tv);
        holder.receivePicLayout = (LinearLayout) holder.receiveView
                .findViewById(R.id.receive_pic_msg_rl);
        holder.receivePicture = (MImageView) holder.receiveView
                .findViewById(R.id.receive_picture_iv);
        holder.receiveExtendLayout = (LinearLayout) holder.receiveView
                .findViewById(R.id.receive_extend_ll);
        holder.receiveTransLayout = (LinearLayout) holder.receiveView
                .findViewById(R.id.receive_trans_text_ll);
        holder.receiveTransContent = (TextView) holder.receiveView
                .findViewById(R.id.receive_trans_content_tv);
        holder.receiveSourceContent = (TextView) holder.receiveView
                .findViewById(R.id.receive_sources_content_tv);
        holder.receiveTransLine = (DottedLine) holder.receiveView
                .findViewById(R.id.receive_trans_content_line);
        holder.receiveSourceLine = (DottedLine) holder.receiveView
                .findViewById(R.id.receive_source_content_line);

        holder.receiveIcon = (ImageButton) holder.receiveView
                .findViewById(R.id.chatting_text_other_iv_icon);

        holder.sendView = rowView.findViewById(R.id.chat_send_view);
        holder.senderHead = (RoundedImageView) holder.sendView
                .findViewById(R.id.sender_head_iv);
        holder.sendTextLayout = (LinearLayout) holder.sendView
                .findViewById(R.id.send_text_ll);
        holder.sendContent = (TextView) holder.sendView
                .findViewById(R.id.send_content_tv);
        holder.sendPicLayout = (LinearLayout) holder.sendView
                .findViewById(R.id.send_pic_msg_ll);
        holder.sendPicture = (MImageView) holder.sendView
                .findViewById(R.id.send_picture_iv);
        holder.sendStatusLayout = (LinearLayout) holder.sendView
                .findViewById(R.id.send_text_action_status_ll);
        holder.sendStateIcon = (ImageView) holder.sendView
                .findViewById(R.id.send_text_state_ibtn);
        holder.sendExtendLayout = (LinearLayout) holder.sendView
                .findViewById(R.id.send_extend_ll);
        holder.sendTransLayout = (LinearLayout) holder.sendView
                .findViewById(R.id.send_trans_text_ll);
        holder.sendTransContent = (TextView) holder.sendView
                .findViewById(R.id.send_trans_content_tv);
        holder.sendSourceContent = (TextView) holder.sendView
                .findViewById(R.id.send_sources_content_tv);
        holder.sendTransLine = (DottedLine) holder.sendView
                .findViewById(R.id.send_trans_content_line);
        holder.sendSourceLine = (DottedLine) holder.sendView
                .findViewById(R.id.send_source_content_line);

        holder.sendingBar = (ProgressBar) holder.sendView
                .findViewById(R.id.sending_text_state_bar);
        rowView.setTag(holder);
    }


    /**
     * Cached child views of one row, grouped into the shared header, the received side, the sent
     * side and the system or custom area.
     */
    public class ViewHolder {
        TextView timeText;
        // 消息展示区域的父容器
        LinearLayout contentParent;
        // 收到的消息
        View receiveView;
        RoundedImageView receiverHead;
        LinearLayout receiveTextLayout;
        TextView receiveContent;
        LinearLayout receivePicLayout;
        MImageView receivePicture;
        LinearLayout receiveExtendLayout;
        TextView receiveName;
        // trans
        LinearLayout receiveTransLayout;
        TextView receiveTransContent;
        DottedLine receiveTransLine;
        TextView receiveSourceContent;
        DottedLine receiveSourceLine;
        ImageButton receiveIcon;
        // 自己发出消息的
        View sendView;
        RoundedImageView senderHead;
        LinearLayout sendTextLayout;
        TextView sendContent;
        LinearLayout sendPicLayout;
        MImageView sendPicture;
        LinearLayout sendStatusLayout;
        ImageView sendStateIcon;
        ProgressBar sendingBar;
        LinearLayout sendExtendLayout;
        // 翻译
        LinearLayout sendTransLayout;
        TextView sendTransContent;
        DottedLine sendTransLine;
        TextView sendSourceContent;
        DottedLine sendSourceLine;
        // 系统消息
        TextView systemInfo;
        LinearLayout otherView;
    }

    /**
     * The id is the position, so ids shift whenever items are inserted or re-sorted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies status and meta onto the stored item, then re-binds its row if visible. An unmatched
     * message gives -1, which refreshItem ignores.
     */
    public void updateMessageAt(MessageInfo msg, int type) {
        if (null == this.messages || this.messages.isEmpty()) {
            return;
        }
        int i = indexOfAndUpdate(msg);
        refreshItem(msg, i, type);
    }

    /**
     * Maps a list index onto a ListView child from the first visible position minus 1. With first
     * visible 5 and last visible 12, first is 4 and last is 11, so pos 7 gives child 3 and pos 12
     * returns early. Codes 110, 116 and 117 re-bind by view type, 114 re-binds as a picture, and
     * any other code binds nothing.
     */
    protected void refreshItem(MessageInfo item, int pos, int type) {
        if (pos < 0) {
            return;
        }

        int first = listView.getFirstVisiblePosition() - 1;
        int last = listView.getLastVisiblePosition() - 1;

        int viewIndex = pos - first;
        if (viewIndex < 0 || pos > last) {
            return;
        }
        View itemView = listView.getChildAt(viewIndex);

        if (itemView == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) itemView.getTag();
        if (holder == null) {
            return;
        }

        switch (type) {
            case 110:
            case 116:
            case 117:
                logger.infoMessage("taskId：" + item.getSendStatus() + "msgid:");
                if (getItemViewType(pos) == 0) {
                    bindMessageByType(pos, item, holder);
                } else {
                    bindFileItem(pos, item, holder);
                }
                break;
            case 114:
                bindPictureMessage(pos, item, holder);
                break;
            default:
                break;
        }
    }

    /**
     * Only this setter clears the flag that makes loadPicture load every picture.
     */
    public void setLoadingHistory(boolean loadingHistory) {
        this.loadingHistory = loadingHistory;
    }

    /**
     * Rejects only a present friend whose domain is empty or whose role or user name is null. A
     * null view model, or one without a friend, passes.
     */
    public boolean isFriendInfoValid(FriendInfoVM friendInfo) {
        if (StringUtils2.isNotNull(friendInfo) && null != friendInfo.getFriend()) {
            Friend friend = friendInfo.getFriend();
            if (StringUtils2.isEmpty(friend.getDomain())) {
                return false;
            }
            if (StringUtils2.isNull(friend.getRole())) {
                return false;
            }
            if (StringUtils2.isNull(friend.getUserName())) {
                return false;
            }
        }
        return true;
    }
    /**
     * Same steps as the MsgListPos position 0 branch, except there is no empty check and no list
     * controller call. msgList must be non-null because its size is logged first. The fun argument
     * is not read.
     */
    public void addListAndNotify(List<MessageInfo> msgList,
                                  String fun) {
        logger.info("WHAT_ADD_MSG_LIST_TO_FIRST_FOR_LOCLASEARCHonAddListMsgToAdapter 1" + msgList.size());
        List<MessageInfo> convertedList = MessageHelper.convertList(msgList);
        logger.info("WHAT_ADD_MSG_LIST_TO_FIRST_FOR_LOCLASEARCHonAddListMsgToAdapter 2" + convertedList.size());
        prependMessages(convertedList);
        notifyDataSetChanged();
        setLoadingHistory(true);
        Message msg = uiHandler.obtainMessage();
        msg.what = 111;
        msg.arg1 = convertedList.size();
        uiHandler.sendMessage(msg);
    }

}
