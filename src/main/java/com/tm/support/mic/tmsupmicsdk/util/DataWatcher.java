/*
 * Acts as the app-wide hub that broadcasts chat events to java.util.Observable observers and holds
 * a few shared view models. The post methods can be called from any thread: they wrap the data and
 * queue it on a handler bound to the main looper, which calls back into the notify methods, so
 * those events reach observers on the main thread. requestOriginalMsg instead notifies at once on
 * the caller's thread. The current user id comes from the core data and is mirrored into the
 * loginuser preferences for when the core has none; clearData wipes that copy and the cached
 * models.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.emoji.EmojiParser;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;
import com.tm.support.mic.tmsupmicsdk.ui.adapter.ContactExpandableAdapter;
import com.tm.support.mic.tmsupmicsdk.bean.LoadOriginalMsg;
import com.tm.support.mic.tmsupmicsdk.bean.MsgListPos;
import com.tm.support.mic.tmsupmicsdk.bean.ObserverMessage;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;

import java.util.List;
import java.util.Observable;

public class DataWatcher extends Observable {

    /**
     * Created lazily under the class lock; volatile lets the unlocked first check see a fully
     * built instance.
     */
    private static volatile DataWatcher Instance = null;

    public static DataWatcher getInstance() {
        if (Instance == null) {
            synchronized (DataWatcher.class) {
                if (Instance == null) {
                    Instance = new DataWatcher();
                }
            }
        }
        return Instance;
    }

    /**
     * Package-visible so DataWatchHandler can log through it.
     */
    AppLogger log = new AppLogger(DataWatcher.class.getSimpleName());
    private AllConversationVm conversations;
    public AllConversationVm getConversations() {
        return conversations;
    }
    public AllFriendGroupsVM getFriendGroups() {
        return friendGroups;
    }
    private AllFriendGroupsVM friendGroups;

    private Handler handler;
    /**
     * Binding the handler to the main looper is what moves every posted event onto the main
     * thread, whichever thread called the post method.
     */
    public DataWatcher() {
        handler = new DataWatchHandler(this,Looper.getMainLooper());
    }

    /**
     * Prefers the id held by the core data, and when it is non-empty writes it to the loginuser
     * preferences with a synchronous commit on every call. When it is empty, the last stored id is
     * returned instead, or "" if none was stored or clearData has run.
     */
    public String getCurrentUserId(){
        String id = MTCoreData.getDefault().getUserid();
        if(StringUtils2.isNotEmpty(id)){
            SharedPreferences sp =  MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            Editor editor = sp.edit();// 获取编辑器
            editor.putString("userid", id);
            // 提交修改
            editor.commit();
        }else{
            SharedPreferences sp =  MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
            if(sp!=null){
                id = sp.getString("userid", "");
            }
        }
        return id;
    }

    public void setFriendGroups(AllFriendGroupsVM friendGroups) {
        this.friendGroups = friendGroups;
    }

    /**
     * setChanged must come first, since notifyObservers does nothing unless the changed flag is
     * set; every notify method here follows this pattern.
     */
    protected void notifyListPos(MsgListPos pos){
        setChanged();
        notifyObservers(pos);
        clearChanged();
    }

    /**
     * Resolves the chat id by contact type and queues the message as code 104. For type 0 the chat
     * id is the other party: the sender when the sender is not the current user, otherwise the
     * receiver, and it stays unset if both are the current user. Type 1 uses the group id, type 3
     * the official account id, and type 4 the current user. Any other type returns without
     * posting.
     */
    public void postObserverMessage(MessageInfo msg){
        if(msg!=null){
            ObserverMessage message = null;
            if(msg.getContactType().equals(0)){
                message = new ObserverMessage(1,msg);
                if(!msg.getFromUserId().equals(getCurrentUserId())){
                    message.setmChatId(msg.getFromUserId());
                }else if(!msg.getToUserId().equals(getCurrentUserId())){
                    message.setmChatId(msg.getToUserId());
                }
            }else if(msg.getContactType().equals(1)){
                message = new ObserverMessage(1,msg,msg.getToGroupId());
            }else if(msg.getContactType().equals(3)){
                message = new ObserverMessage(1,msg);
                message.setmChatId(msg.getOfficialAccountId());
            }else if(msg.getContactType().equals(4)){
                message = new ObserverMessage(1,msg);
                message.setmChatId(getCurrentUserId());
            }
            if(message==null){
                return;
            }
            Message handlerMessage = handler.obtainMessage();
            handlerMessage.what = 104;
            handlerMessage.obj = message;
            handlerMessage.sendToTarget();
        }
    }

    public void setConversations(AllConversationVm conversations) {
        this.conversations = conversations;
    }

    private ContactExpandableAdapter listener;
    public void setListener(ContactExpandableAdapter listener){
        this.listener = listener;
    }

    /**
     * Reached through code 103 on the handler thread. It uses the same chat id rules as
     * postObserverMessage but builds ObserverMessage with 0 as the first argument. Only group
     * messages have their text replaced by the emoji-parsed form before observers see it, and this
     * changes the caller's MessageInfo.
     */
    protected void notifyMessageChanged(MessageInfo msg, String userId) {
        setChanged();
        if(msg.getContactType().equals(0)){
            //单聊消息
            ObserverMessage message = new ObserverMessage(0,msg);
            if(!msg.getFromUserId().equals(userId)){
                message.setmChatId(msg.getFromUserId());
            }else if(!msg.getToUserId().equals(userId)){
                message.setmChatId(msg.getToUserId());
            }
            notifyObservers(message);
        }else if(msg.getContactType().equals(1)){
            //群聊消息
            msg.setMessage(EmojiParser.parse(msg).toString());
            log.infoMessage("MsgObservermessage：" + msg.getMessage() + "msgid:" + msg.getSvrMsgId());
            notifyObservers(new ObserverMessage(0,msg,msg.getToGroupId()));
        }else if(msg.getContactType().equals(3)){
            //公共号消息
            ObserverMessage message = new ObserverMessage(0,msg);
            message.setmChatId(msg.getOfficialAccountId());
            notifyObservers(message);
        }else if(msg.getContactType().equals(4)){
            //其他端消息
            ObserverMessage message = new ObserverMessage(0,msg);
            message.setmChatId(userId);
            notifyObservers(message);
        }
        // For a contact type outside 0, 1, 3 and 4 no notification is sent, and this resets the
        // flag set above.
        clearChanged();
    }

    /**
     * Queues the raw message as code 103; the chat id is worked out later in notifyMessageChanged.
     * A null message is ignored.
     */
    public void postMessage(MessageInfo msg){
        if(msg!=null){
            Message message = handler.obtainMessage();
            message.what = 103;
            message.obj = msg;
            message.sendToTarget();
        }
    }

    protected void notifyObserver(ObserverMessage message) {
        setChanged();
        notifyObservers(message);
        clearChanged();
    }

    protected void notifyPosUpdate(MsgListPos pos) {
        setChanged();
        notifyObservers(pos);
        clearChanged();
    }

    /**
     * Wraps the list, 0 and the chat id in a MsgListPos and queues it as code 106, which reaches
     * notifyPosUpdate; a null list posts nothing.
     */
    public void postMsgList(List<MessageInfo> data, String chatId){
        if(data!=null){
            MsgListPos pos = new MsgListPos(0,data,chatId);
            Message handlerMessage = handler.obtainMessage();
            handlerMessage.what = 106;
            handlerMessage.obj = pos;
            handlerMessage.sendToTarget();
        }
    }

    protected void notifyOriginalMsg(LoadOriginalMsg msg) {
        setChanged();
        notifyObservers(msg);
        clearChanged();
    }

    /**
     * Notifies observers immediately on the calling thread with type 1; a null or empty id does
     * nothing.
     */
    public void requestOriginalMsg(String serverId){
        if(StringUtils2.isNotEmpty(serverId)){
            LoadOriginalMsg msg = new LoadOriginalMsg();
            msg.setmType(1);
            msg.setServerMsgId(serverId);
            notifyOriginalMsg(msg);
        }
    }

    /**
     * 构建图片展示类
     */
    public ShowPhotoBean buildShowPhotoBean(MessageInfo msg) {

        if (msg == null){
            return null;
        }
        // Returns null for text without the picture flag, and below for metadata with no
        // multimedia entry; only the first entry is used.
        if(!msg.getMessage().contains(AppFlags.getPictureFlag())){
            // 非图片消息
            return null;
        }
        log.infoMessage("msg is not null; msg.getMsgMeta():" + msg.getMsgMeta().toString());

        ShowPhotoBean bean = new ShowPhotoBean();
        MessageMeta meta = JsonUtils.toBean(msg.getMsgMeta(), MessageMeta.class);
        MessageMeta.CustomMeta customMeta = meta.getCustomMeta();
        MessageMeta.MultiMediaDescriptor des = null;
        if(customMeta != null && customMeta.getMultiMedias() != null && !customMeta.getMultiMedias().isEmpty()){
            des = customMeta.getMultiMedias().get(0);
        }

        // With send status -1 the server id is set only when present; otherwise it is copied as
        // is.
        if (msg.getSendStatus() == -1) {
            if (msg.getSvrMsgId() != null) {
                bean.setSeverMsgId( "" + msg.getSvrMsgId());
            }
        } else {
            bean.setSeverMsgId(msg.getSvrMsgId());
        }
        if(des!=null){
            bean.setFileId(des.getFileId());
            bean.setFileFromatType(des.getExtend());
            bean.setLocalFilePath(msg.getMediaUrl());
            // Set to 1 when the descriptor carries non-empty emoji text, otherwise 0.
            bean.setIsXiyizhanGif(StringUtils2.isEmpty(des.getEmText())?0:1);
        }else{
            return null;
        }
        return bean;
    }

    /**
     * Resets the stored user id to "", so getCurrentUserId returns empty until the core has an id
     * again, and drops both cached view models; registered observers are kept.
     */
    public void clearData() {
        log.infoMessage("DataWatcher , clear");
        SharedPreferences sp = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("userid", "");
        editor.commit();
        if(friendGroups != null){
            friendGroups = null;
        }
        if (this.conversations != null) {
            this.conversations = null;
        }
    }


}
