/*
 * Gives the UI static entry points into the core SDK singleton, plus a few local helpers. Each
 * core call sits in a try block that catches Exception, logs it with the logTag prefix and prints
 * the stack trace. A thrown Exception is therefore never passed on, and the caller gets no sign
 * that the request failed. Requests for loading and searching messages are serialized to JSON
 * before they are handed over. The local helpers open the chat screen, split long text into
 * 1000-character chunks and read a file's size.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadSearchMessage;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MtCoreFacade {
    /**
     * Prefixed to every log message in this class.
     */
    private static final String logTag = "e";
    private static AppLogger logger = new AppLogger(MtCoreFacade.class);

    /**
     * Puts chat type, chat id and default name into extras under chat_type_key, chat_id_key and
     * chat_default_name. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing ChatListActivity in the
     * task.
     */
    public static void openChatActivity(Context context, int chatType, String chatId, String chatDefaultName){
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type_key", chatType);
        bundle.putString("chat_id_key", chatId);
        bundle.putString("chat_default_name", chatDefaultName);
        Intent intent = new Intent(context, ChatListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
/*
* 大文本分割算法：按每段1000个字符切分
* */
    public static List<String> splitIntoChunks(String message){
        // The chunk count is the length divided by 1000, rounded up. 2500 characters give 3
        // chunks, [0,1000), [1000,2000) and [2000,2500), while 2000 give exactly 2. An empty
        // string yields an empty list, and null throws NullPointerException here.
        int characterNum = message.length();
        int splitNum;
        if(characterNum % 1000 == 0){
            splitNum = characterNum / 1000;
        }else{
            splitNum = characterNum / 1000 + 1;
        }

        List<String> chunks = new ArrayList<>();
        // Only the last chunk may be shorter; it ends at the string length, so substring stays in
        // range.
        for(int i = 0; i < splitNum; i++){
            if(i == splitNum - 1){
                chunks.add(message.substring(i * 1000 , characterNum));
            }else{
                chunks.add(message.substring(i * 1000 , (i+1) * 1000));
            }
        }

        return chunks;
    }

    /**
     * 发送设备信息
     * **/
    public static void sendDeviceMessage(MessageInfo message){
        try {
            MTSDKCore.getDefault().asyncSendDeviceMessage(message);
        } catch (Exception e) {
            logger.info(logTag + "sendDeviceMessage fail: msgContent " + message.getMessage() + ", exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void sendMessage(MessageInfo message){
        try {
            MTSDKCore.getDefault().asyncSendMessage(message);
        } catch (Exception e) {
            logger.info(logTag + "send msg fail: msgContent " + message.getMessage() + ", exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void loadEarlyMessageFromServer(LoadMessage loadMessage) {
        try {
            // Uses asyncloadEarlyMsgFromSever, while loadEarlyMessage passes the same JSON form to
            // asyncloadEarlyMessage.
            MTSDKCore.getDefault().asyncloadEarlyMsgFromSever(JsonUtils.toJson(loadMessage));
        } catch (Exception e) {
            logger.info(logTag + "loadEarlyMessage fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Only starts the core request; no result comes back through this method.
     */
    public static void requestStrangerDetail(String id) {
        try {
            MTSDKCore.getDefault().asyncGetFriendInfo(id);
        } catch (Exception e) {
            logger.info(logTag + "getStrangeFriendDetail fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /*
    * 打开聊天窗口
    * */
    public static void openChatWindow(int mContactType, String mChatId, boolean isOpen) {
        // isOpen is passed straight through, so this and closeChatWindow make the same core call
        // and differ only in their log lines.
        try {
            logger.info(logTag + "openChatWindow , chatId: " + mChatId);
            MTSDKCore.getDefault().conversationOpenOrClosed(mContactType, mChatId, isOpen);
        } catch (Exception e) {
            logger.info(logTag + "openChatWindow fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /*
     * 发送没有发送给服务器的消息
     * */
    public static void resendMessage(MessageInfo msg) {
        // Same core call as sendMessage; only the failure log text differs.
        try {
            MTSDKCore.getDefault().asyncSendMessage(msg);
        } catch (Exception e) {
            logger.info(logTag + "reSend msg fail: msgContent " + msg.getMessage() + ", exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a missing path, so a missing file and an empty one look alike; a null path
     * throws NullPointerException from the File constructor.
     */
    public static long getFileLength(String path){
        long fileSize = 0;
        File file = new File(path);
        if(file.exists()){
            fileSize = file.length();
        }
        return fileSize;
    }


    public static void loadEarlyMessage(LoadMessage loadMessage) {
        try {
            MTSDKCore.getDefault().asyncloadEarlyMessage(JsonUtils.toJson(loadMessage));
        } catch (Exception e) {
            logger.info(logTag + "loadEarlyMessage fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void moveFriendToBlackList(String friendId, String opUserId) {
        try {
            MTSDKCore.getDefault().asyncMoveFriendToBlackListReq(friendId, opUserId);
        } catch (Exception e) {
            logger.info(logTag + "asyncMoveFriendToBlackListReq fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The search request is serialized to JSON before being handed to the core.
     */
    public static void loadSearchMessage(LoadSearchMessage loadSearchMessage) {
        try {
            MTSDKCore.getDefault().asyncLoadSearchMessage(JsonUtils.toJson(loadSearchMessage));
        } catch (Exception e) {
            logger.info(logTag + "loadEarlyMessage fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void setVoiceMessagePlayed(String id, int msgContactType) {
        try {
            MTSDKCore.getDefault().setVoiceMessagePlay(id, msgContactType);
        } catch (Exception e) {
            logger.info(logTag + "setAudioPlayed fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /*
    * 关闭聊天窗口
    * */
    public static void closeChatWindow(int mContactType, String mChatId, boolean isOpen) {
        // Whether the window is marked open or closed depends only on isOpen, not on this method's
        // name.
        try {
            logger.info(logTag + "closeChatWindow , closeWindow : " + isOpen);
            MTSDKCore.getDefault().conversationOpenOrClosed(mContactType, mChatId, isOpen);
        } catch (Exception e) {
            logger.info(logTag + "closeChatWindow fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 保存草稿
     * @param draftInfo 草稿内容
     */
    public static void saveChatDraft(int type, String id, String draftInfo) {
        // Draft text is passed unchanged, keyed by conversation type and id.
        try {
            MTSDKCore.getDefault().syncSaveChatDraftMsgReq(type, id, draftInfo);
        } catch (Exception e) {
            logger.info(logTag + "syncSaveChatDraftMsg fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Failures here are logged at error level, as in requestEmployeeIdForQrCode; the other
     * wrappers log at info.
     */
    public static void revokeMessage(String serverMsgId, int chatType, long clientId) {
        try {
            MTSDKCore.getDefault().asyncRevokeMsgReq(serverMsgId, chatType, clientId);
        } catch (Exception e) {
            logger.error(logTag + "asyncRevokeMsg fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The friend id is an int here, while moveFriendToBlackList and requestStrangerDetail take
     * String ids.
     */
    public static void addFriend(String sourceId, int friendId, String verifyReason) {
        try {
            MTSDKCore.getDefault().asyncAddedFriend(sourceId, friendId, verifyReason);
        } catch (Exception e) {
            logger.info(logTag + "asyncAddedFriend fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The flag is forwarded as given; nothing is stored locally.
     */
    public static void updateFriendNoDisturb(String sourceId, boolean nodisturb) {
        try {
            MTSDKCore.getDefault().asyncUpdateFriendNoDisturbReq(sourceId, nodisturb);
        } catch (Exception e) {
            logger.info(logTag + "asyncUpdateFriendNoDisturbReq fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 删除最近聊天列表
     */
    public static void deleteConversation(Integer conversationtype, String conversationId) {
        try {
            logger.info(logTag + "deleteRecentContact type: contactId:" + conversationtype + ";" + conversationId);
            MTSDKCore.getDefault().asynDeleteConversation(conversationtype, conversationId);
        } catch (Exception e) {
            logger.info(logTag + "deleteRecentContact fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 根据域信息请求用户信息
     */
    public static void requestUserInfoByDomain(String domain, String userId, String origin) {
        try {
            MTSDKCore.getDefault().asyncReqUserInfoByDomainInfo(domain, userId, origin);
        } catch (Exception e) {
            logger.info(logTag + "asyncUserInfoByDomainInfo fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 更新联系人公司名称
     */
    public static void updateContactCompanyName(Map<String,String> data) {
        try {
            MTSDKCore.getDefault().asyncUpdateContactCompanyName(data);
        } catch (Exception e) {
            logger.info(logTag + "asyncUserInfoByDomainInfo fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Unlike addFriend, this takes a user name and no verification reason.
     */
    public static void addFriendByRequest(String sourceId, String userName) {
        try {
            MTSDKCore.getDefault().asyncAddFriend(sourceId, userName);
        } catch (Exception e) {
            logger.info(logTag + "asyncAddFriend fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void transferToQuery(long orderid, String host, String token, String removeInputUrl) {
        try {
            MTSDKCore.getDefault().asynTransferToQueryReq(orderid, host, token, removeInputUrl);
        } catch (Exception e) {
            logger.info(logTag + "asynTransferToQueryReq fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }

    public static void requestEmployeeIdForQrCode(String qrCodeId){
        try {
            MTSDKCore.getDefault().asynGetEmployeeIdForQrCode(qrCodeId);
        } catch (Exception e) {
            logger.error(logTag + "asynGetEmployeeIdForQrcode fail: exception:" + e.toString());
            e.printStackTrace();
        }
    }
}
